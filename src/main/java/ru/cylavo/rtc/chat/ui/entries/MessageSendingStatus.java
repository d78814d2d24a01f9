/*
 * States tracked for an outgoing message entry: sending, sent or failed.
 */
package ru.cylavo.rtc.chat.ui.entries;

public enum MessageSendingStatus {
    SENDING,
    SENT,
    ERROR
}
