/*
 * Wraps a single chat message under the JSON key "message". The annotation keeps that key
 * regardless of Gson's naming policy.
 */
package ru.cylavo.rtc.chat.messages.server;

import com.google.gson.annotations.SerializedName;

import ru.cylavo.rtc.chat.models.ChatMessage;

public class NewMessageNotification<TUserInfo> {
    @SerializedName("message")
    public ChatMessage<TUserInfo> message;
}
