/*
 * Shows the user's push-notification list as a web page in a WebView, under the same header of
 * points and push-count buttons. onCreate reads the stored phone from "userDataPrefs", starts
 * AsyncTasks for the points and the push count, and loads the list page with the phone URL-encoded
 * as a query parameter. A WebViewClient intercepts custom links: one opens the grade screen, one
 * reloads the list, and tg: links go to the Telegram app or to its web site. A load error swaps in
 * a bundled error page. The page can call JSInterface.updateUserPushes to refetch the push count
 * with the same task onCreate uses. Bottom navigation and call-permission handling lead to the
 * same screens and use the same request code 1.
 */
package com.evrezo.dev;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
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
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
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

public class push_list extends BaseActivity {

    /**
     * Helper bound to this activity; only the consultation navigation item uses it.
     */
    private ActivityCommonUtils utils = new ActivityCommonUtils(this);

    /**
     * Shown only after a refusal with no rationale left to show. It can't be dismissed without
     * tapping OK, which opens start_web.
     */
    private void callNeverAskDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Разрешите доступ к телефону в настройках разрешений для приложения.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent myIntent = new Intent(getApplicationContext(), start_web.class);
                        startActivity(myIntent);
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.setTitle("Внимание!");
        alert11.show();
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] perm, int[] res) {
        super.onRequestPermissionsResult(code, perm, res);
        switch (code) {
            case 1:
                if (res.length == 0) return;
                if (res[0] == PackageManager.PERMISSION_GRANTED) {
                    callToUs();
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(push_list.this,
                            Manifest.permission.CALL_PHONE)) {
                        callNeverAskDialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * ACTION_CALL dials immediately and needs CALL_PHONE, so it is reached only once that
     * permission is granted.
     */
    private void callToUs() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:+7 (000) 123-45-67"));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_list);

        SharedPreferences preferences = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
        // May be null if no phone was stored; it is passed as-is to the URL builders and to the
        // page URL.
        final String phone = preferences.getString("phone", null);

        URL pointsUrl = NetworkUtils.updatePoints(phone);
        // Independent of the push task and the page load; each touches only its own view.
        new updateUserPoints().execute(pointsUrl);

        final Button pointsBtn = findViewById(R.id.btn_points_top);
        pointsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pointsIntent = new Intent(push_list.this, points.class);
                startActivity(pointsIntent);
            }
        });

        Button pushBtn = findViewById(R.id.btn_pushnews);
        pushBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new copy of this same screen on top, which loads the list and counts
                // afresh.
                Intent pushesIntent = new Intent(push_list.this, push_list.class);
                startActivity(pushesIntent);
            }
        });

        URL pushesUrl = NetworkUtils.updatePushes(phone);
        new updateUserPushes().execute(pushesUrl);

        // Created first so it can be added at 461 before loadUrl. WebView exposes an added object
        // only to pages loaded after it is added, so adding it after loadUrl would hide it from
        // the first page.
        JavaScriptInterface JSInterface = new JavaScriptInterface(this);
        final WebView webView = findViewById(R.id.push_list_web);
        // The list page's script and the JSInterface bridge both need JavaScript turned on.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // Replaces the failed page with a bundled asset, so the user sees a local error page
            // instead of the WebView's default one.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                webView.loadUrl("file:///android_asset/webview_error.html");
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Exact string match: this link opens the grade screen and the WebView doesn't try
                // to load it.
                if (url.equals("autopilot://grade_activity")) {
                    Intent myIntent = new Intent(push_list.this, grade.class);
                    startActivity(myIntent);
                    return true;
                }

                // the page asks for a refresh of the list; the link itself is not loaded
                if (url.equals("app://push")) {
                    webView.reload();
                    return true;
                }

                // Restricting the intent to the Telegram package keeps other apps from taking the
                // link. When it isn't installed, startActivity throws ActivityNotFoundException
                // and the WebView loads the Telegram site instead.
                if (url.startsWith("tg:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setPackage("org.telegram.messenger");
                    try {
                        startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException ex) {
                        webView.loadUrl("https://telegram.org/");
                        return true;
                    }
                }
                // Any other URL gets the default handling, which lets the WebView load it itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The page reaches this object as window.JSInterface.
        webView.addJavascriptInterface(JSInterface, "JSInterface");
        // Uri.encode escapes characters in the phone that would break the query: a leading "+"
        // becomes "%2B", and spaces become "%20".
        webView.loadUrl("https://api.service.example/pushList2/web/index.php?phone=" + Uri.encode(phone));

        ImageButton startButton = findViewById(R.id.ib_start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startIntent = new Intent(push_list.this, start_web.class);
                startActivity(startIntent);
            }
        });

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Marks the options item as the current one in the bar.
        navView.getMenu().findItem(R.id.navigation_options).setChecked(true);
    }

    /**
     * Returns true for the five handled ids so the tapped item shows as selected, and false
     * otherwise. navigation_dtp either requests CALL_PHONE, with the answer handled in
     * onRequestPermissionsResult, or calls at once.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_stock:
                    Intent mainIntent = new Intent(getApplicationContext(), start_web.class);
                    startActivity(mainIntent);
                    return true;
                case R.id.navigation_consultation:
                    utils.startChatActivity();
                    return true;
                case R.id.navigation_options:
                    Intent optionsIntent = new Intent(getApplicationContext(), options.class);
                    startActivity(optionsIntent);
                    return true;
                case R.id.navigation_services:
                    Intent servicesIntent = new Intent(getApplicationContext(), stations_web.class);
                    startActivity(servicesIntent);
                    return true;
                case R.id.navigation_dtp:
                    if (ActivityCompat.checkSelfPermission(push_list.this,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(push_list.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else {
                        callToUs();
                    }
                    return true;
            }
            return false;
        }
    };

    /**
     * Points task. A null reply (IOException), an empty one or an unparsable one shows the last
     * saved points; a good one shows the fresh value and saves it.
     */
    class updateUserPoints extends AsyncTask<URL, Void, String> {

        @Override
        protected String doInBackground(URL... params) {
            URL pointsUrl = params[0];
            String pointsResponse = null;
            try {
                pointsResponse = NetworkUtils.getResponse(pointsUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return pointsResponse;
        }

        @Override
        protected void onPostExecute(String pointsResponse) {
            if (pointsResponse != null && !pointsResponse.equals("")) {
                try {
                    JSONObject jsonResponse = new JSONObject(pointsResponse);
                    // Throws JSONException if "points" is missing. A numeric value comes back as
                    // text, e.g. 150 becomes "150".
                    String userPoints = jsonResponse.getString("points");

                    SharedPreferences sharedPref = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("points", userPoints);
                    // The saved value is the fallback for later failed or malformed replies.
                    editor.apply();

                    final Button pointsBtn = findViewById(R.id.btn_points_top);
                    pointsBtn.setText(userPoints);
                } catch (JSONException e) {
                    final Button pointsBtn = findViewById(R.id.btn_points_top);
                    SharedPreferences pref = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
                    pointsBtn.setText(pref.getString("points", null));
                    e.printStackTrace();
                }
            } else {
                final Button pointsBtn = findViewById(R.id.btn_points_top);
                SharedPreferences pref = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
                pointsBtn.setText(pref.getString("points", null));
            }
        }
    }

    /**
     * Push-count task, started from onCreate and from the page through JSInterface. It writes only
     * the push button's text; on failure the button keeps its current text.
     */
    class updateUserPushes extends AsyncTask<URL, Void, String> {

        @Override
        protected String doInBackground(URL... params) {
            URL pushesUrl = params[0];
            String pushesResponse = null;
            try {
                pushesResponse = NetworkUtils.getResponse(pushesUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return pushesResponse;
        }

        @Override
        protected void onPostExecute(String pushesResponse) {
            if (pushesResponse != null && !pushesResponse.equals("")) {
                try {
                    JSONObject jsonResponse = new JSONObject(pushesResponse);
                    String userPushes = jsonResponse.getString("pushes");
                    // Prints the raw count to standard output, which Android sends to the log.
                    System.out.println(userPushes);

                    final Button pushesBtn = findViewById(R.id.btn_pushnews);
                    pushesBtn.setText(userPushes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public class JavaScriptInterface {
        private Activity activity;

        public JavaScriptInterface(push_list activity){
            this.activity = activity;
        }

        @JavascriptInterface
        public void updateUserPushes(){
            SharedPreferences preferences = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
            String phone = preferences.getString("phone", null);

            URL pushesUrl = NetworkUtils.updatePushes(phone);
            new updateUserPushes().execute(pushesUrl);
        }
    }
}
