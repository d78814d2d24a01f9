/*
 * Shows a map page in a WebView on a screen that also has a points button, a push-notification
 * button, a start-page shortcut and a bottom navigation bar. onCreate reads the stored phone from
 * the "userDataPrefs" preferences and builds two request URLs with NetworkUtils. It then runs two
 * AsyncTasks, each writing its result into one header button on the main thread. The bar's call
 * item needs the CALL_PHONE runtime permission. If it is missing, the item requests it with code
 * 1, and onRequestPermissionsResult then places the call or, after a permanent refusal, shows a
 * dialog that leads to the start screen.
 */
package com.evrezo.dev;

import android.Manifest;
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
import androidx.core.content.ContextCompat;

import com.evrezo.dev.newpackage.ActivityCommonUtils;
import com.evrezo.dev.newpackage.BaseActivity;
import com.evrezo.dev.utils.NetworkUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.IOException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class map_web extends BaseActivity {
    /**
     * Created with this activity; the navigation listener uses it to open the chat screen.
     */
    private ActivityCommonUtils utils = new ActivityCommonUtils(this);

    /**
     * Shown only when the call permission was refused and the system will no longer ask. Because
     * the dialog cannot be cancelled, OK is its only exit, and OK opens the start_web screen.
     */
    private void callNeverAskDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Разрешите доступ к телефону в настройках разрешений для приложения.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(getApplicationContext(), start_web.class));
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle("Внимание!");
        alert.show();
    }

    /**
     * Handles the answer to the request made with code 1 by the navigation listener. An empty
     * grantResults array, which is what an interrupted request returns, does nothing. On a
     * refusal, shouldShowRequestPermissionRationale returning false means the user chose not to be
     * asked again, so the settings dialog appears. An ordinary refusal stays silent, so the next
     * tap on the call item asks again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callToUs();
            }else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                    callNeverAskDialog();
                }
            }
        }
    }

    /**
     * Uses ACTION_CALL, which dials straight away instead of opening the dialer, so it may run
     * only once CALL_PHONE is granted. Both of its callers check that first.
     */
    private void callToUs(){
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:+7 (900) 555-01-23"));
        startActivity(intent);
    }

    /**
     * Maps each bottom-bar item to one action. Returning true marks the item as handled, so the
     * bar shows it as selected; an id not listed returns false and leaves the selection as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_consultation:
                    utils.startChatActivity();
                    return true;
                case R.id.navigation_stock:
                    startActivity(new Intent(getApplicationContext(), start_web.class));
                    return true;
                case R.id.navigation_services:
                    startActivity(new Intent(getApplicationContext(), stations_web.class));
                    return true;
                case R.id.navigation_dtp:
                    // Checked at tap time. When the permission is missing, the call is not placed
                    // here but later from onRequestPermissionsResult, once the user answers the
                    // request.
                    int permissionCheck = ContextCompat.checkSelfPermission(map_web.this, Manifest.permission.CALL_PHONE);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(map_web.this
                                , new String[]{Manifest.permission.CALL_PHONE}, 1);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_web);

        // Начало блока - баллы и пуш-уведомления
        SharedPreferences pref = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
        // The phone stored under "phone" identifies the user in both server requests; when none is
        // stored, null is passed on to NetworkUtils.
        String phone = pref.getString("phone", null);
        URL pointsUrl = NetworkUtils.updatePoints(phone);
        // The request runs off the main thread, so the points button is filled in by onPostExecute
        // after the layout is already on screen.
        new updateUserPoints().execute(pointsUrl);

        // Переход на экран начисленных баллов
        Button points_top = (Button) findViewById(R.id.btn_points_top);
        points_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(map_web.this, points.class);
                startActivity(intent);
            }
        });

        // Переход на окно пуш-уведомлений
        Button pushNews = (Button) findViewById(R.id.btn_pushnews);
        pushNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(map_web.this, push_list.class);
                startActivity(intent);
            }
        });

        // A separate task for pushes reuses the same phone, so the two header buttons may update
        // in either order.
        URL pushUrl = NetworkUtils.updatePushes(phone);
        new updateUserPushes().execute(pushUrl);
        // Конец блока - баллы и пуш-уведомления

        // Загрузка WebView файла
        final WebView wv = (WebView) findViewById(R.id.mapview_web);
        // JavaScript is turned on for the remote map page; the wide viewport together with
        // overview mode scales the page to the screen width.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.setWebViewClient(new WebViewClient(){
            // On a load error the view switches to a page bundled in the app's assets instead of
            // the WebView's own error screen.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
                wv.loadUrl("file:///android_asset/webview_error.html");
            }
        });
        wv.setWebChromeClient(new WebChromeClient());
        wv.loadUrl("https://api.mapservice.example/mapview/web/index.php");

        // Переход на WebView стартовую страницу с выбором услуги
        ImageButton ib_start = (ImageButton) findViewById(R.id.ib_start);
        ib_start.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(map_web.this, start_web.class);
                startActivity(intent);
            }
        });

        // Компонент навигационного меню
        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        navView.getMenu().findItem(R.id.navigation_options).setChecked(true);
    }

    /**
     * Fetches the user's points in the background and shows them on the header button, keeping the
     * last received value in preferences as a fallback. As an inner class it can call the
     * activity's findViewById and getSharedPreferences directly.
     */
    class updateUserPoints extends AsyncTask<URL, Void, String> {
        @Override
        protected String doInBackground(URL... urls) {
            String responseString = null;
            try {
                // An IOException is only logged and leaves the result null, which onPostExecute
                // treats like an empty answer.
                responseString = NetworkUtils.getResponse(urls[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String s) {
            // There are three outcomes. A body such as {"points":"150"} saves "150" and shows it.
            // Malformed JSON or a missing "points" key shows the saved value instead. A null or
            // empty answer also shows the saved value.
            if(s != null && !s.equals("")){
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String points = jsonObject.getString("points");

                    // Записываем баллы в SharedPreferences
                    SharedPreferences pref = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor userDataEditor = pref.edit();
                    userDataEditor.putString("points", points);
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so a later fallback read already sees this value and the UI
                    // thread is not blocked.
                    userDataEditor.apply();
                    ((Button) findViewById(R.id.btn_points_top)).setText(points);
                } catch (JSONException e) {
                    SharedPreferences pref = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
                    // Before any points have ever been saved, the fallback read returns null.
                    String pointsFromPref = pref.getString("points", null);
                    ((Button) findViewById(R.id.btn_points_top)).setText(pointsFromPref);
                    e.printStackTrace();
                }
            }else{
                SharedPreferences pref = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
                String pointsFromPref = pref.getString("points", null);
                ((Button) findViewById(R.id.btn_points_top)).setText(pointsFromPref);
            }
        }
    }

    /**
     * The same background fetch as the points task, but it reads the "pushes" field and keeps no
     * stored copy. On any failure the push button keeps its current text.
     */
    class updateUserPushes extends AsyncTask<URL, Void, String> {
        @Override
        protected String doInBackground(URL... urls) {
            String responseString = null;
            try {
                responseString = NetworkUtils.getResponse(urls[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String s) {
            if(s != null && !s.equals("")){
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String newPushes = jsonObject.getString("pushes");
                    // On Android, standard output is routed to logcat.
                    System.out.println(newPushes);
                    ((Button) findViewById(R.id.btn_pushnews)).setText(newPushes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
