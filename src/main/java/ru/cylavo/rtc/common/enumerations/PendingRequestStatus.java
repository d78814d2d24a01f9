/*
 * Lifecycle of a pending request: waiting, then either completed or timed out.
 */
package ru.cylavo.rtc.common.enumerations;

public enum PendingRequestStatus {
    WAITING,
    COMPLETED,
    TIMEOUT_EXCEEDED
}
