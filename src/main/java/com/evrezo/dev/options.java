/*
 * Builds the settings menu, where eight buttons each open one account or information screen. The
 * header points and push buttons, the start-page shortcut and the bottom bar behave as they do in
 * map_web. onCreate reads the stored phone from "userDataPrefs" and starts two AsyncTasks that
 * fill the header buttons when the server answers. It then attaches every click listener. The
 * bar's call item requests CALL_PHONE with code 1, and onRequestPermissionsResult finishes the
 * call or shows a dialog after a permanent refusal. onResume attaches the navigation listener
 * again and re-checks the options item each time the screen returns to the foreground.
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

public class options extends BaseActivity {
    /**
     * These fields only hold the menu buttons found in onCreate, and each button gets its own
     * listener there.
     */
    private Button Profile;
    private Button History;
    private Button Promo;
    private Button Bonus;
    private Button Warranty;
    private Button About;
    private Button Privasy;
    private Button Personal;
    /**
     * Created with this activity and used by the navigation listener to open the chat screen.
     */
    private ActivityCommonUtils utils = new ActivityCommonUtils(this);

    /**
     * Appears only when the user has told the system never to ask for the call permission again.
     * The dialog cannot be dismissed, so OK is the only choice, and OK opens start_web.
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
     * Answers the code-1 request made from the bar's call item. An empty results array, which an
     * interrupted request yields, is ignored. On a refusal, a false rationale flag means the
     * "don't ask again" state, so the settings dialog is shown. After an ordinary refusal nothing
     * happens, and the next tap on the item requests the permission again.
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
     * ACTION_CALL dials at once without the dialer screen, so it needs CALL_PHONE to be granted.
     * The navigation listener and onRequestPermissionsResult both ensure this before calling it.
     */
    private void callToUs(){
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:+7 (900) 555-01-23"));
        startActivity(intent);
    }

    /**
     * Each bottom-bar id leads to one action and returns true so the bar selects that item; any
     * other id returns false. Picking navigation_options starts this same screen again with a
     * plain intent.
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
                    // Checked again on every tap, because the user can revoke the permission at
                    // any time. When it is missing, the call happens later, in
                    // onRequestPermissionsResult.
                    int permissionCheck = ContextCompat.checkSelfPermission(options.this, Manifest.permission.CALL_PHONE);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(options.this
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
        setContentView(R.layout.activity_options);

        // Начало блока - баллы и пуш-уведомления
        SharedPreferences pref = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
        // The stored phone is the user key for both server requests; when none has been saved,
        // null is handed to NetworkUtils.
        String phone = pref.getString("phone", null);
        URL pointsUrl = NetworkUtils.updatePoints(phone);
        // The request runs in the background; the points button is set only in onPostExecute,
        // after the screen is shown.
        new updateUserPoints().execute(pointsUrl);

        // Переход на экран начисленных баллов
        Button points_top = (Button) findViewById(R.id.btn_points_top);
        points_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(options.this, points.class);
                startActivity(intent);
            }
        });

        // Переход на окно пуш-уведомлений
        Button pushNews = (Button) findViewById(R.id.btn_pushnews);
        pushNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(options.this, push_list.class);
                startActivity(intent);
            }
        });

        // The pushes fetch runs as its own task with the same phone, so it may finish before or
        // after the points fetch.
        URL pushUrl = NetworkUtils.updatePushes(phone);
        new updateUserPushes().execute(pushUrl);
        // Конец блока - баллы и пуш-уведомления

        Profile = (Button) findViewById(R.id.btn_options_profile);
        // Every menu button repeats the same pattern: find the view, build a listener that starts
        // one activity with an explicit intent, then attach the listener. Adding an entry means
        // adding a button id to activity_options and one such block.
        View.OnClickListener profileListener = new View.OnClickListener() {
            public void onClick(View v) {
                Intent profilIntent = new Intent(options.this, profile.class);
                startActivity(profilIntent);
            }
        };
        Profile.setOnClickListener(profileListener);

        History = (Button) findViewById(R.id.btn_options_history);
        View.OnClickListener historyListener = new View.OnClickListener() {
            public void onClick(View v) {
                Intent historyIntent = new Intent(options.this, history_web.class);
                startActivity(historyIntent);
            }
        };
        History.setOnClickListener(historyListener);

        Promo = (Button) findViewById(R.id.btn_options_promo);
        View.OnClickListener promoListener = new View.OnClickListener() {
            public void onClick(View v) {
                Intent promoIntent = new Intent(options.this, promo.class);
                startActivity(promoIntent);
            }
        };
        Promo.setOnClickListener(promoListener);

        Bonus = (Button) findViewById(R.id.btn_options_bonus);
        View.OnClickListener bonusListener = new View.OnClickListener() {
            public void onClick(View v) {
                Intent bonusIntent = new Intent(options.this, bonus.class);
                startActivity(bonusIntent);
            }
        };
        Bonus.setOnClickListener(bonusListener);

        Warranty = (Button) findViewById(R.id.btn_options_warranty);
        View.OnClickListener warrantyListener = new View.OnClickListener() {
            public void onClick(View v) {
                Intent warrantyIntent = new Intent(options.this, warranty.class);
                startActivity(warrantyIntent);
            }
        };
        Warranty.setOnClickListener(warrantyListener);

        About = (Button) findViewById(R.id.btn_options_about);
        View.OnClickListener aboutListener = new View.OnClickListener() {
            public void onClick(View v) {
                Intent aboutIntent = new Intent(options.this, about.class);
                startActivity(aboutIntent);
            }
        };
        About.setOnClickListener(aboutListener);

        Privasy = (Button) findViewById(R.id.btn_options_privacy);
        View.OnClickListener privasyListener = new View.OnClickListener() {
            public void onClick(View v) {
                Intent privasyIntent = new Intent(options.this, privacy.class);
                startActivity(privasyIntent);
            }
        };
        Privasy.setOnClickListener(privasyListener);

        Personal = (Button) findViewById(R.id.btn_options_personal);
        View.OnClickListener personalListener = new View.OnClickListener() {
            public void onClick(View v) {
                Intent personalIntent = new Intent(options.this, personal.class);
                startActivity(personalIntent);
            }
        };
        Personal.setOnClickListener(personalListener);

        // Переход на WebView стартовую страницу с выбором услуги
        ImageButton ib_start = (ImageButton) findViewById(R.id.ib_start);
        ib_start.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(options.this, start_web.class);
                startActivity(intent);
            }
        });

        // Компонент навигационного меню
        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Marks the options item as current so the bar highlights this screen when it opens.
        navView.getMenu().findItem(R.id.navigation_options).setChecked(true);
    }

    /**
     * Tapping another bar item selects it before that screen opens. Without this reset, coming
     * back here with Back would leave the other item highlighted. Doing the setup here as well as
     * in onCreate restores the options item each time the screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        navView.getMenu().findItem(R.id.navigation_options).setChecked(true);
    }

    /**
     * Loads the points in the background and shows them on the header button. The last good value
     * is stored in "userDataPrefs" for use when the request or parsing fails. As an inner class it
     * reaches the activity's views and preferences directly.
     */
    class updateUserPoints extends AsyncTask<URL, Void, String> {
        @Override
        protected String doInBackground(URL... urls) {
            String responseString = null;
            try {
                // If the request fails with an IOException, the error is logged and null is
                // returned, which onPostExecute handles like an empty body.
                responseString = NetworkUtils.getResponse(urls[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String s) {
            // A body such as {"points":"75"} stores and shows "75". A JSONException, from broken
            // JSON or a missing key, shows the stored value. A null or empty answer takes the else
            // branch and also shows the stored value.
            if(s != null && !s.equals("")){
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String points = jsonObject.getString("points");

                    // Записываем баллы в SharedPreferences
                    SharedPreferences pref = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor userDataEditor = pref.edit();
                    userDataEditor.putString("points", points);
                    // apply() makes the value visible to later reads at once, while the disk write
                    // happens off the UI thread.
                    userDataEditor.apply();
                    ((Button) findViewById(R.id.btn_points_top)).setText(points);
                } catch (JSONException e) {
                    SharedPreferences pref = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
                    // Returns null when no points have been stored yet.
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
     * Mirrors the points task for the "pushes" field but stores nothing, so a failure leaves the
     * push button text unchanged.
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
            // A null, empty or malformed answer, or one without "pushes", leaves the button text
            // as it is.
            if(s != null && !s.equals("")){
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String newPushes = jsonObject.getString("pushes");
                    System.out.println(newPushes);
                    ((Button) findViewById(R.id.btn_pushnews)).setText(newPushes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
