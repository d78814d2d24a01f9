/*
 * Recovers access to an existing account in two server round trips. The phone button builds a
 * code-request URL through NetworkUtils and runs restoreGetCode, which on a non-empty reply hides
 * the phone inputs and shows the code inputs. The access button then sends phone plus code through
 * restoreUserAccount; a full profile reply is copied into the "userDataPrefs" preferences, its
 * token goes to Settings before device registration, and start_web opens. Both tasks share the
 * loading indicator and the dialogs, so the views must be bound in onCreate before any task
 * callback runs.
 */
package com.evrezo.dev;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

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

/**
 * The inner tasks are non-static so they can reach this activity's views and dialogs; the
 * annotation silences the lint warning this raises.
 */
@SuppressLint("StaticFieldLeak")
public class restore extends AppCompatActivity {
    /**
     * Its text is replaced by the server's "message" once the code step begins.
     */
    private TextView restoreTitle;
    private TextView phoneLabel;
    /**
     * Read again in the second step, so the phone typed before the code request is the one sent
     * with the code, even though the field is hidden by then.
     */
    private EditText phoneField;
    private TextView codeLabel;
    private EditText codeField;
    /**
     * Built with this activity at construction; in this class only checkIsAuthorizedUser uses it.
     */
    private ActivityCommonUtils utils = new ActivityCommonUtils(this);

    /**
     * restoreBtn and restoreAccess swap visibility, so only the current step's button can be
     * pressed; showCodeField and showError do the toggling.
     */
    private Button restoreBtn;
    private Button restoreAccess;
    /**
     * Shown in each task's onPreExecute and hidden again at the end of onPostExecute, including
     * the early return on a bad profile.
     */
    private ProgressBar loadingIndicator;

    /**
     * Step one asks the server to send a code for the entered phone. A non-empty reply switches
     * the screen to code entry. An empty reply shows the not-found dialog, no reply the network one.
     */
    class restoreGetCode extends AsyncTask<URL, Void, String> {

        @Override
        protected void onPreExecute() {
            loadingIndicator.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(URL... urls) {
            // Only urls[0] is used. An IOException leaves the result null.
            String response = null;
            try {
                response = NetworkUtils.getResponse(urls[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String data) {
            // Null means the request threw IOException, as the background step leaves the result
            // null in that case.
            if (data == null) {
                showErrorNetwork();
            } else if (!data.equals("")) {
                // Stays null if the reply is not JSON or has no "message" key; the screen still
                // switches to code entry below.
                String message = null;
                try {
                    JSONObject jObject = new JSONObject(data);
                    message = jObject.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showCodeField();
                restoreTitle.setText(message);

            } else {
                showError();
            }
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the phone step, reveals the code step, then focuses the code field and asks the input
     * method to show the keyboard for it.
     */
    private void showCodeField() {

        phoneLabel.setVisibility(View.GONE);
        phoneField.setVisibility(View.GONE);
        restoreBtn.setVisibility(View.GONE);

        codeLabel.setVisibility(View.VISIBLE);
        codeField.setVisibility(View.VISIBLE);
        restoreAccess.setVisibility(View.VISIBLE);

        codeField.requestFocus();

        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(codeField,InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Besides the not-found dialog, forces the phone step back into view and hides the code step,
     * so a retry starts from entering a phone.
     */
    private void showError () {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Данный номер не найден, \nвведите другой номер \nили пройдите регистрацию.")
                .setCancelable(false)
                .setNegativeButton("OK", null);
        AlertDialog alert = builder.create();
        alert.setTitle("Внимание!");
        alert.show();

        phoneLabel.setVisibility(View.VISIBLE);
        phoneField.setVisibility(View.VISIBLE);
        restoreBtn.setVisibility(View.VISIBLE);

        codeLabel.setVisibility(View.GONE);
        codeField.setVisibility(View.GONE);
        restoreAccess.setVisibility(View.GONE);
    }

    /**
     * Step two sends the phone together with the entered code. A profile reply stores the
     * profile and opens start_web. An empty reply shows the wrong-code dialog.
     */
    class restoreUserAccount extends AsyncTask<URL, Void, String> {

        @Override
        protected void onPreExecute() {
            loadingIndicator.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(URL... urls) {
            String response = null;
            try {
                response = NetworkUtils.getResponse(urls[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String data) {
            // A reply that is not the whole profile is shown as an error and nothing is saved.
            if (data == null) {
                showErrorNetwork();
            } else if (!data.equals("")) {
                // All twelve values start null and are written to preferences only after every key
                // has been read.
                String pid  = null;
                String pphone = null;
                String pfirstName = null;
                String plastName = null;
                String pnumAuto = null;
                String pmarkAuto = null;
                String pmodelAuto = null;
                String pyearAuto = null;
                String pemail = null;
                String ppromoCode = null;
                String ppoints = null;
                String pusertoken = null;

                try {

                    JSONObject jObject = new JSONObject(data);

                    // getString throws JSONException when a key is missing, so a reply lacking any
                    // one key, for example "token", goes to the catch.
                    pid  = jObject.getString("id");
                    pphone = jObject.getString("phone");
                    pfirstName = jObject.getString("firstName");
                    plastName = jObject.getString("lastName");
                    pnumAuto = jObject.getString("numAuto");
                    pmarkAuto = jObject.getString("markAuto");
                    pmodelAuto = jObject.getString("modelAuto");
                    pyearAuto = jObject.getString("yearAuto");
                    pemail = jObject.getString("email");
                    // The server's "promoParent" is stored below under the key "promoCode".
                    ppromoCode = jObject.getString("promoParent");
                    ppoints = jObject.getString("points");
                    pusertoken = jObject.getString("token");

                } catch (JSONException e) {
                    // The early return skips the common hide at the end of the method, so the
                    // indicator is hidden here too.
                    e.printStackTrace();
                    showErrorNetwork();
                    loadingIndicator.setVisibility(View.GONE);
                    return;
                }

                // The token is set on the Settings singleton before registerDevice runs, and is
                // also saved as "userToken" below.
                Settings.getInstance().setChatToken(pusertoken);
                MyFirebaseInstanceService.registerDevice();
                // Same file and keys that checkIsAuthorizedUser reads, and that review reads for
                // "phone" and "points".
                SharedPreferences sharedPreferences = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("id", pid);
                editor.putString("phone", pphone);
                editor.putString("firstName", pfirstName);
                editor.putString("lastName", plastName);
                editor.putString("numAuto", pnumAuto);
                editor.putString("markAuto", pmarkAuto);
                editor.putString("modelAuto", pmodelAuto);
                editor.putString("yearAuto", pyearAuto);
                editor.putString("email", pemail);
                editor.putString("promoCode", ppromoCode);
                editor.putString("points", ppoints);
                editor.putString("userToken", pusertoken);
                // apply writes to disk in the background; later reads of this file see the new
                // values at once.
                editor.apply();

                Intent start = new Intent(restore.this, start_web.class);
                startActivity(start);
                // Closes this activity and those below it in the task, so back does not return to
                // the restore screen.
                finishAffinity();

            } else {
                showErrorCode();
            }
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Used both for a failed request and for a profile that cannot be parsed; it leaves the
     * visible step unchanged, so the same button can be pressed again.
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
     * Leaves the code step visible so another code can be typed and sent.
     */
    private void showErrorCode () {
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

        SharedPreferences sharedPreferences = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
        String userPhone = sharedPreferences.getString("phone", null);
        String tuserid = sharedPreferences.getString("id", null);

        // Called before super.onCreate and before the layout is set.
        checkIsAuthorizedUser();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_restore);

        restoreTitle = findViewById(R.id.tv_restore_title);
        phoneLabel = findViewById(R.id.tv_reg_phone_label);
        phoneField = findViewById(R.id.et_phone_field);

        codeLabel = findViewById(R.id.tv_restore_code_label);
        codeField = findViewById(R.id.et_code_field);
        loadingIndicator = findViewById(R.id.pb_loading_indicator);

        // Puts the cursor after the first two characters of the field's text; setSelection throws
        // IndexOutOfBoundsException if the layout's initial text is shorter than two characters.
        phoneField.setSelection(2);

        restoreBtn = findViewById(R.id.btn_restore_action);
        View.OnClickListener restoreCode = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone text is passed exactly as typed; NetworkUtils builds the request URL
                // from it.
                URL restoreCodeUrl = NetworkUtils.restoreUserCode(phoneField.getText().toString());
                new restoreGetCode().execute(restoreCodeUrl);
            }
        };
        restoreBtn.setOnClickListener(restoreCode);

        restoreAccess = findViewById(R.id.btn_restore_access);
        View.OnClickListener restoreAccessListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the hidden phone field's text from step one together with the typed code.
                URL restoreCodeUrl = NetworkUtils.restoreAccount(phoneField.getText().toString(),codeField.getText().toString());
                new restoreUserAccount().execute(restoreCodeUrl);
            }
        };
        restoreAccess.setOnClickListener(restoreAccessListener);
    }
    /**
     * Skips the restore flow only when ActivityCommonUtils reports authorization and an "id" is
     * also stored; either one alone keeps the user here.
     */
    private void checkIsAuthorizedUser()
    {
        if(!utils.isAuthorized()) return;

        SharedPreferences sharedPreferences = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
        String userID = sharedPreferences.getString("id", null);

        if(userID != null)
        {
            Intent intent = new Intent(this, start_web.class);
            startActivity(intent);
            finishAffinity();
        }

    }
}
