/*
 * Login request body sending a user id and a password hash under the JSON keys "Id" and "Hash".
 */
package com.evrezo.dev.sal.requests.managers;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @SerializedName("Id")
    public String userId;

    @SerializedName("Hash")
    public String passwordHash;

    public LoginRequest(String userId, String passwordHash) {
        this.userId = userId;
        this.passwordHash = passwordHash;
    }
}
