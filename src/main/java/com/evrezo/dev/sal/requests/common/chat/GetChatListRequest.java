/*
 * Request body for the chat list, carrying only the user token under the JSON key "UserToken".
 */
package com.evrezo.dev.sal.requests.common.chat;

import com.google.gson.annotations.SerializedName;

public class GetChatListRequest {

    @SerializedName("UserToken")
    public String userToken;

    public GetChatListRequest(String userToken) {
        this.userToken = userToken;
    }
}
