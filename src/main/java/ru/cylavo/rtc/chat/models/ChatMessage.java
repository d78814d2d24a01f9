/*
 * Holds one chat message: an id, a send time, a sender of the caller's user-info type, a chat id,
 * text and an optional attachment. ChatAdapter sorts messages by sendTime, groups them under
 * headers by the calendar day of sendTime, and treats a null sender as a system message.
 */
package ru.cylavo.rtc.chat.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ChatMessage<TUserInfo> {
    @SerializedName("id")
    public int id;

    @SerializedName("sendTime")
    public Date sendTime;

    @SerializedName("sender")
    public TUserInfo sender;

    @SerializedName("chatId")
    public int chatId;

    @SerializedName("text")
    public String text;

    @SerializedName("attachment")
    public Attachment attachment;

    public String additionalData;

    public ChatMessage() {
    }

    public ChatMessage(int id, Date sendTime, TUserInfo sender, int chatId, String text, Attachment attachment) {
        // Same as the full constructor, but additionalData is left null.
        this(id, sendTime, sender, chatId, text, attachment, null);
    }

    public ChatMessage(int id, Date sendTime, TUserInfo sender, int chatId, String text, Attachment attachment, String additionalData) {
        this.id = id;
        this.sendTime = sendTime;
        this.sender = sender;
        this.chatId = chatId;
        this.text = text;
        this.attachment = attachment;
        this.additionalData = additionalData;
    }
}
