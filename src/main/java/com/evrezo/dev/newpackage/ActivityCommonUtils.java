package com.evrezo.dev.newpackage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.evrezo.dev.R;
import com.evrezo.dev.options;
import com.evrezo.dev.points;
import com.evrezo.dev.push_list;
import com.evrezo.dev.start_web;
import com.evrezo.dev.stations_web;
import com.evrezo.dev.utils.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;

/**
 * Helpers shared by the screens. It is built in field initializers, before the activity has a
 * context, so the constructor only keeps the activity.
 */
public class ActivityCommonUtils {

    public static final int CALL_PERMISSION_REQUEST = 1;
    private final Activity activity;

    public ActivityCommonUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * True once registration or restore has stored the user's token; logging out clears it.
     */
    public boolean isAuthorized() {
        return activity.getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE)
                .getString("userToken", null) != null;
    }

    public void startChatActivity() {
        activity.startActivity(new Intent(activity, ChatActivity.class));
    }

    /**
     * Opens the screen of a bottom navigation item; the hotline item calls the hotline. Other
     * items give false.
     */
    public boolean openNavigationItem(int itemId) {
        switch (itemId) {
            case R.id.navigation_stock:
                activity.startActivity(new Intent(activity, start_web.class));
                return true;
            case R.id.navigation_services:
                activity.startActivity(new Intent(activity, stations_web.class));
                return true;
            case R.id.navigation_options:
                activity.startActivity(new Intent(activity, options.class));
                return true;
            case R.id.navigation_consultation:
                startChatActivity();
                return true;
            case R.id.navigation_dtp:
                callHotline();
                return true;
        }
        return false;
    }

    /**
     * Calls the hotline, or first asks for CALL_PHONE; the answer is handed to
     * onCallPermissionResult by the activity.
     */
    public void callHotline() {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CALL_PHONE}, CALL_PERMISSION_REQUEST);
        else
            activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:+7 (000) 555-01-23")));
    }

    /**
     * After a grant calls the hotline; after a permanent refusal points to the settings.
     */
    public void onCallPermissionResult(int requestCode, int[] grantResults) {
        if (requestCode != CALL_PERMISSION_REQUEST || grantResults.length == 0)
            return;
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
            callHotline();
        else if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CALL_PHONE))
            new AlertDialog.Builder(activity)
                    .setTitle("Внимание!")
                    .setMessage("Разрешите доступ к телефону в настройках разрешений для приложения.")
                    .setCancelable(false)
                    .setPositiveButton("OK", (dialog, which) ->
                            activity.startActivity(new Intent(activity, start_web.class)))
                    .show();
    }

    /**
     * The top bar: loads the points and pushes counts from the server onto their buttons, which
     * open the points and the pushes; the home button opens start_web.
     */
    public void setupTopBar(Button pointsButton, Button pushesButton, View homeButton) {
        pointsButton.setOnClickListener(v -> activity.startActivity(new Intent(activity, points.class)));
        pushesButton.setOnClickListener(v -> activity.startActivity(new Intent(activity, push_list.class)));
        homeButton.setOnClickListener(v -> activity.startActivity(new Intent(activity, start_web.class)));
        String phone = activity.getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE)
                .getString("phone", null);
        new CounterTask(pointsButton, "points").execute(NetworkUtils.updatePoints(phone));
        new CounterTask(pushesButton, "pushes").execute(NetworkUtils.updatePushes(phone));
    }

    /**
     * Puts the reply's value under key on the button. The points are kept in userDataPrefs and
     * shown from there when the server gives no answer.
     */
    private class CounterTask extends AsyncTask<URL, Void, String> {
        private final Button button;
        private final String key;

        CounterTask(Button button, String key) {
            this.button = button;
            this.key = key;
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
        protected void onPostExecute(String response) {
            SharedPreferences userDataPrefs = activity.getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
            try {
                String value = new JSONObject(response == null ? "" : response).getString(key);
                if (key.equals("points"))
                    userDataPrefs.edit().putString("points", value).apply();
                button.setText(value);
            } catch (JSONException e) {
                if (key.equals("points"))
                    button.setText(userDataPrefs.getString("points", null));
            }
        }
    }
}
