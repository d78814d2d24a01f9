/*
 * Shows a screen that fetches the user's points balance and push-message count from the server and
 * writes them into two top buttons. The requests use the phone number saved in "userDataPrefs".
 * Points fall back to the value cached in those preferences when a reply is missing or unreadable,
 * while the push button keeps its layout text. A bottom navigation bar opens other screens and
 * starts with the options item highlighted. Its call item places a call once CALL_PHONE is
 * granted; otherwise it asks for the permission and finishes in onRequestPermissionsResult.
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

public class warranty extends BaseActivity {


    /**
     * Holds this activity so the navigation bar's chat item can open the chat screen.
     */
    private ActivityCommonUtils utils = new ActivityCommonUtils(this);
    /**
     * Handled items return true so the bar marks them as selected; an unknown id returns false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_stock:
                    startActivity(new Intent(getApplicationContext(), start_web.class));
                    return true;
                case R.id.navigation_services:
                    startActivity(new Intent(getApplicationContext(), stations_web.class));
                    return true;
                case R.id.navigation_consultation:
                    utils.startChatActivity();
                    return true;
                case R.id.navigation_dtp:
                    // Without the permission, request code 1 routes the answer to
                    // onRequestPermissionsResult, which calls if access is granted.
                    if (ActivityCompat.checkSelfPermission(warranty.this, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(warranty.this, new String[]
                                        {Manifest.permission.CALL_PHONE},
                                1);
                    } else {
                        callToUs();
                    }
                    return true;
                case R.id.navigation_options:
                    startActivity(new Intent(getApplicationContext(), options.class));
                    return true;
            }
            return false;
        }
    };

    /**
     * Used only when the permission is denied and the system will no longer prompt. The dialog
     * cannot be cancelled, and OK leaves for start_web.
     */
    private void callNeverAskDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Разрешите доступ к телефону в настройках разрешений для приложения.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(getApplicationContext(), start_web.class));
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle("Внимание!");
        alert.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted permission request delivers empty results
        if (requestCode == 1 && grantResults.length > 0) {
            // Only index 0 is read because a single permission was requested.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callToUs();
            } else {
                // This check is false after a denial where further prompts are blocked, so only
                // that case shows the settings dialog; a plain denial shows nothing.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                    callNeverAskDialog();
                }
            }
        }
    }

    /**
     * ACTION_CALL dials without confirmation, so it runs only after CALL_PHONE is known to be
     * granted.
     */
    private void callToUs() {
        Intent phoneCallIntent = new Intent(Intent.ACTION_CALL);
        phoneCallIntent.setData(Uri.parse("tel:+7 (000) 123-45-67"));
        startActivity(phoneCallIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warranty);

        SharedPreferences prefs = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
        // May be null if no number was saved; it is passed unchanged into both request URLs.
        String phone = prefs.getString("phone", null);
        URL urlToPointsServer = NetworkUtils.updatePoints(phone);
        // The result is applied in onPostExecute on the UI thread after the layout is set, so
        // btn_points_top exists by then.
        new updateUserPoints().execute(urlToPointsServer);
        Button btn_points_top = (Button) findViewById(R.id.btn_points_top);
        btn_points_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(warranty.this, points.class);
                startActivity(intent);
            }
        });

        Button btnPushNews = (Button) findViewById(R.id.btn_pushnews);
        btnPushNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(warranty.this, push_list.class);
                startActivity(intent);
            }
        });

        URL urlToPushServer = NetworkUtils.updatePushes(phone);
        // Runs alongside the points task; neither waits for the other.
        new updateUserPushes().execute(urlToPushServer);

        ImageButton ib_start = (ImageButton) findViewById(R.id.ib_start);
        ib_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(warranty.this, start_web.class);
                startActivity(intent);
            }
        });

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Highlights the options item when the screen opens; checking an item this way does not go
        // through the selection listener, so no screen is started.
        navView.getMenu().findItem(R.id.navigation_options).setChecked(true);

    }

    /**
     * Inner class so its callbacks can reach the activity's views and preferences.
     */
    class updateUserPoints extends AsyncTask<URL, Void, String> {

        @Override
        protected String doInBackground(URL... urls) {
            // Stays null on IOException, which onPostExecute handles like an empty reply.
            String res = null;
            try {
                res = NetworkUtils.getResponse(urls[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return res;
        }

        @Override
        protected void onPostExecute(String response) {
            // No reply: shows the cached "points" value, which is null if no fetch has succeeded
            // yet.
            if (response == null || response.equals("")) {
                Button btn_points_top = (Button) findViewById(R.id.btn_points_top);
                SharedPreferences prefs = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                String points = prefs.getString("points", null);
                btn_points_top.setText(points);
            } else {
                try {
                    // A reply such as {"points":"120"} is cached with an asynchronous apply() and
                    // shown as 120.
                    JSONObject reader = new JSONObject(response);
                    String points = reader.getString("points");
                    SharedPreferences prefs = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("points", points);
                    editor.apply();
                    Button btn_points_top = (Button) findViewById(R.id.btn_points_top);
                    btn_points_top.setText(points);
                } catch (JSONException e) {
                    Button btn_points_top = (Button) findViewById(R.id.btn_points_top);
                    SharedPreferences prefs = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                    String points = prefs.getString("points", null);
                    btn_points_top.setText(points);
                    e.printStackTrace();
                }
            }
        }
    }

    class updateUserPushes extends AsyncTask<URL, Void, String> {

        @Override
        protected String doInBackground(URL... urls) {
            String res = null;
            try {
                res = NetworkUtils.getResponse(urls[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return res;
        }

        @Override
        protected void onPostExecute(String response) {
            // The push count is not cached, so any failed or empty reply leaves the button text as
            // it is.
            if (response != null && !response.equals("")) {
                try {
                    JSONObject reader = new JSONObject(response);
                    // For {"pushes":3}, the button shows "3".
                    String pushes = reader.getString("pushes");
                    System.out.println(pushes);
                    Button buttonPush = (Button) findViewById(R.id.btn_pushnews);
                    buttonPush.setText(pushes);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
