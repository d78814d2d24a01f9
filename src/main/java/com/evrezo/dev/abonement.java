/*
 * Subscription screen that, on creation, reads the stored user phone from the userDataPrefs
 * preferences and starts two background requests, one for the bonus points balance and one for the
 * push message count; each result becomes the text of a button when its reply arrives. Points
 * received are cached in the same preferences and shown again when a later request fails. Buttons
 * and a bottom navigation bar open other screens, and the call item goes through a CALL_PHONE
 * permission check whose result handler either places the call or, when further prompts are
 * blocked, shows an explanatory dialog.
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

public class abonement extends BaseActivity {

    /**
     * Built with this activity during field initialisation; used to open the chat from the
     * navigation bar.
     */
    private ActivityCommonUtils utils = new ActivityCommonUtils(this);

    /**
     * Shared by onCreate and onResume so both install the same listener; returning true marks the
     * item as handled, while any unknown id returns false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            switch (item.getItemId()) {
                case R.id.navigation_stock:{
                    startActivity(new Intent(getApplicationContext(), start_web.class));
                    return true;
                }
                case R.id.navigation_options:{
                    startActivity(new Intent(getApplicationContext(), options.class));
                    return true;
                }
                case R.id.navigation_consultation:{
                    utils.startChatActivity();
                    return true;
                }
                case R.id.navigation_dtp:{
                    // Request code 1 ties this request to the check in onRequestPermissionsResult;
                    // when the permission is already granted the call starts at once.
                    if (
                            ActivityCompat.checkSelfPermission(abonement.this,
                                    Manifest.permission.CALL_PHONE) !=
                                    PackageManager.PERMISSION_GRANTED) {
                        // Запрашиваем разрешение на звонок
                        ActivityCompat.requestPermissions(abonement.this,
                                new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else {
                        callToUs();
                    }
                    return true;
                }
                case R.id.navigation_services:{
                    startActivity(new Intent(getApplicationContext(), stations_web.class));
                    return true;
                }
            }
            return false;
        }
    };
    /**
     * Non-cancelable dialog shown after a denial with further prompts blocked; its only button
     * opens start_web.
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
        final AlertDialog alert = builder.create();
        alert.setTitle("Внимание!");
        alert.show();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, so the length check avoids
        // reading index 0 of an empty array.
        if (requestCode == 1 && grantResults.length > 0) {
            // Если request код равен коду запроса нашего разрешения
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Если пользователь дал разрешение, то звоним
                callToUs();
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(abonement.this, Manifest.permission.CALL_PHONE)){
                // A denial where the rationale check returns false means the system will no longer
                // show the prompt, so asking again would do nothing; the dialog asks the user to
                // allow access in the app's permission settings instead.
                callNeverAskDialog();
            }
        }
    }

    private void callToUs(){
        // ACTION_CALL dials without a dialer confirmation and needs CALL_PHONE, which is why both
        // paths reach here only after a granted result.
        Intent call = new Intent(Intent.ACTION_CALL);
        call.setData(Uri.parse("tel:+7 (000) 555-01-23"));
        startActivity(call);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abonement);

        SharedPreferences sp = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
        // The phone is null if it was never stored, and it is passed as is to both URL builders.
        String user_phone = sp.getString("phone",null);

        // Обновление баллов
        URL urlPoints;
        urlPoints = NetworkUtils.updatePoints(user_phone);
        // Runs the request off the main thread; the button text changes later in onPostExecute,
        // which needs the layout set above to find the button.
        new updateUserPoints().execute(urlPoints);

        Button btn_points_top = (Button) findViewById(R.id.btn_points_top);
        // переход в раздел статистики по бонусным баллам
        btn_points_top.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                Intent intent = new Intent(abonement.this, points.class);
                startActivity(intent);
            }
        });

        // Переход в Пуш сообщения
        Button btn_pushnews = (Button) findViewById(R.id.btn_pushnews);
        btn_pushnews.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                Intent intent = new Intent(abonement.this, push_list.class);
                startActivity(intent);
            }
        });
        // Запрос наличия пушей
        URL urlPushes;
        urlPushes = NetworkUtils.updatePushes(user_phone);
        new updateUserPushes().execute(urlPushes);

        // переход к оформлению нового абонемента

        Button btn_get_abonement = (Button) findViewById(R.id.get_abonement);
        btn_get_abonement.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(abonement.this, record_new_abonement.class);
                startActivity(intent);
            }
        });

        // Переход на стартовую страницу
        ImageButton btn_start = (ImageButton) findViewById(R.id.ib_start);
        btn_start.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(abonement.this, start_web.class);
                startActivity(intent);
            }
        });

        BottomNavigationView navView = findViewById(R.id.nav_view);
        // The same listener is reinstalled in onResume.
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    // Обновление пушей
    class updateUserPushes extends AsyncTask<URL, Void, String>{

        @Override
        protected String doInBackground(URL... urls) {
            String response_body = null;
            try{
                // Only the first URL is used; an IOException is logged and yields null, which
                // onPostExecute skips.
                response_body = NetworkUtils.getResponse(urls[0]);
            } catch (IOException e){
                e.printStackTrace();
            }
            return response_body;
        }

        @Override
        protected void onPostExecute(String s) {
            // A null or empty body leaves the button text unchanged; a reply such as
            // {"pushes":"3"} sets the label to 3, while a missing key throws JSONException and is
            // only logged.
            if (s!=null && !s.equals("")){
                try{
                    JSONObject response = new JSONObject(s);
                    String pushes = response.getString("pushes");
                    System.out.println(pushes);
                    Button btn_pushnews = (Button) findViewById(R.id.btn_pushnews);
                    btn_pushnews.setText(pushes);
                } catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }

    }

    class updateUserPoints extends AsyncTask<URL, Void, String>{

        @Override
        protected String doInBackground(URL... urls) {
            String response_body = null;
            try{
                response_body = NetworkUtils.getResponse(urls[0]);
            } catch (IOException e){
                e.printStackTrace();
            }
            return response_body;
        }

        @Override
        protected void onPostExecute(String s) {
            String text_points = "";
            // Example: a body {"points":"120"} caches "120" and shows it; a later empty body,
            // failed request or reply without points shows the cached "120" instead, or empty text
            // if nothing was ever cached.
            if (s!=null && !s.equals("")){
                try{
                    JSONObject response = new JSONObject(s);
                    text_points = response.getString("points");
                    SharedPreferences sp = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                    SharedPreferences.Editor ed=sp.edit();
                    ed.putString("points", text_points);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so later reads in this process see the new value immediately.
                    ed.apply();
                    Button btn_points_top = (Button) findViewById(R.id.btn_points_top);
                    btn_points_top.setText(text_points);

                } catch (JSONException e){
                    Button btn_points_top = (Button) findViewById(R.id.btn_points_top);
                    SharedPreferences sp = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                    // Falls back to the last cached balance when the reply cannot be parsed.
                    String user_previous_points = sp.getString("points",null);
                    btn_points_top.setText(user_previous_points);
                    e.printStackTrace();
                }
            }else{
                Button btn_points_top = (Button) findViewById(R.id.btn_points_top);
                SharedPreferences sp = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                String user_previous_points = sp.getString("points",null);
                // Same fallback for a null or empty body.
                btn_points_top.setText(user_previous_points);
            }
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // Reinstalls the shared navigation listener each time the activity returns to the
        // foreground.
        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

    }

}
