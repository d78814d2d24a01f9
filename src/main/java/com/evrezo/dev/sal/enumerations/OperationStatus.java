package com.evrezo.dev.sal.enumerations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Lists the operation results the server can report. Gson reads and writes them by the annotated
 * names such as "InvalidData", not by the numbers. The numeric codes run from 0 for Success to 6
 * for UnknownError. fromPrimitiveValue scans the constants for a matching code and returns null
 * when none matches, for example for 7 or -1, so callers must check for null.
 */
public enum OperationStatus implements Serializable {
    @SerializedName("Success")
    SUCCESS(0),

    @SerializedName("Unauthorized")
    UNAUTHORIZED(1),

    @SerializedName("Forbidden")
    FORBIDDEN(2),

    @SerializedName("InvalidData")
    INVALID_DATA(3),

    @SerializedName("NotCompleted")
    NOT_COMPLETED(4),

    @SerializedName("OldApiVersion")
    OLD_API_VERSION(5),

    @SerializedName("UnknownError")
    UNKNOWN_ERROR(6);

    private int primitiveValue;
    OperationStatus(int value) {
        primitiveValue = value;
    }

    public int toPrimitiveValue() {
        return primitiveValue;
    }

    public static OperationStatus fromPrimitiveValue(int value) {
        for(OperationStatus enumValue : OperationStatus.values()) {
            if (enumValue.primitiveValue == value) {
                return enumValue;
            }
        }

        return null;
    }
}
