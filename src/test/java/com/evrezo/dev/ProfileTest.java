/*
 * Checks the profile editor against the fake app server. Fields are prefilled from the signed-in
 * account. The action button validates the input, sends the edit and mirrors it into local user
 * data, while a failed save leaves the stored name as it was. The exit button drops the stored
 * token and returns to login. Each test signs in first, so the server and local data start from
 * the same account.
 */
package com.evrezo.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends ServerTestBase {

    @Test
    public void savesTheEditedProfileOnTheServer() throws Exception {
        signIn("+79990001122", "ivan@example.com");
        profile screen = open(profile.class);
        assertEquals("+79990001122", ((EditText) screen.findViewById(R.id.et_phone_field)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_name_field)).setText("Пётр");
        ((EditText) screen.findViewById(R.id.et_model_field)).setText("Granta");
        screen.findViewById(R.id.btn_profile_action).performClick();

        waitForDialog("Данные сохранены.");
        // The account signed in with the full "+7" number is looked up on the server by its ten
        // digits without that prefix.
        assertEquals("Пётр", appServer.user("9990001122").firstName);
        assertEquals("Granta", appServer.user("9990001122").modelAuto);
        assertEquals("Пётр", userData().getString("firstName", null));
    }

    @Test
    public void invalidFieldsAndNoReplyAreReported() throws Exception {
        signIn("+79990001122", "ivan@example.com");
        profile screen = open(profile.class);
        ((EditText) screen.findViewById(R.id.et_email_field)).setText("nomail");
        screen.findViewById(R.id.btn_profile_action).performClick();
        // A bad email is caught locally and reported by toast, before anything is sent.
        assertEquals("Введите корректный почтовый ящик.", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_email_field)).setText("ivan@example.com");
        ((EditText) screen.findViewById(R.id.et_phone_field)).setText("+79995550000");
        screen.findViewById(R.id.btn_profile_action).performClick();
        waitForDialog("Попробуйте позже").dismiss();

        // From here the server answers with broken replies. Even a valid edit must then end in the
        // same dialog, and the locally stored first name must keep its signed-in value.
        serveBrokenReplies();
        ((EditText) screen.findViewById(R.id.et_phone_field)).setText("+79990001122");
        ((EditText) screen.findViewById(R.id.et_name_field)).setText("Пётр");
        screen.findViewById(R.id.btn_profile_action).performClick();
        waitForDialog("Попробуйте позже");
        assertEquals("Иван", userData().getString("firstName", null));
    }

    @Test
    public void exitForgetsTheUserAndOpensLogin() throws Exception {
        signIn("+79990001122", "ivan@example.com");
        profile screen = open(profile.class);
        screen.findViewById(R.id.btn_profile_exit).performClick();
        waitForStarted(screen, login.class);
        // After exit the token key must be gone from user data, not just set empty.
        assertNull(userData().getString("userToken", null));
    }
}
