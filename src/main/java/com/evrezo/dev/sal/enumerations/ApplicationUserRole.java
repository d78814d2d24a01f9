/*
 * Lists user roles with the JSON names Gson reads and writes and separate numeric codes. The
 * numeric codes are 0, 1 and 3, with no 2. fromPrimitiveValue finds a role by code in a linear
 * scan and returns null for codes without a match, such as 2.
 */
package com.evrezo.dev.sal.enumerations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum ApplicationUserRole implements Serializable {
    @SerializedName("Anonymous")
    ANONYMOUS(0),

    @SerializedName("Client")
    CLIENT(1),

    @SerializedName("Manager")
    MANAGER(3);

    private int primitiveValue;
    ApplicationUserRole(int value) {
        primitiveValue = value;
    }

    public int toPrimitiveValue() {
        return primitiveValue;
    }

    public static ApplicationUserRole fromPrimitiveValue(int value) {
        for(ApplicationUserRole enumValue : ApplicationUserRole.values()) {
            if (enumValue.primitiveValue == value) {
                return enumValue;
            }
        }

        return null;
    }
}
