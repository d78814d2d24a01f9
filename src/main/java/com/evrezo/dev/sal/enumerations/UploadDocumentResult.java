package com.evrezo.dev.sal.enumerations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Lists document upload outcomes with JSON names for Gson and numeric codes 0 to 2. Gson uses the
 * names, not the codes. fromPrimitiveValue scans the constants for a matching code and returns
 * null for any other value, such as 3, so callers must handle null.
 */
public enum UploadDocumentResult implements Serializable {
    @SerializedName("Success")
    SUCCESS(0),

    @SerializedName("TooLargeFile")
    TOO_LARGE_FILE(1),

    @SerializedName("InvalidFormat")
    INVALID_FORMAT(2);

    private int primitiveValue;
    UploadDocumentResult(int value) {
        primitiveValue = value;
    }

    public int toPrimitiveValue() {
        return primitiveValue;
    }

    public static UploadDocumentResult fromPrimitiveValue(int value) {
        for(UploadDocumentResult enumValue : UploadDocumentResult.values()) {
            if (enumValue.primitiveValue == value) {
                return enumValue;
            }
        }

        return null;
    }
}
