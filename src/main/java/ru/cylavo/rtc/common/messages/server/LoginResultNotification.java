/*
 * Server payload holding a login result together with the user info.
 */
package ru.cylavo.rtc.common.messages.server;

import ru.cylavo.rtc.common.enumerations.LoginResult;

public class LoginResultNotification<TUserInfo>{
    public LoginResult result;
    public TUserInfo user;
}
