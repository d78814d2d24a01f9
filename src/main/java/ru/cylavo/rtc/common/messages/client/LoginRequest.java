/*
 * Login payload carrying the user's token.
 */
package ru.cylavo.rtc.common.messages.client;

public class LoginRequest {
    public String userToken;

    public LoginRequest(String userToken) {
        this.userToken = userToken;
    }
}
