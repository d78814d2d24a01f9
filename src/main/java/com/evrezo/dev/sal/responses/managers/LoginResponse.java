/*
 * Login reply holding a result string and a token string.
 */
package com.evrezo.dev.sal.responses.managers;

public class LoginResponse {
    public String result;
    public String token;
}
