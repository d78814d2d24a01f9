/*
 * Login outcome, which Gson maps to and from the JSON strings "Success" and "Fail".
 */
package ru.cylavo.rtc.common.enumerations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum LoginResult implements Serializable {
    @SerializedName("Success")
    SUCCESS,

    @SerializedName("Fail")
    FAIL
}
