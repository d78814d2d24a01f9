/*
 * Shows the station list as a remote web page inside a WebView, with the same header counts and
 * bottom bar as the native station screen. `onCreate` starts two AsyncTasks that refresh points
 * and notification counts from the server using the phone stored in "userDataPrefs". The WebView
 * gets its handlers before the page loads: a local error page on load failures, interception of
 * "webview:mapweb" to open `map_web`, and a JavaScript object named "valid" whose `performClick`
 * takes a JSON string for the chosen station and opens `address_new` with its fields as extras.
 * The call item of the bar runs the CALL_PHONE permission check, then
 * `onRequestPermissionsResult`, then `callToUs`.
 */
package com.evrezo.dev;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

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

public class stations_web extends BaseActivity {

    /**
     * Takes this activity as its context; only the consultation menu item uses it, to open the
     * chat screen.
     */
    private ActivityCommonUtils utils = new ActivityCommonUtils(this);

    /**
     * Five item ids are handled and return true, so the tapped item shows as selected; an unknown
     * id returns false.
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
                    // The services item starts a new instance of this same screen on top of the
                    // current one.
                    startActivity(new Intent(getApplicationContext(), stations_web.class));
                    return true;

                case R.id.navigation_consultation:
                    utils.startChatActivity();
                    return true;

                case R.id.navigation_options:
                    startActivity(new Intent(getApplicationContext(), options.class));
                    return true;

                case R.id.navigation_dtp:
                    // The call is placed only once CALL_PHONE is granted: either right away here
                    // or later from `onRequestPermissionsResult` with request code
                    // CALL_EXTERNAL_PERMISSION.
                    if (ActivityCompat.checkSelfPermission(stations_web.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(stations_web.this, new String[]{Manifest.permission.CALL_PHONE}, CALL_EXTERNAL_PERMISSION);
                    } else {
                        callToUs();
                    }
                    return true;
            }
            return false;
        }

    };

    /**
     * Links the CALL_PHONE request to its case in `onRequestPermissionsResult`; any other request
     * code falls through that switch and is ignored.
     */
    private static final int CALL_EXTERNAL_PERMISSION = 1;

    //показываем диалог если пользователь нажал галочку "больше не спрашивать"
    private void callNeverAskDialog () {
        // Not cancellable; pressing OK leaves for `start_web`.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Разрешите доступ к телефону в настройках разрешений для приложения.").setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                startActivity(new Intent(getApplicationContext(), start_web.class));
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setTitle("Внимание!");
        alertDialog.show();
    }

    //вызов телефона при разрешении его использования пользователем
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CALL_EXTERNAL_PERMISSION: {
                // No results means the request got no answer, so neither a call nor the dialog
                // follows.
                if (grantResults.length == 0) return;
                // 0 equals PackageManager.PERMISSION_GRANTED.
                if  (grantResults[0] == 0){

                    callToUs();
                } else {
                    // When the rationale check is false after a denial, the system prompt will not
                    // appear again, so the dialog asks the user to enable the permission in
                    // settings.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {

                        callNeverAskDialog();
                    }
                }
                return;
            }
        }
    }

    //вызов телефона при разрешении его использования пользователем
    @SuppressLint("MissingPermission")
    private void callToUs(){
        // ACTION_CALL starts the call immediately and requires CALL_PHONE, which the callers
        // ensure before reaching this method.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:+7 (000) 000-00-00"));
        startActivity(callIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stations_web);

        // A missing phone gives null, which is still passed to `NetworkUtils` to build both
        // request URLs.
        SharedPreferences preferences = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
        String userPhone = preferences.getString("phone", null);

        //обновляем количество баллов при открытии экрана
        URL updatePointsURL = NetworkUtils.updatePoints(userPhone);
        // The result arrives asynchronously and is applied to `btn_points_top` in `onPostExecute`
        // on the main thread.
        new updateUserPoints().execute(updatePointsURL);

        //переход на экран баллов
        findViewById(R.id.btn_points_top).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent_points = new Intent(stations_web.this, points.class);
                startActivity(intent_points);
            }
        });

        //переход на список уведомлений
        findViewById(R.id.btn_pushnews).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent_pushnews = new Intent(stations_web.this, push_list.class);
                startActivity(intent_pushnews);
            }
        });

        //обновляем количество уведомлений при открытии экрана
        URL updatePushesURL = NetworkUtils.updatePushes(userPhone);
        // Runs alongside the points task; the order in which the two finish does not matter
        // because each one updates only its own button.
        new updateUserPushes().execute(updatePushesURL);

        final WebView wv = (WebView) findViewById(R.id.stations_web);
        // JavaScript must be on for the page to call the "valid" interface registered below.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setWebViewClient(
                new WebViewClient(){
                        @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
                            // Any main-page load error swaps the page for the bundled
                            // webview_error.html asset.
                            wv.loadUrl("file:///android_asset/webview_error.html");
                }
        @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url){
                            // Only the exact string webview:mapweb opens `map_web` and stops the
                            // load; returning false lets the WebView load every other URL itself.
                            if(url.equals("webview:mapweb")){
                                Intent i = new Intent(stations_web.this, map_web.class);
                                startActivity(i);
                                return true;
                            }else return false;
                }
        });
        // страница вызывает performClick при выборе станции
        wv.addJavascriptInterface(new Object() {
            // The annotation is what exposes this method to the page's JavaScript, and the WebView
            // calls it on a background thread rather than the UI thread.
            @JavascriptInterface
            public void performClick(String formData) {
                try {
                    // Needs a JSON object with the string keys data-station, data-phone, data-addr
                    // and data-nav; if any is missing, `getString` throws and no screen opens. For
                    // example,
                    // {"data-station":"A","data-phone":"p","data-addr":"x","data-nav":"n"} gives
                    // extras station "A", title made of the fixed first line, a newline and "A",
                    // phone_web "p", addr_web "x", and nav_web "n".
                    JSONObject jsonForm = new JSONObject(formData);
                    String stationName = jsonForm.getString("data-station");
                    String stationPhone = jsonForm.getString("data-phone");
                    String stationAddr = jsonForm.getString("data-addr");
                    String stationNav = jsonForm.getString("data-nav");
                    Intent intent = new Intent(stations_web.this, address_new.class);
                    String title = "ТЕХЦЕНТР ГАЛС\n" + stationName;
                    intent.putExtra("station", stationName);
                    intent.putExtra("title", title);
                    intent.putExtra("phone_web", stationPhone);
                    intent.putExtra("addr_web", stationAddr);
                    intent.putExtra("nav_web", stationNav);
                    startActivity(intent);
                } catch (JSONException ex) {
                    System.out.println("asdasdas");
                    ex.printStackTrace();
                }
            }
        }, "valid");
        // A default WebChromeClient is attached; without any chrome client, the WebView does not
        // show JavaScript alert dialogs.
        wv.setWebChromeClient(new WebChromeClient());
        // Loaded last, so the first page already has the error handler, link interception and the
        // "valid" object in place.
        wv.loadUrl("https://api.carservice.example/webPages/android/stations.php");

        findViewById(R.id.ib_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(stations_web.this, start_web.class);
                startActivity(intent);
            }

        });

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        MenuItem menuItem = navView.getMenu().findItem(R.id.navigation_services);
        // Highlights the services item without calling the listener, so no new screen is started.
        menuItem.setChecked(true);
    }
    /**
     * Fetches the current points count for the header; the result goes to the preferences and to
     * `btn_points_top`.
     */
    class updateUserPoints extends AsyncTask<URL, Void, String> {

        @Override
        protected String doInBackground(URL... params) {
            // Only params[0] is read; an IOException is logged, and the null result leads
            // `onPostExecute` to the saved value.
            URL url = params[0];
            String updatePointsResults = null;
            try {
                updatePointsResults = NetworkUtils.getResponse(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return updatePointsResults;
        }
        @Override
        protected void onPostExecute(String updatePointsResults) {
            //записываем обновленное количество баллов
            if (updatePointsResults != null && !updatePointsResults.equals("")) {
                try {
                    String userPoints = null;
                    JSONObject pointsJson = new JSONObject(updatePointsResults);
                    userPoints = pointsJson.getString("points");

                    SharedPreferences.Editor pointsWriter = getSharedPreferences("userDataPrefs", MODE_PRIVATE).edit();
                    pointsWriter.putString("points", userPoints);
                    pointsWriter.apply();

                    Button userPointsTop = (Button) findViewById(R.id.btn_points_top);
                    userPointsTop.setText(userPoints);
                } catch (JSONException e) {
                    // A missing saved value makes `getString` return null, and that null is set as
                    // the button text.
                    SharedPreferences preferences = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                    String userPoints = preferences.getString("points", null);
                    Button userPointsTop = (Button) findViewById(R.id.btn_points_top);
                    userPointsTop.setText(userPoints);
                    e.printStackTrace();
                }
            } else {
                SharedPreferences preferences = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                String userPoints = preferences.getString("points", null);
                TextView userPointsTop = (Button) findViewById(R.id.btn_points_top);
                userPointsTop.setText(userPoints);
            }
        }
    }


    /**
     * Fetches the notification count for the header; unlike the points task, nothing is persisted.
     */
    class updateUserPushes extends AsyncTask<URL, Void, String> {

        @Override
        protected String doInBackground(URL... params) {
            URL url = params[0];
            String updatePushesResults = null;
            try {
                updatePushesResults = NetworkUtils.getResponse(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return updatePushesResults;
        }
        @Override
        protected void onPostExecute(String updatePushesResults) {

            // Only a non-empty response that parses and contains "pushes" changes `btn_pushnews`;
            // in every other case the button keeps its current text.
            if (updatePushesResults != null && !updatePushesResults.equals("")) {
                try {
                    String userPushes;
                    JSONObject pushesJson = new JSONObject(updatePushesResults);
                    userPushes = pushesJson.getString("pushes");
                    System.out.println(userPushes);
                    //записываем обновленное количество уведомлений
                    ((Button) findViewById(R.id.btn_pushnews)).setText(userPushes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
