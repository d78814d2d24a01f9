/*
 * Possible results of saving a message: one success value and five other outcomes. Gson reads and
 * writes each as its annotated string, so "ChatNotExists" maps to CHAT_NOT_EXISTS.
 */
package ru.cylavo.rtc.chat.enumerations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum SaveMessageStatus implements Serializable {
    @SerializedName("Success")
    SUCCESS,

    @SerializedName("ChatNotExists")
    CHAT_NOT_EXISTS,

    @SerializedName("AttachmentNotExists")
    ATTACHMENT_NOT_EXISTS,

    @SerializedName("Forbidden")
    FORBIDDEN,

    @SerializedName("EmptyMessage")
    EMPTY_MESSAGE,

    @SerializedName("UnknownError")
    UNKNOWN_ERROR
}
