/*
 * Loads a remote page into a WebView, passing the saved phone as a query parameter, and otherwise
 * behaves like the other bottom-bar screens. On creation it starts background requests for the
 * points balance and the push count and writes their results onto the top buttons, caching points
 * in "userDataPrefs". The bottom navigation listener opens other screens, the chat helper or a
 * phone call. The call goes through a CALL_PHONE request that is answered in
 * onRequestPermissionsResult with request code 1. An image button leads to start_web, and the bar
 * shows the options item as current.
 */
package com.evrezo.dev;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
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

public class lastrec_web extends BaseActivity {

    /**
     * Bound to this activity; it is used only to start the chat from the bottom bar.
     */
    private ActivityCommonUtils utils;

    public lastrec_web(){
        this.utils = new ActivityCommonUtils(this);
    }

    /**
     * Shown only when the call permission can no longer be requested from the app. The user must
     * go to settings, and the single OK button moves on to start_web.
     */
    private void callNeverAskDialog() {
        AlertDialog.Builder neverAskDialog = new AlertDialog.Builder(this);
        neverAskDialog.setMessage("Разрешите доступ к телефону в настройках разрешений для приложения.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(getApplicationContext(), start_web.class));
                    }
                });
        AlertDialog neverAskDialogError = neverAskDialog.create();
        neverAskDialogError.setTitle("Внимание!");
        neverAskDialogError.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0){
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                callToUs();
            } else {
                // A false rationale flag after a denial means the prompt will not be shown again,
                // so only that case gets the settings dialog. A denial that can still be asked
                // again is silent.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)){
                    callNeverAskDialog();
                }
            }
        }
    }

    /**
     * Dials at once with ACTION_CALL, which needs CALL_PHONE granted. It is called only after the
     * permission check succeeds or the grant arrives.
     */
    private void callToUs() {
        Intent intentCall = new Intent(Intent.ACTION_CALL);
        intentCall.setData(Uri.parse("tel:+7 (000) 000-00-00"));
        startActivity(intentCall);
    }


    // Нижнее меню навигации слушатель
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        // True selects the tapped item in the bar. Unknown ids return false, so the selection does
        // not change.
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
                    // When the permission is missing the call waits for the user's answer, which
                    // is delivered to onRequestPermissionsResult with code 1.
                    if (ActivityCompat.checkSelfPermission(lastrec_web.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(lastrec_web.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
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
     * The lint suppression covers the setJavaScriptEnabled call further down.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lastrec_web);

        SharedPreferences prefsUserData = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
        // A missing "phone" entry gives null here. It is passed as is to both URL builders and to
        // the page query below.
        String userPhone = prefsUserData.getString("phone", null);

        // Нопка баланса бонусны баллов
        URL pointsUrl = NetworkUtils.updatePoints(userPhone);
        // The result is delivered on the main thread after onCreate returns, so the button lookup
        // in onPostExecute finds the inflated view.
        new updateUserPoints().execute(pointsUrl);

        Button btnPoints = findViewById(R.id.btn_points_top);
        btnPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentPoints = new Intent(lastrec_web.this, points.class);
                startActivity(intentPoints);
            }
        });

        Button btnPush = findViewById(R.id.btn_pushnews);
        btnPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentPush = new Intent(lastrec_web.this, push_list.class);
                startActivity(intentPush);
            }
        });
        URL pushesURL = NetworkUtils.updatePushes(userPhone);
        // The push count request runs the same way; its result becomes the text of btn_pushnews.
        new updateUserPushes().execute(pushesURL);

        // Web story
        final String phoneArg = "?phone=" + userPhone;
        final WebView storyWebView = (WebView) findViewById(R.id.lastrec_web);
        // The page runs JavaScript. Without this setting its scripts would not execute in the
        // WebView.
        storyWebView.getSettings().setJavaScriptEnabled(true);
        storyWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                storyWebView.loadUrl("file:///android_asset/webview_error.html");
            }
        });
        // With no WebChromeClient set, the WebView does not show JavaScript dialogs such as alert.
        // The default client lets them appear.
        storyWebView.setWebChromeClient(new WebChromeClient());
        storyWebView.loadUrl("https://api.service.example/story/web/lastrec.html" + phoneArg);

        ImageButton ibStart = findViewById(R.id.ib_start);
        ibStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentStart = new Intent(lastrec_web.this, start_web.class);
                startActivity(intentStart);
            }
        });


        // Нижнее меню - кнопки навигации
        BottomNavigationView navView = findViewById(R.id.nav_view);

        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // The options item is checked when the screen is built. This activity has no onResume, so
        // the mark is set only once.
        navView.getMenu().findItem(R.id.navigation_options).setChecked(true);
    }

    /**
     * Fetches the points balance. An IOException in getResponse leaves response null, and that
     * null reaches onPostExecute.
     */
    class updateUserPoints extends AsyncTask<URL, Void, String> {
        @Override
        protected String doInBackground(URL... params) {
            URL url = params[0];
            String response = null;
            try {
                response = NetworkUtils.getResponse(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            // For example, {"points":"80"} saves "80" under "points" and shows it on the button. A
            // null or empty body, a parse error or a missing "points" key all fall back to the
            // stored value, which is null if none was ever saved.
            if (response != null && !response.equals("")){
                try {
                    JSONObject jsonPoints = new JSONObject(response);
                    String userPoints = jsonPoints.getString("points");
                    SharedPreferences.Editor customPrefsUpdatePoints = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE).edit();
                    customPrefsUpdatePoints.putString("points", userPoints);
                    // The editor commits in the background, but reads through getSharedPreferences
                    // see the new value immediately.
                    customPrefsUpdatePoints.apply();
                    Button btnPoints = findViewById(R.id.btn_points_top);
                    btnPoints.setText(userPoints);
                } catch (JSONException e) {
                    Button btnPoints = findViewById(R.id.btn_points_top);
                    SharedPreferences prefs = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
                    String userPoints = prefs.getString("points", null);
                    btnPoints.setText(userPoints);
                    e.printStackTrace();
                }
            } else {
                Button btnPoints = findViewById(R.id.btn_points_top);
                SharedPreferences prefs = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
                String userPoints = prefs.getString("points", null);
                btnPoints.setText(userPoints);
            }
        }
    }

    /**
     * Fetches the push count. With no cache, any failure leaves btn_pushnews unchanged.
     */
    class updateUserPushes extends AsyncTask<URL, Void, String> {
        @Override
        protected String doInBackground(URL... params) {
            URL url = params[0];
            String response = null;
            try {
                response = NetworkUtils.getResponse(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            if (response != null && !response.equals("")){
                try {
                    JSONObject jsonPushes = new JSONObject(response);
                    // A numeric "pushes" value is returned as text, so 5 is shown as "5".
                    String userPushesCount = jsonPushes.getString("pushes");
                    System.out.println(userPushesCount);
                    Button btnPushes = findViewById(R.id.btn_pushnews);
                    btnPushes.setText(userPushesCount);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
