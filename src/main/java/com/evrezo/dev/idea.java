/*
 * Shows a screen whose top buttons display the bonus points balance and the push count, and whose
 * bottom bar leads to other screens, a chat or a phone call. On creation it reads the saved phone
 * from the "userDataPrefs" preferences and starts two background requests, one for points and one
 * for pushes, and their results are written onto the buttons. The points value is also cached in
 * those preferences so that a failed or unreadable response can show the last known balance. The
 * call path goes through a runtime CALL_PHONE request, and the answer arrives in
 * onRequestPermissionsResult under request code 1.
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

public class idea extends BaseActivity {
    /**
     * Helper bound to this activity; the navigation listener uses it to open the chat screen.
     */
    private ActivityCommonUtils utils;

    public idea() {
        this.utils = new ActivityCommonUtils(this);
    }



    /**
     * Reached only when the call permission was denied and the system will no longer prompt, so
     * the user is told to grant it in the app's permission settings. The dialog is not cancelable,
     * so OK is the only way out, and OK opens start_web instead of retrying the call.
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
                // shouldShowRequestPermissionRationale returns false after a denial once the
                // system has stopped showing the prompt, so the settings dialog appears only then.
                // A plain denial leaves the user on this screen with no message.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)){
                    callNeverAskDialog();
                }
            }
        }
    }

    /**
     * ACTION_CALL dials straight away and needs CALL_PHONE to be granted. That is why both callers
     * reach this method only after checking for the permission or receiving the grant.
     */
    private void callToUs() {
        Intent intentCall = new Intent(Intent.ACTION_CALL);
        intentCall.setData(Uri.parse("tel:+7 (000) 000-00-00"));
        startActivity(intentCall);
    }

    // Нижнее меню навигации слушатель
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        // Returning true makes the tapped item the selected one in the bar. Any id not listed
        // falls through to false, which leaves the selection as it was.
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
                    // Without the permission the call is deferred: the request goes out with code
                    // 1, and onRequestPermissionsResult places the call once the user grants it.
                    if (ActivityCompat.checkSelfPermission(idea.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(idea.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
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
        setContentView(R.layout.activity_idea);

        // The phone stored under "phone" keys both requests below. It is null if the key was never
        // saved, and it is passed on as is to the URL builders.
        SharedPreferences prefsUserData = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
        String userPhone = prefsUserData.getString("phone", null);

        // Нопка баланса бонусны баллов
        URL pointsUrl = NetworkUtils.updatePoints(userPhone);
        // The request runs off the main thread. onPostExecute is posted back to the main thread,
        // so it runs only after onCreate has returned and the buttons exist.
        new updateUserPoints().execute(pointsUrl);

        Button btnPoints = findViewById(R.id.btn_points_top);
        btnPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentPoints = new Intent(idea.this, points.class);
                startActivity(intentPoints);
            }
        });

        Button btnPush = findViewById(R.id.btn_pushnews);
        btnPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentPush = new Intent(idea.this, push_list.class);
                startActivity(intentPush);
            }
        });
        URL pushesURL = NetworkUtils.updatePushes(userPhone);
        // Same pattern for the push count, which ends up as the text of btn_pushnews.
        new updateUserPushes().execute(pushesURL);


        // Нижнее меню - кнопки навигации
        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Marks the stock item as current when the screen is first built.
        navView.getMenu().findItem(R.id.navigation_stock).setChecked(true);
    }

    @Override
    public void onResume(){
        super.onResume();

        // Нижнее меню - кнопки навигации
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // A tap in the bar returns true, which checks the tapped item before the new screen opens.
        // Re-checking the stock item on every resume restores it when the user comes back here.
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        navView.getMenu().findItem(R.id.navigation_stock).setChecked(true);
    }


    /**
     * Fetches the points balance. doInBackground hands null to onPostExecute when getResponse
     * throws an IOException.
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
            // For example, a body of {"points":"150"} stores "150" under "points" and shows it. A
            // null or empty body, or one that fails to parse or lacks "points", shows the cached
            // value instead, which is null if nothing was ever stored.
            if (response != null && !response.equals("")){
                try {
                    JSONObject jsonPoints = new JSONObject(response);
                    String userPoints = jsonPoints.getString("points");
                    SharedPreferences.Editor customPrefsUpdatePoints = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE).edit();
                    customPrefsUpdatePoints.putString("points", userPoints);
                    // apply writes to disk asynchronously, but the in-memory preferences already
                    // hold the new value, so a later fallback read sees it at once.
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
     * Fetches the push count. Nothing is cached here, so on a null or empty body or a JSON error
     * the button keeps the text it already has.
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
                    // getString also returns a JSON number as text, so {"pushes":3} shows "3" on
                    // the button.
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
