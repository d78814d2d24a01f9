/*
 * Home screen for a signed-in user. On creation it reads the stored phone from "userDataPrefs",
 * starts a points request and a push-count request, and wires buttons to the points and push-list
 * screens. updateUserPoints caches fresh points back into the same preferences and falls back to
 * the cached value when the reply is missing or unparsable; updateUserPushes changes its button
 * only on a parseable reply. The bottom navigation opens other screens or chat, or places a call,
 * and the call goes through the CALL_PHONE request that onRequestPermissionsResult answers under
 * request code 1.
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

@SuppressLint("StaticFieldLeak")
public class review extends BaseActivity {
    private ActivityCommonUtils utils = new ActivityCommonUtils(this);
    /**
     * Returning true marks the item as handled and selected; any id not listed falls through to
     * false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_stock:
                    Intent navigationStock= new Intent(getApplicationContext(),start_web.class);
                    startActivity(navigationStock);
                    return true;
                case R.id.navigation_services:
                    Intent navigationServices= new Intent(getApplicationContext(),stations_web.class);
                    startActivity(navigationServices);
                    return true;
                case R.id.navigation_options:
                    Intent navigationOptions= new Intent(getApplicationContext(),options.class);
                    startActivity(navigationOptions);
                    return true;
                // Request code 1 must match the case in onRequestPermissionsResult, which places
                // the call once the permission is granted.
                case R.id.navigation_dtp:
                    if (ActivityCompat.checkSelfPermission(review.this, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(review.this,
                                new String[] { Manifest.permission.CALL_PHONE, },
                                1);

                    } else {
                        callToUs ();
                    }
                    return true;
                case R.id.navigation_consultation:
                    utils.startChatActivity();
                    return true;
            }
            return false;
        }
    };

    /**
     * Shown when CALL_PHONE is denied and no rationale should be shown, as after the user chose
     * not to be asked again; OK opens start_web.
     */
    private void callNeverAskDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Разрешите доступ к телефону в настройках разрешений для приложения.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent navigationStock= new Intent(getApplicationContext(),start_web.class);
                        startActivity(navigationStock);
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle("Внимание!");
        alert.show();
    }

    /**
     * Only request code 1 is handled; an empty result array, which a cancelled request produces,
     * is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1: {
                if (grantResults.length == 0) return;
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callToUs ();
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.CALL_PHONE)) {
                        callNeverAskDialog();
                    }
                }
                return;
            }
        }
    }

    /**
     * ACTION_CALL dials at once without a confirmation step, so CALL_PHONE must already be
     * granted, or startActivity throws SecurityException.
     */
    private void callToUs () {
        Intent callToUs = new Intent(Intent.ACTION_CALL);
        callToUs.setData(Uri.parse("tel:+7 (000) 123-45-67"));
        startActivity(callToUs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);

        SharedPreferences sharedPreferences = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
        // Null when no phone is stored; it is passed to both URL builders as is.
        String userPhone = sharedPreferences.getString("phone", null);

        URL updatePointsUrl = NetworkUtils.updatePoints (userPhone);
        // The reply updates btn_points_top through findViewById, which only finds it because
        // setContentView has already run above.
        new updateUserPoints().execute(updatePointsUrl);

        Button pointsTop = findViewById(R.id.btn_points_top);
        pointsTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pointsPage= new Intent(review.this,points.class);
                startActivity(pointsPage);
            }
        });

        Button pushNews = findViewById(R.id.btn_pushnews);
        pushNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pushPage= new Intent(review.this,push_list.class);
                startActivity(pushPage);
            }
        });

        URL updatePushesUrl = NetworkUtils.updatePushes (userPhone);
        new updateUserPushes().execute(updatePushesUrl);

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Highlights the stock item as the current screen.
        MenuItem menuItem = navView.getMenu().findItem(R.id.navigation_stock);
        menuItem.setChecked(true);
    }

    /**
     * Re-applies the listener and re-checks the stock item each time the screen returns, so the
     * highlight goes back to stock after another screen was opened.
     */
    public void onResume() {
        super.onResume();

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        MenuItem menuItem = navView.getMenu().findItem(R.id.navigation_stock);
        menuItem.setChecked(true);
    }

    class updateUserPoints extends AsyncTask<URL, Void, String> {

        @Override
        protected String doInBackground(URL... urls) {
            String response = null;
            try {
                response = NetworkUtils.getResponse(urls[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(String data) {
            // A null reply (IOException) or an empty one shows the cached points instead; if none
            // were ever stored the text becomes empty.
            if (data != null && !data.equals("")) {
                try {

                    JSONObject jObject = new JSONObject(data);
                    String points = jObject.getString("points");


                        // Fresh points are cached so the fallback branches here and on later
                        // launches can show them.
                        SharedPreferences sharedPreferences = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("points", points);
                        editor.apply();


                    Button pointsTop = findViewById(R.id.btn_points_top);
                    pointsTop.setText(points);

                } catch (JSONException e) {
                    // A reply that is not JSON or has no "points" key falls back to the cached
                    // value, the same as no reply.
                    Button pointsTop = findViewById(R.id.btn_points_top);
                    pointsTop.setText(getSharedPreferences("userDataPrefs", MODE_PRIVATE).getString("points", null));
                    e.printStackTrace();
                }

            } else {
                Button pointsTop = findViewById(R.id.btn_points_top);
                pointsTop.setText(getSharedPreferences("userDataPrefs", MODE_PRIVATE).getString("points", null));
            }
        }
    }
    class updateUserPushes extends AsyncTask<URL, Void, String> {

        @Override
        protected String doInBackground(URL... urls) {
            String response = null;
            try {
                response = NetworkUtils.getResponse(urls[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(String data) {
            // No fallback here: on a null, empty or unparsable reply the button keeps whatever
            // text it already had.
            if (data != null && !data.equals("")) {
                try {

                    JSONObject jObject = new JSONObject(data);
                    String pushes = jObject.getString("pushes");
                    System.out.println(pushes);
                    Button pushBtn = findViewById(R.id.btn_pushnews);
                    pushBtn.setText(pushes);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
