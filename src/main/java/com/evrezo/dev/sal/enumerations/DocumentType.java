package com.evrezo.dev.sal.enumerations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Lists document kinds with JSON names for Gson and numeric codes 0 to 3. Gson uses the names, not
 * the codes. fromPrimitiveValue maps a code back to its constant by linear scan and returns null
 * outside that range, for example for 4.
 */
public enum DocumentType implements Serializable {
    @SerializedName("File")
    FILE(0),

    @SerializedName("Image")
    IMAGE(1),

    @SerializedName("Voice")
    VOICE(2),

    @SerializedName("Video")
    VIDEO(3);

    private int primitiveValue;
    DocumentType(int value) {
        primitiveValue = value;
    }

    public int toPrimitiveValue() {
        return primitiveValue;
    }

    public static DocumentType fromPrimitiveValue(int value) {
        for(DocumentType enumValue : DocumentType.values()) {
            if (enumValue.primitiveValue == value) {
                return enumValue;
            }
        }

        return null;
    }
}
