/*
 * Decides where the app goes at startup. It reads the saved phone and sends a check request in the
 * background, then routes on the returned status: 0 and 2 open login, 1 shows a dialog asking for
 * an email before login, and a missing response shows a no-connection dialog that also leads to
 * login. When the user is not authorized, the request is cancelled right after it starts, and
 * onCancelled sends the user to login and closes this screen.
 */
package com.evrezo.dev;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evrezo.dev.newpackage.ActivityCommonUtils;
import com.evrezo.dev.utils.NetworkUtils;

import java.io.IOException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class launcher extends AppCompatActivity {

    private ActivityCommonUtils utils;

    public launcher(){
        this.utils = new ActivityCommonUtils(this);
    }

    /**
     * Asks the user to fill in an email in the profile. The dialog is not cancelable, and OK opens
     * login while the launcher stays in the back stack.
     */
    private void showErrorEmail(){
        AlertDialog.Builder error = new AlertDialog.Builder(this);
        error.setMessage("Пожалуйста заполните электронную почту в профиле. " +
                "\n На Вашу почту мы будем направлять подарки и уведомлять Вас о выгодных акциях в нашей сети.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(launcher.this, login.class));
                    }
                });
        AlertDialog alertError = error.create();
        alertError.setTitle("Внимание!");
        alertError.show();
    }

    /**
     * Shown when the check returned nothing, which is treated as having no internet access. OK
     * continues to login.
     */
    private void showError(){
        AlertDialog.Builder error = new AlertDialog.Builder(this);
        error.setMessage("Отсутствует доступ к сети интернет.\n" +
                "(Если у вас активно подключение к сети WiFi, то переключитесь на мобильный интернет)")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(launcher.this, login.class));
                    }
                });
        AlertDialog alertError = error.create();
        alertError.setTitle("Внимание!");
        alertError.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        SharedPreferences prefsLogin = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
        String loginUserPhone = prefsLogin.getString("phone", null);

        URL checkTypeUrl = NetworkUtils.checkInternet(loginUserPhone);
        checkInternetOnStart checkInternetAsyncTask = new checkInternetOnStart();
        checkInternetAsyncTask.execute(checkTypeUrl);

        // cancel(true) may land before or after the request finishes. In either case AsyncTask
        // calls onCancelled instead of onPostExecute, so only one of the two routes runs.
        if (!utils.isAuthorized()){
            checkInternetAsyncTask.cancel(true);
        }

    }

    class checkInternetOnStart extends AsyncTask<URL, Void, String>{
        @Override
        protected String doInBackground(URL... params) {
            URL urlCheck = params[0];
            String responseCheck = null;
            try {
                responseCheck = NetworkUtils.getResponse(urlCheck);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return responseCheck;
        }

        @Override
        protected void onPostExecute(String response) {
            // A null body, which comes from an IOException, or an empty body counts as no
            // connection. A JSON error or a status other than 0, 1 or 2 leaves the user on the
            // launcher with no dialog.
            if (response != null && !response.equals("")) {
                try {
                    JSONObject jsonCheckInternet = new JSONObject(response);
                    int status = jsonCheckInternet.getInt("status");
                    if (status == 0){
                        startActivity(new Intent(launcher.this, login.class));
                    } else if (status == 1){
                        showErrorEmail();
                    } else if (status == 2){
                        startActivity(new Intent(launcher.this, login.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                showError();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (!utils.isAuthorized()){
                Intent intent = new Intent(launcher.this, login.class);
                startActivity(intent);
                finish();
            }
        }
    }
}
