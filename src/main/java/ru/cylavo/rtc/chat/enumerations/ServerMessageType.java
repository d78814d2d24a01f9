/*
 * Three message type constants that Gson maps from their annotated strings, so "NewMessage"
 * becomes NEW_MESSAGE and "LoginResult" becomes LOGIN_RESULT.
 */
package ru.cylavo.rtc.chat.enumerations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum ServerMessageType implements Serializable {
    @SerializedName("LoginResult")
    LOGIN_RESULT,

    @SerializedName("SendMessageResult")
    SEND_MESSAGE_RESULT,

    @SerializedName("NewMessage")
    NEW_MESSAGE
}
