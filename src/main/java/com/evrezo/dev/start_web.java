/*
 * Home screen activity that shows the user's points and active-offer counts, hosts a remote page
 * in a WebView, and routes the bottom navigation. onCreate reads the stored phone from
 * "userDataPrefs" and starts two background tasks whose results are written onto the points and
 * push buttons. The points value is cached under "points" and shown again whenever a later fetch
 * fails. Links inside the page with a "webview:" address open native screens instead of loading.
 * The call item in the navigation asks for CALL_PHONE first, and onRequestPermissionsResult then
 * places the call or sends the user to grant it in settings.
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

public class start_web extends BaseActivity {
    /**
     * Built with this activity at field initialisation; shared by the navigation listener and the
     * WebView link handler to open the chat screen.
     */
    private ActivityCommonUtils utils = new ActivityCommonUtils(this);

    /**
     * Each handled item returns true so the navigation view marks it selected; an unknown id
     * returns false and leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_stock:
                    // Starts a fresh instance of this same screen on top of the current one, which
                    // reloads the page and both counters.
                    Intent intStart = new Intent(getApplicationContext(), start_web.class);
                    startActivity(intStart);
                    return true;
                case R.id.navigation_services:
                    Intent intServices = new Intent(getApplicationContext(), stations_web.class);
                    startActivity(intServices);
                    return true;
                case R.id.navigation_consultation:
                    utils.startChatActivity();
                    return true;
                case R.id.navigation_options:
                    Intent intOptions = new Intent(getApplicationContext(), options.class);
                    startActivity(intOptions);
                    return true;
                case R.id.navigation_dtp:
                    // Without the permission the call is deferred: the request is sent with code 1
                    // and the call is made later in onRequestPermissionsResult once the user
                    // grants it.
                    if(ActivityCompat.checkSelfPermission(start_web.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(start_web.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else callToUs();
                    return true;
            }
            return false;
        }
    };

    /**
     * Shown after a denial where the system will no longer show its own prompt, so the only route
     * left is the app's permission settings. The dialog cannot be cancelled, and OK opens a new
     * start_web screen.
     */
    private void callNeverAskDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Разрешите доступ к телефону в настройках разрешений для приложения.")
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent ints = new Intent(getApplicationContext(), start_web.class);
                                startActivity(ints);
                            }
                        });
        AlertDialog alert = builder.create();
        alert.setTitle("Внимание!");
        alert.show();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // при отмене запроса массив результатов пуст
        if(requestCode == 1 && grantResults.length > 0) {
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                callToUs();
            } else if(!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                callNeverAskDialog();
            }
        }
    }

    /**
     * ACTION_CALL places the call at once without opening the dialer, so it runs only after the
     * CALL_PHONE check or grant above.
     */
    private void callToUs () {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:+7 (000) 123-45-67"));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_web);


        // обновляем количество баллов
        SharedPreferences sPref = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
        // The phone is null if it was never saved, and it is passed unchanged to build both
        // request URLs.
        String phone = sPref.getString("phone", null);
        URL updPointsURL = NetworkUtils.updatePoints(phone);
        // Runs asynchronously, so onCreate continues and the points button keeps its layout text
        // until onPostExecute replaces it.
        new updateUserPoints().execute(updPointsURL);

        // переход на активити баллов
        Button btnPoints = findViewById(R.id.btn_points_top);
        btnPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent p = new Intent(start_web.this, points.class);
                startActivity(p);
            }
        });

        // переход на список пуш-уведомлений
        Button btnPush = findViewById(R.id.btn_pushnews);
        btnPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pl = new Intent(start_web.this, push_list.class);
                startActivity(pl);
            }
        });

        // количество активных акций пользователя
        URL updPushes = NetworkUtils.updatePushes(phone);
        // Same pattern as the points request. The push button text changes only if this response
        // parses.
        new updateUserPushes().execute(updPushes);

        WebView wv;
        wv = (WebView)findViewById(R.id.start_web);

        WebSettings webSettings = wv.getSettings();
        // Needed so the page's scripts run, including any that trigger the "webview:" links
        // handled below.
        webSettings.setJavaScriptEnabled(true);

        // Setting a client keeps page navigation inside this WebView and lets the app intercept
        // selected URLs before they load.
        wv.setWebViewClient(new WebViewClient() {
            // при ошибке загрузки показываем локальную страницу ошибки
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Replaces the failed page with a bundled asset page in the same WebView.
                wv.loadUrl("file:///android_asset/webview_error.html");
            }
            // обрабатываем url-переходы
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // приступаем к обработке своих url-переходов:
                if (url.equals("webview:consultation")) {
                    // вызываем активити чат(консультация)
                    utils.startChatActivity();
                    return (true);
                }
                if (url.equals("webview:vip")) {
                    // вызываем активити VIP
                    Intent v = new Intent(start_web.this, vip.class);
                    startActivity(v);
                    return (true);
                }
                if (url.equals("webview:abonement")) {
                    // вызываем активити "Абонемент"
                    Intent ab = new Intent(start_web.this, abonement.class);
                    startActivity(ab);
                    return (true);
                }
                if (url.equals("webview:history")) {
                    // вызываем активити "История"
                    Intent h = new Intent(start_web.this, history_web.class);
                    startActivity(h);
                    return (true);
                }
                if (url.equals("webview:lastrec")) {
                    // вызываем активити "Последние записи"
                    Intent lr = new Intent(start_web.this, lastrec_web.class);
                    startActivity(lr);
                    return (true);
                }
                // Matches "tel:" anywhere in the URL. ACTION_DIAL only fills in the dialer, so
                // unlike callToUs it needs no CALL_PHONE permission.
                if (url.contains("tel:")){
                    // вызываем телефон набора номера
                    Intent t = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(t);
                    return (true);
                }
                // Map links leave the WebView through ACTION_VIEW, so the system picks a matching
                // app or browser.
                if (url.contains("yandex.ru/maps")){
                    // вызываем Яндекс карту или приложение
                    Intent y = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(y);
                    return (true);
                }
                if (url.equals("webview:mapweb")) {
                    // вызываем активити карты
                    Intent map = new Intent(start_web.this, map_web.class);
                    startActivity(map);
                    return (true);
                }
                // не наш url - вернем FALSE;
                return (false);
            }
        });
        wv.setWebChromeClient(new WebChromeClient());
        // This first load goes through the client above, so a failure here also shows the local
        // error page.
        wv.loadUrl("https://api.carservice.example/webPages/android/index.php");


        ImageButton ibStart = findViewById(R.id.ib_start);
        ibStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header button reopens this screen as a new instance, like the stock
                // navigation item.
                Intent start = new Intent(start_web.this, start_web.class);
                startActivity(start);
            }
        });

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // чтобы при повторном запуске активити, действительно активити выделился
        MenuItem item = navView.getMenu().findItem(R.id.navigation_stock);
        item.setChecked(true);
    }

    /**
     * doInBackground runs off the main thread and turns an IOException into a null result.
     * onPostExecute runs on the UI thread and either saves and shows the new value or shows the
     * cached one. Example: the response {"points":"150"} stores "150" and shows it on the button.
     * A null, empty or unparseable response shows the last saved value, or null text if nothing
     * was ever saved.
     */
    class updateUserPoints extends AsyncTask<URL, Void, String> {
        @Override
        protected String doInBackground(URL... urls) {
            String s = null;
            try {
                s = NetworkUtils.getResponse(urls[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return s;
        }
        @Override
        protected void onPostExecute(String points) {
            // если нет ошибок в запросе
            if (points != null && !points.equals("")) {
                try {
                    JSONObject obj = new JSONObject(points);
                    // getString throws JSONException when the key is absent, which sends control
                    // to the cached-value fallback below.
                    String points_disc = obj.getString("points");
                    // сохраняем общую сумму очков
                    SharedPreferences sPref = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                    SharedPreferences.Editor ed = sPref.edit();
                    ed.putString("points", points_disc);
                    // apply writes in the background. The fallback branches read this same key on
                    // later failures.
                    ed.apply();
                    // полученное значение кладем на кнопку баллов
                    Button btnP = findViewById(R.id.btn_points_top);
                    btnP.setText(points_disc);
                } catch (JSONException e) {
                    // если ошибка, то возьмем из памяти старое значение
                    SharedPreferences sPref = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                    String oldPoints = sPref.getString("points", null);
                    Button btnP = findViewById(R.id.btn_points_top);
                    btnP.setText(oldPoints);
                    e.printStackTrace();
                }
            } else {
                SharedPreferences sPref = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                String oldPoints = sPref.getString("points", null);
                Button btnP = findViewById(R.id.btn_points_top);
                btnP.setText(oldPoints);
            }
        }
    }

    /**
     * Fetches the active-offer count the same way as the points task, but caches nothing. On a
     * null, empty or malformed response the push button keeps its current text.
     */
    class updateUserPushes extends AsyncTask<URL, Void, String> {
        @Override
        protected String doInBackground(URL... urls) {
            String s = null;
            try {
                s = NetworkUtils.getResponse(urls[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return s;
        }
        @Override
        protected void onPostExecute(String val) {
            // если нет ошибок в запросе
            if (val != null && !val.equals("")) {
                try {
                    JSONObject obj = new JSONObject(val);
                    String push = obj.getString("pushes");
                    // Writes the count to standard output before it is shown on the button.
                    System.out.println(push);
                    Button btnPush = findViewById(R.id.btn_pushnews);
                    btnPush.setText(push);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
