/*
 * Fills the phone field from the stored login phone. On the send button it builds a recordService
 * request from the station, the phone field, the screen's title and the stored profile fields, and
 * runs it with recordSend. recordSend shows the loading indicator while the GET runs, then answers
 * with one of two dialogs. Subclasses change the layout and the station through getLayoutId and
 * getStation.
 */
package com.evrezo.dev;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evrezo.dev.newpackage.BaseActivity;
import com.evrezo.dev.utils.NetworkUtils;

import java.io.IOException;
import java.net.URL;

/**
 * Sign-up for the VIP service: the phone is sent as a booking (recordService) with the screen's
 * title; any non-empty reply is a success, and either dialog leads to start_web.
 */
public class record_new_vip extends BaseActivity {

    private ProgressBar loadingIndicator;

    /**
     * Overridden by subclasses; the layout must contain the phone field, title, progress bar and
     * send button looked up in onCreate.
     */
    protected int getLayoutId() {
        return R.layout.activity_record_new_vip;
    }

    protected String getStation() {
        return "VIP";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setupHeader(R.id.navigation_stock);

        SharedPreferences pref = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
        String loginPhone = pref.getString("phone", null);
        EditText phoneField = findViewById(R.id.et_record_phone);
        // +7 is put in front of the stored phone; with no stored phone the field is left for the
        // user to fill.
        if (loginPhone != null)
            phoneField.setText("+7" + loginPhone);
        loadingIndicator = findViewById(R.id.pb_loading_indicator);
        // The title is read once here and sent as the booking's title on every click.
        String title = ((TextView) findViewById(R.id.tv_record_title)).getText().toString();

        // Each click starts a new recordSend. The phone field and the profile values are read at
        // click time. Date, time and the last field go empty, and null profile values are sent
        // empty by NetworkUtils.build.
        findViewById(R.id.btn_login_reg).setOnClickListener(v ->
                new recordSend().execute(NetworkUtils.recordService(getStation(),
                        phoneField.getText().toString(), "", "", title,
                        pref.getString("firstName", null), pref.getString("lastName", null),
                        pref.getString("numAuto", null), pref.getString("markAuto", null),
                        pref.getString("modelAuto", null), pref.getString("yearAuto", null), "")));
    }

    private void showResult(String message) {
        new AlertDialog.Builder(this)
                .setTitle("Внимание!")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, id) -> startActivity(new Intent(this, start_web.class)))
                .show();
    }

    /**
     * An inner class, so it reaches the enclosing activity's loadingIndicator and showResult.
     */
    class recordSend extends AsyncTask<URL, Void, String> {
        @Override
        protected void onPreExecute() {
            loadingIndicator.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(URL... urls) {
            try {
                return NetworkUtils.getResponse(urls[0]);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Null comes from an IOException in doInBackground, and an empty body is the server's
            // refusal; both give the failure dialog.
            if (result != null && !result.equals(""))
                showResult("Запись на сервис произведена.\nВ ближайшее время мы\nсвяжемся с вами для \nподтверждения.");
            else
                showResult("Запись не произведена.\n Попробуйте позже.");
            // The indicator is hidden after the dialog opens, whichever dialog it is.
            loadingIndicator.setVisibility(View.GONE);
        }
    }
}
