/*
 * Receives an async result: data on success, otherwise the exception.
 */
package com.evrezo.dev.sal.apiclients;

@FunctionalInterface
public interface RequestCallback<TResponse> {
    void handle(TResponse data, Exception ex);
}
