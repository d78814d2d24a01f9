/*
 * Service-station picker screen that shares the header and navigation behaviour of start_web but
 * has no WebView. onCreate reads the stored phone, starts the same two background fetches for the
 * points and push buttons, and wires the header and bottom navigation. The call item uses the same
 * CALL_PHONE request, and onRequestPermissionsResult either calls or shows the settings dialog.
 * Tapping a station button calls setStation, which turns the button label into a title and a
 * station value and passes both to address_new.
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

public class stations_new extends BaseActivity {
    /**
     * Built with this activity at field initialisation; used by the consultation navigation item
     * to open the chat screen.
     */
    private ActivityCommonUtils utils = new ActivityCommonUtils(this);

    /**
     * Returns true for each handled item so it shows as selected, and false for any other id.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_stock:
                    Intent intStart = new Intent(getApplicationContext(), start_web.class);
                    startActivity(intStart);
                    return true;
                case R.id.navigation_services:
                    // Opens stations_web, not this class, even though this screen marks the
                    // services item as its own.
                    Intent intStSt = new Intent(getApplicationContext(), stations_web.class);
                    startActivity(intStSt);
                    return true;
                case R.id.navigation_consultation:
                    utils.startChatActivity();
                    return true;
                case R.id.navigation_options:
                    Intent intOptions = new Intent(getApplicationContext(), options.class);
                    startActivity(intOptions);
                    return true;
                case R.id.navigation_dtp:
                    // If the permission is missing, the request is sent with code 1 and the call
                    // waits for onRequestPermissionsResult. Otherwise it calls at once.
                    if(ActivityCompat.checkSelfPermission(stations_new.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(stations_new.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else callToUs();
                    return true;
            }
            return false;
        }
    };

    /**
     * Shown only after a denial that the system will not ask about again. OK opens start_web
     * rather than returning to this screen, and the dialog cannot be dismissed any other way.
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
     * ACTION_CALL dials directly, which is why it is reached only after the CALL_PHONE check or
     * grant.
     */
    private void callToUs () {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:+7 (000) 123-45-67"));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stations_new);


        // обновляем количество баллов
        SharedPreferences sPref = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
        // The phone is null if never saved, and it is used unchanged for both requests.
        String phone = sPref.getString("phone", null);
        URL updPointsURL = NetworkUtils.updatePoints(phone);
        // The points button shows its layout text until the task's onPostExecute sets the fetched
        // or cached value.
        new updateUserPoints().execute(updPointsURL);

        // переход на активити баллов
        Button btnPoints = findViewById(R.id.btn_points_top);
        btnPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent p = new Intent(stations_new.this, points.class);
                startActivity(p);
            }
        });

        // переход на список пуш-уведомлений
        Button btnPush = findViewById(R.id.btn_pushnews);
        btnPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pl = new Intent(stations_new.this, push_list.class);
                startActivity(pl);
            }
        });

        // количество активных акций пользователя
        URL updPushes = NetworkUtils.updatePushes(phone);
        // The push button text is replaced only if this response parses.
        new updateUserPushes().execute(updPushes);


        ImageButton ibStart = findViewById(R.id.ib_start);
        ibStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header button leads to start_web, the home screen.
                Intent start = new Intent(stations_new.this, start_web.class);
                startActivity(start);
            }
        });

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // чтобы при повторном запуске активити, действительно активити выделился
        MenuItem item = navView.getMenu().findItem(R.id.navigation_services);
        item.setChecked(true);
    }

    /**
     * The passed view must be a Button, or the cast throws. The label is used both raw and inside
     * the title. Example: the label "Station A" gives the title "ЗАПИСАТЬСЯ НА РЕМОНТ STATION A"
     * and the station extra "Station A".
     */
    public void setStation(View v) {
        String st = ((Button)v).getText().toString();
        // создаем заголовок
        String st_title = "ЗАПИСАТЬСЯ НА РЕМОНТ " + st;
        // Uppercases the whole title using the default locale, so the station name in it is
        // uppercased too.
        st_title = st_title.toUpperCase();
        // открываем активити выбора адреса
        Intent temp = new Intent(stations_new.this, address_new.class);
        temp.putExtra("title", st_title);
        temp.putExtra("station", st);
        startActivity(temp);
    }

    /**
     * Same flow as the start_web points task. Off-thread fetch with null on IOException, then on
     * the UI thread either save and show the new value or show the cached one.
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
                    // A missing "points" key throws JSONException and leads to the cached value.
                    String points_disc = obj.getString("points");
                    // сохраняем общую сумму очков
                    SharedPreferences sPref = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                    SharedPreferences.Editor ed = sPref.edit();
                    ed.putString("points", points_disc);
                    // Saves the value in the same preferences file that start_web reads, so both
                    // screens show the last good value.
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
     * Off-thread fetch of the active-offer count. Only a response that parses changes the push
     * button, and nothing is stored.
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
