/*
 * Shows a bonus screen with a points button and a news button at the top, an image button back to
 * start_web, and a bottom navigation bar. In onCreate the phone saved in "userDataPrefs" becomes
 * two request URLs, and two background tasks fetch JSON and put "points" and "pushes" on the top
 * buttons. The points are written back to the same store, so a failed fetch can fall back to the
 * last saved value. The bottom bar's call item requests CALL_PHONE with code 1, and the permission
 * callback either dials or explains how to allow it in settings.
 */
package com.evrezo.dev;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.evrezo.dev.newpackage.ActivityCommonUtils;
import com.evrezo.dev.newpackage.BaseActivity;
import com.evrezo.dev.utils.NetworkUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.IOException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class bonus extends BaseActivity {

    /**
     * Helper tied to this activity, used here only to open the chat screen from the bottom bar.
     */
    private ActivityCommonUtils utils = new ActivityCommonUtils(this);

    /**
     * Each known item id opens its screen and returns true so the bar marks it selected; an
     * unknown id returns false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_services:
                    startActivity(new Intent(getApplicationContext(), stations_web.class));
                    return true;
                case R.id.navigation_options:
                    startActivity(new Intent(getApplicationContext(), options.class));
                    return true;
                case R.id.navigation_stock:
                    startActivity(new Intent(getApplicationContext(), start_web.class));
                    return true;
                case R.id.navigation_consultation:
                    utils.startChatActivity();
                    return true;
                // Without the permission, the request result comes back to
                // onRequestPermissionsResult under code 1; with it, the call is placed right away.
                case R.id.navigation_dtp:
                    if (ActivityCompat.checkSelfPermission(bonus.this,
                            android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(bonus.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    }else
                        callToUs();
                    return true;
            }

            return false;
        }
    };

    /**
     * Shown only when a denial comes with no rationale, meaning the prompt is blocked; the
     * non-cancelable dialog leaves OK, which goes to start_web, as the single exit.
     */
    private void callNeverAskDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String message = "Разрешите доступ к телефону в настройках разрешений для приложения.";
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(getApplicationContext(), start_web.class));
                    }
                });

        final AlertDialog alert = builder.create();
        alert.setTitle("Внимание!");
        alert.show();
    }

    /**
     * Reacts only to request code 1, the code used by the call item above.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // An interrupted request delivers an empty array; returning here avoids reading
                // grantResults[0] out of range.
                if (grantResults.length == 0) return;
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callToUs();
                } else {
                    // False right after a denial means the user blocked further prompts, so the
                    // dialog is shown; if the app may still ask again, nothing happens.
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CALL_PHONE);
                    if (!showRationale) {
                        callNeverAskDialog();
                    }
                }
            }
        }
    }

    /**
     * ACTION_CALL places the call without the dialer and needs CALL_PHONE, so it is reached only
     * after the permission is confirmed.
     */
    private void callToUs()
    {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:+7 (000) 555-01-23"));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus);

        SharedPreferences userDataPrefs = getSharedPreferences("userDataPrefs", MODE_PRIVATE);

        // Null when no phone has been stored yet; both URL builders receive it as-is.
        String phone = userDataPrefs.getString("phone", null);

        URL updatePointsURL = NetworkUtils.updatePoints(phone);

        updateUserPoints pointsTask = new updateUserPoints();
        // Runs in the background and posts its result back on the main thread after onCreate has
        // returned.
        pointsTask.execute(updatePointsURL);

        Button btnPointsTop = findViewById(R.id.btn_points_top);
        btnPointsTop.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(bonus.this, points.class);
                startActivity(intent);
            }
        });

        Button btnPushNewsTop = findViewById(R.id.btn_pushnews);
        btnPushNewsTop.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(bonus.this, push_list.class);
                startActivity(intent);
            }
        });

        URL updatePushesURL = NetworkUtils.updatePushes(phone);

        updateUserPushes pushesTask = new updateUserPushes();
        pushesTask.execute(updatePushesURL);

        ImageButton new_cost_back = findViewById(R.id.ib_start);
        new_cost_back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(bonus.this, start_web.class);
                startActivity(intent);
            }
        });

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        navView.getMenu().findItem(R.id.navigation_options).setChecked(true);

    }

    /**
     * Loads the user's points into the top button, keeping the last good value in userDataPrefs
     * under "points" for use when a fetch fails.
     */
    class updateUserPoints extends AsyncTask<URL, Void, String> {

        @Override
        protected String doInBackground(URL... params) {
            URL url = params[0];
            String responseString = null;
            try {
                // On IOException the null response makes onPostExecute fall back to the cached
                // value.
                responseString = NetworkUtils.getResponse(url);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return responseString;
        }

        @Override
        protected void onPostExecute(String jsonString) {

            if (jsonString == null || jsonString.equals("")){
                Button btnPointsTop = findViewById(R.id.btn_points_top);
                SharedPreferences userDataPrefs = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                btnPointsTop.setText(userDataPrefs.getString("points", null));
            } else {
                try {
                    JSONObject jsonObj = new JSONObject(jsonString);

                    // A missing "points" key throws JSONException and the catch shows the cached
                    // value; {"points":120} is stored and shown as "120".
                    String points_off = jsonObj.getString("points");

                    SharedPreferences userDataPrefs = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                    SharedPreferences.Editor ed = userDataPrefs.edit();
                    ed.putString("points", points_off);
                    // apply makes the new value visible in memory at once and saves it to disk in
                    // the background.
                    ed.apply();

                    Button btnPointsTop = findViewById(R.id.btn_points_top);
                    btnPointsTop.setText(points_off);

                } catch (final JSONException e) {
                    Button btnPointsTop = findViewById(R.id.btn_points_top);
                    SharedPreferences userDataPrefs = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                    btnPointsTop.setText(userDataPrefs.getString("points", null));
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Fetches the news count for the top news button without caching it; an empty or failed reply
     * leaves the button text as it was.
     */
    class updateUserPushes extends AsyncTask<URL, Void, String> {

        @Override
        protected String doInBackground(URL... params) {
            URL url = params[0];
            String responseString = null;
            try {
                responseString = NetworkUtils.getResponse(url);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return responseString;
        }

        @Override
        protected void onPostExecute(String jsonString) {

            if (jsonString == null || jsonString.equals("")){

            } else {
                try {
                    JSONObject jsonObj = new JSONObject(jsonString);

                    // For a reply of {"pushes":3} the button shows "3"; a reply without the key
                    // throws and changes nothing.
                    String pushes_off = jsonObj.getString("pushes");
                    System.out.println(pushes_off);

                    Button btnPushNewsTop = findViewById(R.id.btn_pushnews);
                    btnPushNewsTop.setText(pushes_off);

                } catch (final JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

}
