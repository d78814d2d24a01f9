/*
 * Envelope for messages sent to the server, carrying an API version, a message id, a type and a
 * payload.
 */
package ru.cylavo.rtc.common.messages.client;

import java.util.UUID;

public class ClientMessageWrapper<TMessageType, TMessageData> {
    public String apiVersion;
    public UUID messageId;
    public TMessageType type;
    public TMessageData data;

    //Для конструктора из GSON
    public ClientMessageWrapper() {

    }

    public ClientMessageWrapper(TMessageType type, TMessageData data) {
        this.apiVersion = "1.0";
        // A new random id for each wrapper, so two wrappers built from the same data still get
        // different ids.
        this.messageId = UUID.randomUUID();
        this.type = type;
        this.data = data;
    }
}
