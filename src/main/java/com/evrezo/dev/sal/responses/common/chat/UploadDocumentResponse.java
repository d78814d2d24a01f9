/*
 * Upload result: inherits an UploadDocumentResult status with its description and adds the stored
 * document's id, an Integer that can be null.
 */
package com.evrezo.dev.sal.responses.common.chat;

import com.evrezo.dev.sal.enumerations.UploadDocumentResult;
import com.evrezo.dev.sal.responses.DetailedStatusResponse;

public class UploadDocumentResponse extends
        DetailedStatusResponse<UploadDocumentResult> {
    public Integer documentId;

    public UploadDocumentResponse() {

    }

    public UploadDocumentResponse(Integer documentId,
                                  UploadDocumentResult detailedStatus, String detailedStatusDescription) {
        // Status and description go to the base constructor before the id is stored.
        super(detailedStatus, detailedStatusDescription);
        this.documentId = documentId;
    }
}
