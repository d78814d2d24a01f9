/*
 * Envelope for messages from the server: an id, a type, a payload and a replyTo id.
 */
package ru.cylavo.rtc.common.messages.server;

import java.util.UUID;

public class ServerMessageWrapper<TMessageType, TMessageData> {
    public UUID messageId;
    public TMessageType type;
    public UUID replyTo;
    public TMessageData data;
}
