/*
 * One chat message: its id, send time, owning chat id, text, attached document and author. The
 * no-argument constructor leaves every field at its default so a deserializer can fill them.
 */
package com.evrezo.dev.sal.models.common;

import java.util.Date;

public class ChatMessageModel {
    public int id;
    public Date sendTime;
    public int chatId;
    public String text;
    public DocumentModel document;
    public ApplicationUserInfo author;

    public ChatMessageModel() {

    }

    public ChatMessageModel(int id, Date sendTime, int chatId, String text, DocumentModel document,
                            ApplicationUserInfo author) {
        this.id = id;
        this.sendTime = sendTime;
        this.chatId = chatId;
        this.text = text;
        this.document = document;
        this.author = author;
    }
}
