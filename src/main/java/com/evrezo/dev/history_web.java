/*
 * Shows the user's history as a web page in a WebView, passing the stored phone number as a query
 * parameter. It swaps in a bundled error page when loading fails and hands any file the page
 * offers to the system download manager. Meanwhile, two background requests keyed by the same
 * phone refresh the points and pushes counters on the top buttons, and the points value is cached
 * in userDataPrefs as a fallback. The top buttons, a home image button and the bottom navigation
 * bar lead to other screens, and the call item goes through a CALL_PHONE permission check answered
 * in onRequestPermissionsResult.
 */
package com.evrezo.dev;

import android.Manifest;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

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

public class history_web extends BaseActivity {

    /**
     * Helper bound to this activity; the navigation bar uses it to open the chat screen.
     */
    private ActivityCommonUtils utils = new ActivityCommonUtils(this);

    /**
     * Shown when the call permission is denied and the system will not prompt again, so it must be
     * granted in settings; the dialog cannot be cancelled, and OK opens start_web.
     */
    private void callNeverAskDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Разрешите доступ к телефону в настройках разрешений для приложения.")
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                startActivity(new Intent(getApplicationContext(), start_web.class));
                            }
                        });
        AlertDialog alert = builder.create();
        alert.setTitle("Внимание!");
        alert.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 1 comes from the navigation call item; other codes are ignored.
        switch (requestCode) {
            case 1: {
                // An empty result array means the request was interrupted, so index 0 is not read.
                if (grantResults.length == 0) return;
                // CALL_PHONE is the only permission requested, so the first result decides. A
                // grant places the call, a denial with no rationale to show opens the settings
                // dialog, and any other denial does nothing.
                if (grantResults[0]
                        == PackageManager.PERMISSION_GRANTED)
                    callToUs();
                else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                    callNeverAskDialog();
                }
                return;
            }

        }
    }

    /**
     * ACTION_CALL dials directly without the dialer and needs CALL_PHONE already granted, which
     * both callers make sure of before calling.
     */
    private void callToUs() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:+7 (000) 000-00-00"));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_web);

        // getString returns null when no phone was saved; the same value feeds both request URLs
        // and the page address.
        String phone = getSharedPreferences("userDataPrefs", MODE_PRIVATE).getString(
                "phone", null);

        URL pointsUserDataRequestUrl = NetworkUtils.updatePoints(phone);
        // The points request runs in the background and sets btn_points_top when its reply
        // arrives.
        new updateUserPoints().execute(pointsUserDataRequestUrl);

        //Кнопка очков сверху
        Button btn_points_top = (Button) findViewById(R.id.btn_points_top);
        btn_points_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(history_web.this, points.class);
                startActivity(intent);
            }
        });

        //Кнопка пушей сверху
        Button btn_pushnews = (Button) findViewById(R.id.btn_pushnews);
        btn_pushnews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(history_web.this, push_list.class);
                startActivity(intent);
            }
        });

        URL UserPushesRequestUrl = NetworkUtils.updatePushes(phone);
        // The pushes count is fetched in the background and written onto btn_pushnews when the
        // reply arrives.
        new updateUserPushes().execute(UserPushesRequestUrl);

        // JavaScript is enabled for the page, and setting a WebViewClient keeps link navigation
        // inside this WebView instead of handing it to a browser.
        WebView wv = findViewById(R.id.history_web);
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This four-argument form of onReceivedError is the older, deprecated callback; on
                // any error it reports, the view loads the bundled asset page instead.
                wv.loadUrl("file:///android_asset/webview_error.html");
            }
        });
        wv.setWebChromeClient(new WebChromeClient());
        // The phone is concatenated into the query string as it is, so a null phone is sent as the
        // text "null".
        wv.loadUrl("https://api.service.example/story/web/history.html?phone=" + phone);
        // Each download the page starts is queued with the system DownloadManager into the public
        // Downloads folder. The file name is guessed from the URL, the content disposition and the
        // MIME type, and a notification stays visible after completion.
        wv.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                DownloadManager.Request request = new DownloadManager.Request(
                        Uri.parse(url));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
                dm.enqueue(request);
                // The toast appears right after the request is queued, before the download itself
                // has finished.
                Toast.makeText(getApplicationContext(), "Файл загружен", Toast.LENGTH_LONG).show();
            }
        });
        ImageButton ib_start = (ImageButton) findViewById(R.id.ib_start);
        ib_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(history_web.this, start_web.class);
                startActivity(intent);
            }
        });

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // The options item is marked checked so the bar highlights it; tapping it still opens the
        // options screen through the listener.
        MenuItem menuItem = navView.getMenu().findItem(R.id.navigation_options);
        menuItem.setChecked(true);

    }

    /**
     * Recognised items return true so the bar shows them as selected, and an unknown id returns
     * false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_consultation:
                    utils.startChatActivity();
                    return true;
                case R.id.navigation_services:
                    startActivity(new Intent(getApplicationContext(), stations_web.class));
                    return true;
                case R.id.navigation_dtp:
                    // Without the permission, the system prompt is shown under request code 1 and
                    // the call waits for onRequestPermissionsResult; with it, the call starts
                    // immediately.
                    if (ActivityCompat.checkSelfPermission(history_web.this, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED)
                        ActivityCompat.requestPermissions(history_web.this,
                                new String[]{Manifest.permission.CALL_PHONE}, 1);
                    else {
                        callToUs();
                    }
                    return true;
                case R.id.navigation_stock:
                    startActivity(new Intent(getApplicationContext(), start_web.class));
                    return true;
                case R.id.navigation_options:
                    startActivity(new Intent(getApplicationContext(), options.class));
                    return true;
            }
            return false;
        }
    };


    /**
     * Fetches points off the main thread; an IOException is logged and the task yields null.
     */
    class updateUserPoints extends AsyncTask<URL, Void, String> {
        protected String doInBackground(URL... requestUrls) {
            String JSONUserData = null;
            try {
                JSONUserData = NetworkUtils.getResponse(requestUrls[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return JSONUserData;
        }

        /**
         * A reply with a "points" field is cached in preferences and shown. With bad JSON, a
         * missing field or no reply, the last cached value is shown instead, which is null if none
         * was ever stored.
         */
        protected void onPostExecute(String JSONUserData) {
            // Store user data in shared preferences
            if (JSONUserData != null && !JSONUserData.equals("")) {
                try {
                    JSONObject userDataJSON = new JSONObject(JSONUserData);
                    String points = userDataJSON.getString("points");
                    SharedPreferences.Editor editor = getSharedPreferences("userDataPrefs", MODE_PRIVATE).edit();
                    editor.putString("points", points);
                    editor.apply();
                    Button btn_points_top = (Button) findViewById(R.id.btn_points_top);
                    btn_points_top.setText(points);
                } catch (JSONException e) {
                    ((Button) findViewById(R.id.btn_points_top)).setText(
                            getSharedPreferences("userDataPrefs", MODE_PRIVATE)
                                    .getString("points", null));
                    e.printStackTrace();
                }
            } else {
                ((Button) findViewById(R.id.btn_points_top)).setText(
                        getSharedPreferences("userDataPrefs", MODE_PRIVATE)
                                .getString("points", null));
            }
        }
    }


    /**
     * Fetches the pushes count like the points task, but the value is only displayed and not
     * cached.
     */
    class updateUserPushes extends AsyncTask<URL, Void, String> {

        protected String doInBackground(URL... requestUrls) {
            String JSONUserData = null;
            try {
                JSONUserData = NetworkUtils.getResponse(requestUrls[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return JSONUserData;
        }

        /**
         * With no reply or malformed JSON, the exception is only logged and btn_pushnews keeps its
         * current text.
         */
        protected void onPostExecute(String JSONUserData) {
            if (JSONUserData != null && !JSONUserData.equals("")) {
                try {
                    JSONObject userDataJSON = new JSONObject(JSONUserData);
                    String pushes = userDataJSON.getString("pushes");
                    // Standard output goes to the system log on Android.
                    System.out.println(pushes);
                    Button btn_pushnews = (Button) findViewById(R.id.btn_pushnews);
                    btn_pushnews.setText(pushes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }
    }

}
