/*
 * Holds the chat id, text and an optional boxed attachment id. Under the serializer in Utils these
 * fields are written as "ChatId", "Text" and "AttachmentId".
 */
package ru.cylavo.rtc.chat.messages.client;

public class SendMessageRequest {
    public int chatId;
    public String text;
    public Integer attachmentId;

    public SendMessageRequest(int chatId, String text, Integer attachmentId){
        this.chatId = chatId;
        this.text = text;
        this.attachmentId = attachmentId;
    }
}
