/*
 * Response body wrapping an array of chat messages; with the no-argument constructor the array
 * stays null until set.
 */
package com.evrezo.dev.sal.responses.common.chat;

import com.evrezo.dev.sal.models.common.ChatMessageModel;

public class GetChatMessagesResponse {
    public ChatMessageModel[] messages;

    public GetChatMessagesResponse() {

    }

    public GetChatMessagesResponse(ChatMessageModel[] messages) {
        this.messages = messages;
    }
}
