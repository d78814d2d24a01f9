/*
 * Two message type constants; Gson reads and writes each as its annotated string, so "SendMessage"
 * maps to SEND_MESSAGE.
 */
package ru.cylavo.rtc.chat.enumerations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum ClientMessageType implements Serializable {
    @SerializedName("Login")
    LOGIN,

    @SerializedName("SendMessage")
    SEND_MESSAGE
}
