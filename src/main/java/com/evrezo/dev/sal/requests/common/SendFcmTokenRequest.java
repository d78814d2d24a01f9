/*
 * Pairs the user's chat token with this device's Firebase token; with no @SerializedName, the
 * capitalised field names are the JSON keys.
 */
package com.evrezo.dev.sal.requests.common;

public class SendFcmTokenRequest {
    public String UserToken;
    public String FirebaseToken;

    public SendFcmTokenRequest(String userToken, String firebaseToken) {
        UserToken = userToken;
        FirebaseToken = firebaseToken;
    }
}
