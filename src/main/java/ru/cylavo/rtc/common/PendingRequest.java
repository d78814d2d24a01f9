/*
 * Tracks one outstanding request and reports its outcome exactly once. A Timer fires handleTimeout
 * after the queue's timeout, given in seconds, while handleResponse delivers a reply. A status
 * field checked and set under synchronized(this) decides which of the two wins, and the other
 * returns without calling back. Both paths stop the timer's thread. Only the timeout path removes
 * the entry from the queue, because completeRequest has already removed it before calling
 * handleResponse.
 */
package ru.cylavo.rtc.common;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import ru.cylavo.rtc.common.enumerations.PendingRequestStatus;
import ru.cylavo.rtc.common.exceptions.RequestTimeoutException;

public class PendingRequest {
    private PendingRequestsQueue queue;
    private UUID id;
    private IPendingRequestCallback<Object> callback;
    private PendingRequestStatus status;
    private TimerTask timerTask;
    /**
     * Each request gets its own Timer and therefore its own background thread; cancel stops it.
     */
    private Timer timer = new Timer();

    PendingRequest(PendingRequestsQueue queue, UUID id, IPendingRequestCallback<Object> callback) {
        this.queue = queue;
        this.id = id;
        this.callback = callback;
        this.status = PendingRequestStatus.WAITING;

        this.timerTask = new TimerTask() {
            @Override
            public void run() {
                handleTimeout();
            }
        };

        // The delay is in milliseconds: a 30-second queue timeout gives 30 * 1000 = 30000.
        this.timer.schedule(this.timerTask, this.queue.getRequestTimeout() * 1000);
    }

    /** Stops the timer and its thread. */
    void cancel() {
        this.timer.cancel();
    }

    void handleResponse(Object response) {
        // The check and the state change happen together under the lock, so a reply that races the
        // timer produces only one callback.
        synchronized(this) {
            if (this.status != PendingRequestStatus.WAITING) {
                return;
            }

            this.status = PendingRequestStatus.COMPLETED;
        }

        this.timerTask.cancel();
        cancel();
        this.callback.handle(response, null);
    }

    private void handleTimeout() {
        synchronized(this) {
            if (this.status != PendingRequestStatus.WAITING) {
                return;
            }

            this.status = PendingRequestStatus.TIMEOUT_EXCEEDED;
        }

        // Removing the entry first means a late completeRequest for this id finds nothing and is
        // ignored.
        this.queue.deleteRequest(this.id);
        cancel();
        this.callback.handle(null, new RequestTimeoutException());
    }
}
