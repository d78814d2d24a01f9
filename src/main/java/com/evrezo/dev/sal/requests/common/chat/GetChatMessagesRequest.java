/*
 * Request body for messages of one chat, keyed by chat id and user token. nextId is an Integer, so
 * unlike chatId it may be left null.
 */
package com.evrezo.dev.sal.requests.common.chat;

import com.google.gson.annotations.SerializedName;

public class GetChatMessagesRequest {

    @SerializedName("ChatId")
    public int chatId;

    @SerializedName("NextId")
    public Integer nextId;

    @SerializedName("UserToken")
    public String userToken;

    public GetChatMessagesRequest() {

    }

    public GetChatMessagesRequest(int chatId, Integer nextId, String userToken) {
        this.chatId = chatId;
        this.nextId = nextId;
        this.userToken = userToken;
    }
}
