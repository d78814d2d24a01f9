/*
 * Serializable description of a stored document: its id, file name, type, download link and upload
 * date. Only type has an explicit Gson name; the other fields map under their Java names.
 */
package com.evrezo.dev.sal.models.common;

import com.evrezo.dev.sal.enumerations.DocumentType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class DocumentModel implements Serializable {
    public int id;
    public String fileName;

    @SerializedName("type")
    public DocumentType type;

    public String downloadLink;
    public Date uploadDate;

    public DocumentModel () {

    }

    public DocumentModel(int id, String fileName, DocumentType type, String downloadLink,
                         Date uploadDate) {
        this.id = id;
        this.fileName = fileName;
        this.type = type;
        this.downloadLink = downloadLink;
        this.uploadDate = uploadDate;
    }
}
