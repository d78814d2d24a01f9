/*
 * Keeps pending requests in a concurrent map keyed by id. addRequest wraps the caller's callback
 * so that an exception thrown while handling a response is passed back to the same callback as the
 * error. completeRequest removes an entry and hands it the response. A request that times out
 * removes itself through deleteRequest.
 */
package ru.cylavo.rtc.common;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PendingRequestsQueue {
    private ConcurrentHashMap<UUID, PendingRequest> requests = new ConcurrentHashMap<>();
    private int requestTimeout;

    public PendingRequestsQueue(int requestTimeoutSeconds) {
        this.requestTimeout = requestTimeoutSeconds;
    }

    int getRequestTimeout() {
        return this.requestTimeout;
    }

    public <TResponse> boolean addRequest(UUID requestId, IPendingRequestCallback<TResponse> callback) {
        if (callback == null) {
            return false;
        }

        // The request's timer starts in its constructor, before the map shows whether the id is
        // free.
        PendingRequest request = new PendingRequest(this, requestId, (response, error) -> {
            try {
                callback.handle((TResponse)response, error);
            } catch (Exception exception) {
                callback.handle(null, exception);
            }
        });

        // putIfAbsent returns null when no request with this id was queued yet; a rejected
        // request's timer is stopped, so it never times out the queued one
        if (this.requests.putIfAbsent(requestId, request) == null)
            return true;
        request.cancel();
        return false;
    }

    public <TResponse> void completeRequest(UUID requestId, TResponse response) {
        // The entry is removed before it is handled, so a second completion for the same id finds
        // nothing and returns.
        PendingRequest request = this.requests.remove(requestId);

        if (request == null) {
            return;
        }

        request.handleResponse(response);
    }

    void deleteRequest(UUID requestId) {
        this.requests.remove(requestId);
    }
}
