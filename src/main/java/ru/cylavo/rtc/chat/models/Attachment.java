/*
 * Describes a file attached to a message: its id, file name, kind and download link. Each field is
 * pinned by @SerializedName to a lower-camel key, and that annotation takes precedence over the
 * upper-camel policy in Utils.
 */
package ru.cylavo.rtc.chat.models;

import com.google.gson.annotations.SerializedName;

import ru.cylavo.rtc.chat.enumerations.AttachmentType;

public class Attachment {
    @SerializedName("id")
    public int id;

    @SerializedName("fileName")
    public String fileName;

    @SerializedName("type")
    public AttachmentType type;

    @SerializedName("downloadLink")
    public String downloadLink;

    /**
     * This no-argument constructor lets Gson create the object and then fill the fields by
     * reflection.
     */
    public Attachment() {
    }

    public Attachment(int id, String fileName, AttachmentType type, String downloadLink) {
        this.id = id;
        this.fileName = fileName;
        this.type = type;
        this.downloadLink = downloadLink;
    }
}
