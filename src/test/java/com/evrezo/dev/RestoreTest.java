/*
 * Exercises the access-restore screen in its two stages. A phone number is submitted, and the
 * screen switches to a code field with a title naming the number. The SMS code from the fake
 * server then restores the account's token into user data and the chat settings before start_web
 * opens. The other tests check that an unknown phone or a wrong code is refused. They also check
 * that broken or missing server replies show the no-internet dialog and store no token.
 */
package com.evrezo.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evrezo.dev.other.Settings;

import org.junit.Test;

public class RestoreTest extends ServerTestBase {

    @Test
    public void restoresAccessWithTheSmsCode() throws Exception {
        String token = signIn("+79990001122", "ivan@example.com").token;
        // Clearing user data after signIn leaves the account only on the server, so the token
        // found at the end can only have come from the restore.
        userData().edit().clear().apply();

        restore screen = open(restore.class);
        ((EditText) screen.findViewById(R.id.et_phone_field)).setText("+79990001122");
        screen.findViewById(R.id.btn_restore_action).performClick();
        // The code field becomes visible once the code request has been answered, and only then is
        // the title text checked.
        waitFor(() -> screen.findViewById(R.id.et_code_field).getVisibility() == View.VISIBLE);
        assertEquals("Код отправлен на номер +79990001122",
                ((TextView) screen.findViewById(R.id.tv_restore_title)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_code_field)).setText(appServer.lastCode("9990001122"));
        screen.findViewById(R.id.btn_restore_access).performClick();
        waitForStarted(screen, start_web.class);
        assertEquals(token, userData().getString("userToken", null));
        assertEquals(token, Settings.getInstance().getChatToken());
        assertEquals("9990001122", userData().getString("phone", null));
    }

    @Test
    public void unknownPhoneAndWrongCodeAreRefused() throws Exception {
        signIn("+79990001122", "ivan@example.com");
        restore screen = open(restore.class);
        ((EditText) screen.findViewById(R.id.et_phone_field)).setText("+79995550000");
        screen.findViewById(R.id.btn_restore_action).performClick();
        waitForDialog("Данный номер не найден").dismiss();
        // After the unknown-number dialog the phone field must still be visible, so the number can
        // be corrected on the same screen.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.et_phone_field).getVisibility());

        ((EditText) screen.findViewById(R.id.et_phone_field)).setText("+79990001122");
        screen.findViewById(R.id.btn_restore_action).performClick();
        waitFor(() -> screen.findViewById(R.id.et_code_field).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.et_code_field)).setText("0");
        screen.findViewById(R.id.btn_restore_access).performClick();
        // The right number gets through to the code stage, where "0" must be refused as a wrong
        // code.
        waitForDialog("Введенный код не верен.");
    }

    @Test
    public void failedRepliesAreReportedAndNothingIsSaved() throws Exception {
        signIn("+79990001122", "ivan@example.com");
        userData().edit().clear().apply();
        restore screen = open(restore.class);
        ((EditText) screen.findViewById(R.id.et_phone_field)).setText("+79990001122");
        screen.findViewById(R.id.btn_restore_action).performClick();
        waitFor(() -> screen.findViewById(R.id.et_code_field).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.et_code_field)).setText(appServer.lastCode("9990001122"));
        // First failure mode: the server replies, but with broken content. The second is a closed
        // brokenServer that gives no reply at all. Confirming the code must show the same dialog
        // in both cases.
        serveBrokenReplies();
        screen.findViewById(R.id.btn_restore_access).performClick();
        waitForDialog("Отсутствует доступ к сети интернет.").dismiss();

        brokenServer.close();
        screen.findViewById(R.id.btn_restore_access).performClick();
        waitForDialog("Отсутствует доступ к сети интернет.").dismiss();
        // A new restore screen is opened to get back to the phone stage, since the first one has
        // already moved on to the code stage. The code request then fails as well, and no token
        // may have been stored.
        restore again = open(restore.class);
        ((EditText) again.findViewById(R.id.et_phone_field)).setText("+79990001122");
        again.findViewById(R.id.btn_restore_action).performClick();
        waitForDialog("Отсутствует доступ к сети интернет.");
        assertNull(userData().getString("userToken", null));
    }
}
