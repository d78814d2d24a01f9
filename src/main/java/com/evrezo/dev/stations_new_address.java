/*
 * Shows the station list as buttons; tapping one opens `address_new` for that station. A header
 * shows the user's points and notification counts, which are refreshed from the server each time
 * the screen is created. `onCreate` reads the stored phone from the "userDataPrefs" preferences,
 * builds both request URLs through `NetworkUtils`, and starts two AsyncTasks whose `onPostExecute`
 * writes the results into the header buttons on the main thread. The points task also saves its
 * value to those preferences, so a later failed refresh can show the last known count. The bottom
 * bar opens other screens, and its call item checks the CALL_PHONE permission, waits for
 * `onRequestPermissionsResult`, then reaches `callToUs`.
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

public class stations_new_address extends BaseActivity {

    /**
     * Built with this activity as its context; only the consultation item of the bottom bar uses
     * it, to open the chat screen.
     */
    private ActivityCommonUtils utils = new ActivityCommonUtils(this);

    private boolean playServicesAvailable = true;

    /**
     * Returns true for the five handled item ids, so the bar marks the tapped item as selected;
     * any other id returns false and the selection stays as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {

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
                        case R.id.navigation_options:
                            startActivity(new Intent(getApplicationContext(), options.class));
                            return true;
                        case R.id.navigation_dtp:
                            // If CALL_PHONE is not yet granted, asks for it under
                            // CALL_EXTERNAL_PERMISSION, and the call is then placed from
                            // `onRequestPermissionsResult`; if it is already granted, dials at
                            // once.
                            if (ActivityCompat.checkSelfPermission(stations_new_address.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(stations_new_address.this, new String[]{Manifest.permission.CALL_PHONE}, CALL_EXTERNAL_PERMISSION);
                            } else {
                                callToUs();
                            }
                            return true;
                    }
                    return false;
                }
            };

    /**
     * Request code that ties the CALL_PHONE request made in the navigation listener to its branch
     * in `onRequestPermissionsResult`.
     */
    private static final int CALL_EXTERNAL_PERMISSION = 1;

    //показываем диалог если пользователь нажал галочку "больше не спрашивать"
    private void callNeverAskDialog () {
        // The dialog cannot be cancelled, so OK is the only way out, and OK opens `start_web`.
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
                // An empty result array is treated as no answer, and nothing happens.
                if (grantResults.length == 0) return;
                // 0 is PackageManager.PERMISSION_GRANTED, so a grant dials straight away.
                if  (grantResults[0] == 0){
                    callToUs();
                } else {
                    // After a denial, a false rationale result means the system will not show the
                    // prompt again, so the dialog points the user to the settings; an ordinary
                    // denial shows nothing.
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
        // ACTION_CALL dials without a dialer confirmation and needs CALL_PHONE; the lint
        // suppression relies on both callers checking or requesting that permission first.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:+7 (000) 000-00-00"));
        startActivity(callIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stations_new_address);

        // The stored phone identifies the user in both refresh requests; if none is stored, null
        // is passed on to `NetworkUtils` as is.
        SharedPreferences preferences = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
        String userPhone = preferences.getString("phone", null);

        //обновляем количество баллов при открытии экрана
        URL updatePointsURL = NetworkUtils.updatePoints(userPhone);
        // Runs off the main thread, so the points button keeps its layout text until the task's
        // `onPostExecute` runs after `onCreate` returns.
        new updateUserPoints().execute(updatePointsURL);

        //переход на экран баллов
        findViewById(R.id.btn_points_top).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent_points = new Intent(stations_new_address.this, points.class);
                startActivity(intent_points);
            }
        });

        //переход на список уведомлений
        findViewById(R.id.btn_pushnews).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent_pushnews = new Intent(stations_new_address.this, push_list.class);
                startActivity(intent_pushnews);
            }
        });

        //обновляем количество уведомлений при открытии экрана
        URL updatePushesURL = NetworkUtils.updatePushes(userPhone);
        // Started after the click listeners are set; its result only replaces the text of
        // `btn_pushnews`, not the listener.
        new updateUserPushes().execute(updatePushesURL);

        // The top start icon always returns to `start_web`.
        findViewById(R.id.ib_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(stations_new_address.this, start_web.class);
                startActivity(intent);
            }

        });

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // `setChecked` does not fire the listener, so this only highlights the services item for
        // this screen.
        MenuItem menuItem = navView.getMenu().findItem(R.id.navigation_services);
        menuItem.setChecked(true);
    }

    //событие: запись в intent значений станции из кнопки и открытие адреса с картой.
    public void setStation (View view) {
        // Called with the tapped view, which must be a Button because its label is used as the
        // station name. For a button labelled "A", extra "station" is "A" and "title" is the fixed
        // first line, a newline, then "A".
        Button station = (Button) view;
        String StationName = station.getText().toString();
        String title = "ТЕХЦЕНТР ГАЛС\n" + StationName;
        Intent intent = new Intent(this, address_new.class);
        intent.putExtra("title", title);
        intent.putExtra("station", StationName);
        startActivity(intent);
    }

    //для работы с обновлением предлагаемого кол-ва баллов пользователя
    class updateUserPoints extends AsyncTask<URL, Void, String> {

        @Override
        protected String doInBackground(URL... params) {
            // Only the first URL is used; an IOException is logged and leaves the result null,
            // which sends `onPostExecute` to its fallback branch.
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
                        // Falls back to the value saved by an earlier successful refresh; with
                        // none saved, `getString` returns null and the button is given null text.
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

    //для работы с обновлением количества уведомлений пользователя
    class updateUserPushes extends AsyncTask<URL, Void, String> {

        @Override
        protected String doInBackground(URL... params) {
            // Same request pattern as the points task: a network failure yields null instead of
            // throwing.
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

            // Unlike points, the count is not saved, and there is no fallback: on a null or empty
            // response or a JSON error, the button keeps its current text.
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
