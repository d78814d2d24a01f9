/*
 * Walks the registration screen through its two stages against the fake servers. The form is
 * filled and submitted to request an SMS code, and a terms dialog is confirmed. The code field
 * then appears, and entering the issued code completes registration. fillForm and requestCode
 * share this setup. The tests then vary the code, the input and the server's behaviour to check
 * validation, refusals, and that failures store no token and start no screen.
 */
package com.evrezo.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.evrezo.dev.other.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegistrationTest extends ServerTestBase {

    /**
     * Every field except phone, name, email and promo gets a fixed valid value, so one of those
     * four can be the only thing under test. Idling the main looper after the click runs posted
     * work, such as a validation toast, before the caller asserts.
     */
    private registration fillForm(String phone, String name, String email, String promo) {
        registration screen = open(registration.class);
        ((EditText) screen.findViewById(R.id.et_phone_field)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_name_field)).setText(name);
        ((EditText) screen.findViewById(R.id.et_family_field)).setText("Петров");
        ((EditText) screen.findViewById(R.id.et_plate_field)).setText("А001АА77");
        ((EditText) screen.findViewById(R.id.et_brand_field)).setText("Lada");
        ((EditText) screen.findViewById(R.id.et_model_field)).setText("Vesta");
        ((EditText) screen.findViewById(R.id.et_year_field)).setText("2020");
        ((EditText) screen.findViewById(R.id.et_email_field)).setText(email);
        ((EditText) screen.findViewById(R.id.et_promo_field)).setText(promo);
        screen.findViewById(R.id.btn_reg_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Fills the form with a valid name and email and confirms the terms dialog that follows.
     * Callers whose request should fail then wait for the error dialog.
     */
    private registration requestCode(String phone, String promo) {
        registration screen = fillForm(phone, "Иван", "ivan@example.com", promo);
        clickPositive(waitForDialog("• Баллы начисляются"));
        return screen;
    }

    @Test
    public void registersWithTheSmsCodeAndOpensStartPage() {
        registration screen = requestCode("+7 999 000-11-22", "");
        // The code layout appearing marks the reply to the code request. The code itself must not
        // be kept in user data.
        waitFor(() -> screen.findViewById(R.id.codeLayout).getVisibility() == View.VISIBLE);
        assertNull(userData().getString("code", null));
        EditText code = screen.findViewById(R.id.et_code_field);

        // A code of "0" must be rejected with the wrong-code dialog before the real code is tried.
        code.setText("0");
        screen.findViewById(R.id.btn_reg_action).performClick();
        waitForDialog("Введенный код не верен.").dismiss();

        // lastCode reads the code the app server issued, keyed by the ten digits without the
        // prefix. The spaces and dash typed into the phone field must therefore be stripped before
        // sending.
        code.setText(appServer.lastCode("9990001122"));
        screen.findViewById(R.id.btn_reg_action).performClick();
        waitForStarted(screen, start_web.class);

        String token = appServer.user("9990001122").token;
        assertEquals("9990001122", userData().getString("phone", null));
        assertEquals(token, userData().getString("userToken", null));
        // The user token must also become the chat token held by Settings.
        assertEquals(token, Settings.getInstance().getChatToken());
        assertEquals("Иван", userData().getString("firstName", null));
        // Polls rather than asserting at once, so the Firebase token may reach the chat server
        // some time after the start screen opens.
        waitFor(() -> chatServer.firebaseToken(token) != null);
    }

    @Test
    public void nameAndEmailAreCheckedBeforeTheTerms() {
        // A name made only of spaces counts as empty, and "ivan@" fails the email check. Both are
        // reported by toast on a freshly opened form, without the terms dialog being needed.
        fillForm("+79990001122", "  ", "ivan@example.com", "");
        assertEquals("Введите имя.", ShadowToast.getTextOfLatestToast());
        fillForm("+79990001122", "Иван", "ivan@", "");
        assertEquals("Введите корректный почтовый ящик.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRepliesAreReportedAndNothingIsSaved() throws Exception {
        registration screen = requestCode("+79990001122", "");
        waitFor(() -> screen.findViewById(R.id.codeLayout).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.et_code_field)).setText(appServer.lastCode("9990001122"));
        // Covers both failure kinds in turn. First the server answers with broken replies, then
        // brokenServer is closed so requests get no reply. Each time, both the code confirmation
        // and a new code request must show the no-internet dialog.
        serveBrokenReplies();
        screen.findViewById(R.id.btn_reg_action).performClick();
        waitForDialog("Отсутствует доступ к сети интернет.").dismiss();
        requestCode("+79990003344", "");
        waitForDialog("Отсутствует доступ к сети интернет.").dismiss();

        brokenServer.close();
        screen.findViewById(R.id.btn_reg_action).performClick();
        waitForDialog("Отсутствует доступ к сети интернет.").dismiss();
        requestCode("+79990003344", "");
        waitForDialog("Отсутствует доступ к сети интернет.");
        assertNull(userData().getString("userToken", null));
        // Nothing may have been started from the first screen through all four failures.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void knownPhoneAndUnknownPromoCodeAreRefused() throws Exception {
        // After signIn this phone already exists, so requesting a code for it is refused. An
        // unknown promo code is then refused for a new phone, and the existing account is still on
        // the server.
        signIn("+79990001122", "ivan@example.com");
        requestCode("+79990001122", "");
        waitForDialog("Пользователь с таким номером телефона уже зарегистрирован.").dismiss();

        requestCode("+79990003344", "NOSUCHCODE");
        waitForDialog("Введён неверный промокод.");
        assertNotNull(appServer.user("9990001122"));
    }
}
