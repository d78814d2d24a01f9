/*
 * Callback that receives either a response or an error for a pending request.
 */
package ru.cylavo.rtc.common;

@FunctionalInterface
public interface IPendingRequestCallback<TResponse> {
    void handle(TResponse response, Exception error);
}
