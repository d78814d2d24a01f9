/*
 * Lists the kinds of attachment a message can carry; Gson reads and writes each kind as its
 * annotated string, such as "Image".
 */
package ru.cylavo.rtc.chat.enumerations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum AttachmentType implements Serializable {
    @SerializedName("File")
    FILE,

    @SerializedName("Image")
    IMAGE,

    @SerializedName("Voice")
    VOICE,

    @SerializedName("Video")
    VIDEO
}
