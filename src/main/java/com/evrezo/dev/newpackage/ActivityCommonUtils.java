package com.evrezo.dev.newpackage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Button;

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
     * Loads the points and pushes counts of the top bar from the server onto its two buttons.
     */
    public void loadCounters(Button pointsButton, Button pushesButton) {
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
