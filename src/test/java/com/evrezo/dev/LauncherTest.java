/*
 * Drives the entry screens under Robolectric against the test servers inherited from
 * ServerTestBase. Each test opens launcher or login and waits for the next screen it starts. The
 * tests differ only in the account state that signIn stores beforehand, or in closing the app
 * server. That state decides whether launcher goes straight to login, first shows a dialog that
 * must be confirmed, or reports missing internet.
 */
package com.evrezo.dev;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Test;

public class LauncherTest extends ServerTestBase {

    @Test
    public void withoutAccountLandsOnLoginWithItsButtons() {
        // No signIn is called here, so launcher goes straight to login. The Intent it started
        // login with is passed back into open, so the login screen gets the extras launcher gave
        // it.
        Intent next = waitForStarted(open(launcher.class), login.class);
        login screen = open(login.class, next);
        assertNotNull(screen.findViewById(R.id.btn_login_reg));
        assertNotNull(screen.findViewById(R.id.btn_restore_login));
    }

    @Test
    public void signedInUserIsCheckedWithTheServerThenLogsIn() throws Exception {
        signIn("+79990001122", "ivan@example.com");
        waitForStarted(open(launcher.class), login.class);
    }

    @Test
    public void userWithoutEmailIsAskedForItFirst() throws Exception {
        signIn("+79990001122", "");
        launcher screen = open(launcher.class);
        clickPositive(waitForDialog("Пожалуйста заполните электронную почту в профиле."));
        waitForStarted(screen, login.class);
    }

    @Test
    public void noServerReplyShowsTheNoInternetDialog() throws Exception {
        signIn("+79990001122", "ivan@example.com");
        // The app server is closed before launcher opens, so the account check gets no reply. That
        // is expected to show the no-internet dialog, and confirming it still leads to login.
        appServer.close();
        launcher screen = open(launcher.class);
        clickPositive(waitForDialog("Отсутствует доступ к сети интернет."));
        waitForStarted(screen, login.class);
    }

    @Test
    public void loginSkipsToStartPageForStoredUser() throws Exception {
        signIn("+79990001122", "ivan@example.com");
        waitForStarted(open(login.class), start_web.class);
    }
}
