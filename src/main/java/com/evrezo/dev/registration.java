/*
 * Runs a two-step sign-up screen for a bonus programme. The first button checks the name and
 * email, shows the programme terms, and on acceptance sends the form through getRegCode. A status
 * 0 reply caches the returned profile in the userDataPrefs preferences and swaps the form for a
 * code-entry layout. The second button builds a request from those cached values plus the typed
 * code and sends it through registrationApp; a non-empty reply stores the user id and chat token
 * and opens start_web. At creation, an authorized user with a cached id skips the screen entirely.
 */
package com.evrezo.dev;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evrezo.dev.newpackage.ActivityCommonUtils;
import com.evrezo.dev.other.Settings;
import com.evrezo.dev.service.MyFirebaseInstanceService;
import com.evrezo.dev.utils.NetworkUtils;

import java.io.IOException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class registration extends AppCompatActivity {
    /**
     * Built with this activity when the object is constructed, before onCreate runs; here it is
     * only queried in checkIsAuthorizedUser.
     */
    private ActivityCommonUtils utils = new ActivityCommonUtils(this);
    private ProgressBar loadingIndicator;

    private EditText phoneField;
    private EditText nameField;
    private EditText familyField;
    private EditText plateField;
    private EditText brandField;
    private EditText modelField;
    private EditText yearField;
    private EditText emailField;
    private EditText promoField;
    /**
     * Sent as the points argument of the first request; onCreate sets it to "0" and nothing in
     * this class changes it afterwards, because both async tasks use their own local points
     * variables.
     */
    private String points;

    /**
     * Shows the terms in a dialog that can't be dismissed by tapping outside it. Only the accept
     * button starts the first request; declining just closes the dialog and leaves the form as it
     * was.
     */
    private void showAgreement() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("• Баллы начисляются только на сумму выполненных работ по заказ-наряду (запчасти не учитываются).\n" +
                "\n" +
                "• Баллы начисляются в размере 10% от суммы работ по заказ-наряду.\n" +
                "\n" +
                "• При оплате заказ-наряда баллами (частично или полностью), баллы за этот заказ-наряд не начисляются.\n" +
                "\n" +
                "• Начисленными баллами можно воспользоваться только на следующий календарный день.\n" +
                "\n" +
                "• Оплата баллами производится из расчета «один балл = один рубль».\n" +
                "\n" +
                "• Оплата баллами возможна только для физических лиц.\n" +
                "\n")
                .setPositiveButton("Принимаю", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The form text is read when the user accepts, not when the button was
                        // pressed. The nine field values go in form order, followed by points,
                        // which is always "0" here.
                        URL regCodeUrl = NetworkUtils.regUserCode(phoneField.getText().toString(), nameField.getText().toString(), familyField.getText().toString(), plateField.getText().toString(), brandField.getText().toString(), modelField.getText().toString(), yearField.getText().toString(), emailField.getText().toString(), promoField.getText().toString(), points);
                        new getRegCode().execute(regCodeUrl);
                    }
                })
                .setCancelable(false)
                .setNegativeButton("Не принимаю", null);

        AlertDialog alert = builder.create();
        alert.setTitle("Условия бонусной программы!");
        alert.show();
    }

    /**
     * Shown when the first request returns status 1.
     */
    private void showError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Пользователь с таким номером телефона уже зарегистрирован.")
                .setCancelable(false)
                .setNegativeButton("OK", null);

        AlertDialog alert = builder.create();
        alert.setTitle("Внимание!");
        alert.show();
    }

    /**
     * Shown when the first request returns status 2.
     */
    private void showErrorPromo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Введён неверный промокод. Если у Вас нет промокода, оставьте поле пустым.")
                .setCancelable(false)
                .setNegativeButton("OK", null);

        AlertDialog alert = builder.create();
        alert.setTitle("Внимание!");
        alert.show();
    }

    /**
     * Shown for a null reply in either step, an empty first-step reply, or JSON that can't be read
     * in either step.
     */
    private void showErrorNetwork() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Отсутствует доступ к сети интернет.\n(Если у вас активно подключение к сети WiFi, то переключитесь на мобильный интернет)")
                .setCancelable(false)
                .setNegativeButton("OK", null);

        AlertDialog alert = builder.create();
        alert.setTitle("Внимание!");
        alert.show();
    }

    /**
     * Shown only when the second request gets an empty reply.
     */
    private void showErrorCode() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Введенный код не верен.")
                .setCancelable(false)
                .setNegativeButton("OK", null);

        AlertDialog alert = builder.create();
        alert.setTitle("Внимание!");
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Runs before the views are bound. If it redirects, the rest of onCreate still runs on the
        // finishing activity, because startActivity and finishAffinity don't stop execution.
        checkIsAuthorizedUser();

        phoneField = findViewById(R.id.et_phone_field);
        nameField = findViewById(R.id.et_name_field);
        familyField = findViewById(R.id.et_family_field);
        plateField = findViewById(R.id.et_plate_field);
        brandField = findViewById(R.id.et_brand_field);
        modelField = findViewById(R.id.et_model_field);
        yearField = findViewById(R.id.et_year_field);
        emailField = findViewById(R.id.et_email_field);
        promoField = findViewById(R.id.et_promo_field);
        loadingIndicator = findViewById(R.id.pb_loading_indicator);
        points = "0";

        phoneField = findViewById(R.id.et_phone_field);
        // Puts the cursor at index 2, so the field's preset text must be at least two characters
        // long or setSelection throws.
        phoneField.setSelection(2);

        Button b = (Button) findViewById(R.id.btn_reg_code);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is checked first but its error is shown only after the name passes. A
                // name of only spaces counts as empty because of trim. The phone, car and promo
                // fields get no check here.
                boolean emailIsCorrect = isEmailValid(emailField.getText().toString());
                if (nameField.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "Введите имя.", Toast.LENGTH_LONG).show();
                } else if (!emailIsCorrect) {
                    Toast.makeText(getApplicationContext(), "Введите корректный почтовый ящик.", Toast.LENGTH_LONG).show();
                } else {
                    showAgreement();
                }
            }

        });



        Button btnReg = (Button) findViewById(R.id.btn_reg_action);
        btnReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads back the profile stored by getRegCode; any key that was never written
                // comes back as null.
                SharedPreferences preferences = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                String cachedPhone = preferences.getString("phone", null);
                String cachedFirstName = preferences.getString("firstName", null);
                String cachedLastName = preferences.getString("lastName", null);
                String cachedNumAuto = preferences.getString("numAuto", null);
                String cachedMarkAuto = preferences.getString("markAuto", null);
                String cachedModelAuto = preferences.getString("modelAuto", null);
                String cachedYearAuto = preferences.getString("yearAuto", null);
                String cachedEmail = preferences.getString("email", null);
                String cachedpromo = preferences.getString("promo", null);
                String cachedPoints = preferences.getString("points", null);

                // Focuses the code field and asks for the keyboard, then sends whatever the field
                // holds at this moment, even if it is empty.
                EditText codeView = findViewById(R.id.et_code_field);
                codeView.requestFocus();
                InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(codeView, InputMethodManager.SHOW_IMPLICIT);

                // the server checks the code; a wrong one gets an empty reply
                URL registrationUrl = NetworkUtils.registrationUser(cachedPhone, cachedFirstName, cachedLastName, cachedNumAuto, cachedMarkAuto, cachedModelAuto, cachedYearAuto, cachedEmail, cachedpromo, cachedPoints, codeView.getText().toString());
                new registrationApp().execute(registrationUrl);
            }
        });
    }

    /**
     * Leaves the screen only when both conditions hold: utils reports an authorized user and an id
     * is cached. The id is written only by registrationApp after a successful second step.
     */
    private void checkIsAuthorizedUser() {
        if (!utils.isAuthorized()) {
            return;
        }
        SharedPreferences preferences = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
        String cachedUserId = preferences.getString("id", null);
        if (cachedUserId != null) {
            startActivity(new Intent(this, start_web.class));
            finishAffinity();
        }
    }

    /**
     * Uses the platform's email pattern, which needs a full match; an empty field fails it.
     */
    boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Sends the second request. Its reply picks one of three outcomes: null means the network call
     * failed, an empty string means the code was rejected, and anything else must be a JSON
     * profile.
     */
    class registrationApp extends AsyncTask<URL, Void, String> {

        @Override
        protected void onPreExecute() {
            loadingIndicator.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(URL... params) {
            // Only the first URL passed to execute is used.
            URL requestUrl = params[0];
            String regResponse = null;
            try {
                // An IOException is caught so the result stays null, which onPostExecute reports
                // as a network failure, separate from an empty reply.
                regResponse = NetworkUtils.getResponse(requestUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return regResponse;
        }

        @Override
        protected void onPostExecute(String regResponse) {
            if (regResponse == null) {
                showErrorNetwork();
            } else if (!regResponse.equals("")) {
                String id = null;
                String phone = null;
                String firstName = null;
                String lastName = null;
                String numAuto = null;
                String markAuto = null;
                String modelAuto = null;
                String yearAuto = null;
                String email = null;
                String points = null;
                String chatToken = null;

                try {
                    // getString throws when a key is missing, so a reply without any one of these
                    // eleven fields stops parsing before anything is saved.
                    JSONObject reader = new JSONObject(regResponse);
                    id = reader.getString("id");
                    phone = reader.getString("phone");
                    firstName = reader.getString("firstName");
                    lastName = reader.getString("lastName");
                    numAuto = reader.getString("numAuto");
                    markAuto = reader.getString("markAuto");
                    modelAuto = reader.getString("modelAuto");
                    yearAuto = reader.getString("yearAuto");
                    email = reader.getString("email");
                    // points are kept only when the token was read as well
                    String receivedPoints = reader.getString("points");
                    chatToken = reader.getString("token");
                    points = receivedPoints;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // This path returns early and skips the hide at the end of the method, so the
                    // spinner is hidden here instead.
                    showErrorNetwork();
                    loadingIndicator.setVisibility(View.GONE);
                    return;
                }

                // The token is stored in the Settings singleton before registerDevice is called.
                Settings.getInstance().setChatToken(chatToken);
                MyFirebaseInstanceService.registerDevice();

                // Adds the id that the first step never stored, saves the token under userToken,
                // and removes the cached promo. Every value written here comes from the server
                // reply, not from the form.
                SharedPreferences preferences = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("id", id);
                editor.putString("phone", phone);
                editor.putString("firstName", firstName);
                editor.putString("lastName", lastName);
                editor.putString("numAuto", numAuto);
                editor.putString("markAuto", markAuto);
                editor.putString("modelAuto", modelAuto);
                editor.putString("yearAuto", yearAuto);
                editor.putString("email", email);
                editor.putString("userToken", chatToken);
                editor.remove("promo");
                editor.putString("points", points);
                editor.apply();

                Intent start_web = new Intent(registration.this, start_web.class);
                startActivity(start_web);
                // Finishes this activity and the ones below it in the task, so Back doesn't return
                // to the registration form.
                finishAffinity();
            } else {
                showErrorCode();
            }
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the first request. A status 0 reply moves the screen to code entry, and statuses 1 and
     * 2 explain why the server refused the form.
     */
    class getRegCode extends AsyncTask<URL, Void, String> {

        @Override
        protected void onPreExecute() {
            loadingIndicator.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(URL... params) {
            URL requestUrl = params[0];
            String regResponse = null;
            try {
                // As in registrationApp, an IOException leaves the result null.
                regResponse = NetworkUtils.getResponse(requestUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return regResponse;
        }

        @Override
        protected void onPostExecute(String regResponse) {
            // Unlike in registrationApp, an empty reply here is treated like a missing one and
            // shown as a network error.
            if (regResponse != null && !regResponse.equals("")) {
                try {
                    JSONObject reader = new JSONObject(regResponse);
                    // getInt throws if status is missing, which sends control to the network-error
                    // catch. A status other than 0, 1 or 2 matches no case, shows no message and
                    // only hides the spinner.
                    Integer status = reader.getInt("status");
                    switch (status) {
                        case 0:
                            String phone = reader.getString("phone");
                            String firstName = reader.getString("firstName");
                            String lastName = reader.getString("lastName");
                            String numAuto = reader.getString("numAuto");
                            String markAuto = reader.getString("markAuto");
                            String modelAuto = reader.getString("modelAuto");
                            String yearAuto = reader.getString("yearAuto");
                            String email = reader.getString("email");
                            String promo = reader.getString("promo");
                            String points = reader.getString("points");

                            // Stores the profile as the server returned it, without an id. The
                            // second button reads these keys back to build its request, so they
                            // must be in place before the code can be sent.
                            SharedPreferences preferences = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("phone", phone);
                            editor.putString("firstName", firstName);
                            editor.putString("lastName", lastName);
                            editor.putString("numAuto", numAuto);
                            editor.putString("markAuto", markAuto);
                            editor.putString("modelAuto", modelAuto);
                            editor.putString("yearAuto", yearAuto);
                            editor.putString("email", email);
                            editor.putString("promo", promo);
                            editor.putString("points", points);
                            editor.apply();

                            // Hides the form and shows the code layout; nothing here switches them
                            // back.
                            LinearLayout layoutReg = findViewById(R.id.regLayout);
                            LinearLayout layoutCode = findViewById(R.id.codeLayout);
                            layoutReg.setVisibility(View.GONE);
                            layoutCode.setVisibility(View.VISIBLE);

                            break;
                        case 1:
                            showError();
                            break;
                        case 2:
                            showErrorPromo();
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showErrorNetwork();
                }
            } else {
                showErrorNetwork();
            }
            // The catch block doesn't return, so this line hides the spinner on every path through
            // this method.
            loadingIndicator.setVisibility(View.GONE);
        }

    }
}
