/*
 * Request body for uploading one document: user token, raw file bytes, file name and document
 * type. The constructor takes fileName before file, the reverse of the field order, so callers
 * pass the name first.
 */
package com.evrezo.dev.sal.requests.common.chat;

import com.evrezo.dev.sal.enumerations.DocumentType;
import com.google.gson.annotations.SerializedName;

public class UploadDocumentRequest {
    public String userToken;

    public byte[] file;
    public String fileName;

    @SerializedName("type")
    public DocumentType type;

    public UploadDocumentRequest() {

    }

    public UploadDocumentRequest(String userToken,
                                 String fileName, byte[] file, DocumentType type) {
        this.userToken = userToken;
        this.fileName = fileName;
        this.file = file;
        this.type = type;
    }
}
