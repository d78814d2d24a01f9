/*
 * Shows a screen with native controls only: a points button and a news button on top, an image
 * button that returns to start_web, and a bottom navigation bar around a web view. On creation it
 * reads the saved phone from the "userDataPrefs" store and builds two request URLs from it with
 * NetworkUtils. It then starts two background tasks that fetch JSON and write the "points" and
 * "pushes" values onto the top buttons. The points value is also saved back to that store and
 * shown again when a later fetch fails. The bottom bar's call item asks for CALL_PHONE with
 * request code 1, and onRequestPermissionsResult finishes that flow.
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
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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

public class address_web extends BaseActivity  {

    /**
     * Helper built around this activity; in this class it is used only to open the chat screen
     * from the bottom bar.
     */
    private ActivityCommonUtils utils = new ActivityCommonUtils(this);

    /**
     * Maps each bottom-bar item id to a screen; returning true marks the selection handled, while
     * any other id falls through to false so the bar does not treat it as selected.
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
                // With the permission already granted the call starts at once; otherwise the
                // answer arrives later in onRequestPermissionsResult under request code 1, which
                // must match the code used here.
                case R.id.navigation_dtp:
                    if (ActivityCompat.checkSelfPermission(address_web.this,
                            android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(address_web.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    }
                    else
                        callToUs();
                    return true;
            }

            return false;
        }
    };

    /**
     * Used after a denial when the system prompt will no longer appear; setCancelable(false)
     * blocks back and outside taps, so OK, which opens start_web, is the only way out.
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
     * Only request code 1, sent by the bottom bar's call item, is handled; other codes pass
     * through untouched.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // An empty result array means the request was interrupted before the user
                // answered, so neither dialing nor the dialog happens.
                if (grantResults.length == 0) return;
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callToUs();
                } else {
                    // A false rationale right after a denial means the user blocked further
                    // prompts, so the dialog sends them to the settings; a plain denial that can
                    // still be asked again does nothing.
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CALL_PHONE);
                    if (!showRationale) {
                        callNeverAskDialog();
                    }
                }
            }
        }
    }

    /**
     * ACTION_CALL dials directly instead of opening the dialer, which is why both callers reach
     * this only once CALL_PHONE is known to be granted.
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
        setContentView(R.layout.activity_address_web);
        SharedPreferences userDataPrefs = getSharedPreferences("userDataPrefs", MODE_PRIVATE);

        // phone is null when nothing was ever saved under "phone"; it is passed unchanged to both
        // URL builders.
        String phone = userDataPrefs.getString("phone", null);

        URL updatePointsURL = NetworkUtils.updatePoints(phone);

        // The task runs off the main thread and returns to it in onPostExecute, so the button
        // texts change some time after onCreate has finished.
        updateUserPoints pointsTask = new updateUserPoints();
        pointsTask.execute(updatePointsURL);

        Button btnPointsTop = findViewById(R.id.btn_points_top);
        btnPointsTop.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(address_web.this, points.class);
                startActivity(intent);
            }
        });

        Button btnPushNewsTop = findViewById(R.id.btn_pushnews);
        btnPushNewsTop.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(address_web.this, push_list.class);
                startActivity(intent);
            }
        });

        URL updatePushesURL = NetworkUtils.updatePushes(phone);

        updateUserPushes pushesTask = new updateUserPushes();
        pushesTask.execute(updatePushesURL);

        final WebView wv = (WebView) findViewById(R.id.address_web);
        // JavaScript is enabled so the loaded page can run its own scripts, including links that
        // use the "webview:" scheme.
        wv.getSettings().setJavaScriptEnabled(true);

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error replaces the page with a bundled asset page instead of the
                // default error view.
                wv.loadUrl("file:///android_asset/webview_error.html");
            }

            // "webview:" links from the page open the matching native screens
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from trying to load these pseudo-URLs itself;
                // any other URL returns false and loads inside the view as usual.
                if (url.equals("webview:history")) {
                    Intent i = new Intent(address_web.this, history_web.class);
                    startActivity(i);
                    return true;
                } else if (url.equals("webview:lastrec")) {
                    Intent i = new Intent(address_web.this, lastrec_web.class);
                    startActivity(i);
                    return true;
                } else if (url.equals("webview:mapweb")) {
                    Intent i = new Intent(address_web.this, map_web.class);
                    startActivity(i);
                    return true;
                } else
                    return false;
            }
        });

        wv.setWebChromeClient(new WebChromeClient());
        wv.loadUrl("https://api.service.example/webPages/android/record.php");

        ImageButton new_cost_back = (ImageButton) findViewById(R.id.ib_start);
        new_cost_back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(address_web.this, start_web.class);
                startActivity(intent);
            }
        });

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        navView.getMenu().findItem(R.id.navigation_options).setChecked(true);

    }

    /**
     * Fetches the user's points and shows them on the top points button; the value last stored
     * under "points" in userDataPrefs is the fallback when no usable reply arrives.
     */
    class updateUserPoints extends AsyncTask<URL, Void, String> {

        @Override
        protected String doInBackground(URL... params) {
            URL url = params[0];
            String responseString = null;
            try {
                // An IOException leaves responseString null, which onPostExecute treats the same
                // as an empty reply.
                responseString = NetworkUtils.getResponse(url);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return responseString;
        }

        @Override
        protected void onPostExecute(String jsonString) {

            // Null or empty reply: shows the cached points, which are null when no earlier fetch
            // succeeded.
            if (jsonString == null || jsonString.equals("")){
                Button btnPointsTop = findViewById(R.id.btn_points_top);
                SharedPreferences userDataPrefs = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                btnPointsTop.setText(userDataPrefs.getString("points", null));
            } else {
                try {
                    JSONObject jsonObj = new JSONObject(jsonString);

                    // getString throws JSONException when "points" is missing, which moves control
                    // to the catch below; a reply of {"points":120} is read as "120", stored and
                    // shown.
                    String points_off = jsonObj.getString("points");

                    SharedPreferences userDataPrefs = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                    SharedPreferences.Editor ed = userDataPrefs.edit();
                    ed.putString("points", points_off);
                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // other screens reading "points" see the new value immediately.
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
     * Fetches the news count for the top news button; nothing is cached, so after a failed, empty
     * or malformed reply the button keeps whatever text it already had.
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

                    // A reply of {"pushes":3} sets the button text to "3"; a missing key throws
                    // and the button is left unchanged.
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
