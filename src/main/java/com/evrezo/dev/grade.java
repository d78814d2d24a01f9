/*
 * Shows a rating screen where the user picks one of three grades. The chosen grade is sent to the
 * server together with a uid that is either passed in or saved from an earlier launch, and a
 * thank-you dialog appears once the JSON reply carries a result field. On creation it also starts
 * two background requests keyed by the phone number kept in the userDataPrefs preferences; their
 * replies fill the points and pushes counters on the top buttons. The top buttons, a home image
 * button and a bottom navigation bar lead to other screens, and the call item first checks the
 * CALL_PHONE permission, whose answer comes back through onRequestPermissionsResult.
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

public class grade extends BaseActivity {

    /**
     * Grade sent with the request: the three rating buttons set it to "3", "2" or "1" just before
     * building the URL, and "0" stays until one is pressed.
     */
    String gradeValue = "0";
    /**
     * Identifier sent with every grade request; onCreate fills it from the launching intent's
     * "uid" extra or, when there are no extras, from the value saved by an earlier launch.
     */
    String uid = "";

    /**
     * Helper bound to this activity; here it opens the chat screen from the navigation bar.
     */
    private ActivityCommonUtils utils = new ActivityCommonUtils(this);

    /**
     * Shown when the call permission was denied and the system will no longer show its own prompt,
     * so the user has to grant it in settings; the dialog cannot be cancelled, and its OK button
     * opens start_web.
     */
    private void callNeverAskDialog(){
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
        // Request code 1 is the one used by the navigation call item; any other code falls through
        // and is ignored.
        switch (requestCode) {
            case 1: {
                // An empty result array means the request was interrupted, so nothing happens
                // instead of reading index 0.
                if (grantResults.length == 0) return;
                // Only the first result is checked because the request asks for CALL_PHONE alone.
                // When it is granted, the call goes out at once. When it is denied and no
                // rationale should be shown, which is the case after the user chose not to be
                // asked again, the settings dialog appears. A denial that still allows a rationale
                // does nothing, so the next tap on the item asks again.
                if (grantResults[0]
                        == PackageManager.PERMISSION_GRANTED)
                {
                    callToUs();
                }
                else if (!ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.CALL_PHONE)){
                    callNeverAskDialog();
                }
                return;
            }
        }
    }

    /**
     * ACTION_CALL dials the number directly without showing the dialer, so CALL_PHONE must already
     * be granted; both callers check or request it before reaching here.
     */
    private void callToUs(){
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:+7 (000) 000-00-00"));
        startActivity(intent);
    }

    /**
     * Thanks the user after the server accepts a grade; OK is the only way out and opens
     * start_web, so the user leaves this screen after rating.
     */
    private void endDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Спасибо за оценку.")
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade);

        // getString returns null when no phone was saved, and that value is passed unchanged to
        // both NetworkUtils URL builders below.
        String phone = getSharedPreferences("userDataPrefs", MODE_PRIVATE).getString(
                "phone", null);

        URL pointsUserDataRequestUrl = NetworkUtils.updatePoints(phone);
        // The points request runs off the main thread, and its onPostExecute replaces the text of
        // btn_points_top once the reply arrives, after the layout is already on screen.
        new updateUserPoints().execute(pointsUserDataRequestUrl);

        //Кнопка очков сверху
        Button btn_points_top = (Button) findViewById(R.id.btn_points_top);
        btn_points_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(grade.this, points.class);
                startActivity(intent);
            }
        });

        //Кнопка пушей сверху
        Button btn_pushnews = (Button) findViewById(R.id.btn_pushnews);
        btn_pushnews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(grade.this, push_list.class);
                startActivity(intent);
            }
        });

        URL UserPushesRequestUrl = NetworkUtils.updatePushes(phone);
        // The pushes count is fetched the same way and written onto btn_pushnews when the reply
        // arrives.
        new updateUserPushes().execute(UserPushesRequestUrl);

        Intent intent = getIntent();
        // With extras present, the uid is saved to preferences so a later launch without extras
        // still has it; if the extras lack a "uid" key, null is read and saved.
        if (intent.getExtras() != null){
            uid = intent.getExtras().getString("uid");
            SharedPreferences.Editor editor = getSharedPreferences("userDataPrefs", MODE_PRIVATE).edit();
            editor.putString("uid", uid);
            editor.apply();
        }
        else{
            uid = getSharedPreferences("userDataPrefs", MODE_PRIVATE).getString("uid", null);
        }
        // Each rating button sets its grade, builds a fresh URL from the current uid and starts a
        // new setGrade task, so repeated taps send repeated requests.
        Button btn_greatgrade = (Button) findViewById(R.id.btn_greatgrade);
        Button btn_goodgrade = (Button) findViewById(R.id.btn_goodgrade);
        Button btn_badgrade = (Button) findViewById(R.id.btn_badgrade);

        btn_greatgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gradeValue = "3";
                URL setgradeRequestUrl = NetworkUtils.setGrade(uid, gradeValue);
                new setGrade().execute(setgradeRequestUrl);
            }
        });

        btn_goodgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gradeValue = "2";
                URL setgradeRequestUrl = NetworkUtils.setGrade(uid, gradeValue);
                new setGrade().execute(setgradeRequestUrl);
            }
        });

        btn_badgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gradeValue = "1";
                URL setgradeRequestUrl = NetworkUtils.setGrade(uid, gradeValue);
                new setGrade().execute(setgradeRequestUrl);
            }
        });

        ImageButton ib_start = (ImageButton) findViewById(R.id.ib_start);
        ib_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(grade.this, start_web.class);
                startActivity(intent);
            }
        });

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // The options item is marked checked so the bar highlights it on this screen; tapping it
        // still starts the options activity through the listener.
        MenuItem menuItem = navView.getMenu().findItem(R.id.navigation_options);
        menuItem.setChecked(true);

    }

    /**
     * Each recognised item returns true so the bar shows it as selected, and an unknown id returns
     * false and leaves the selection unchanged.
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
                    // Without the permission the system prompt is shown under request code 1 and
                    // the call is placed later from onRequestPermissionsResult; with the
                    // permission, the call starts at once.
                    if (ActivityCompat.checkSelfPermission(grade.this, Manifest.permission.CALL_PHONE)
                                    != PackageManager.PERMISSION_GRANTED)
                            ActivityCompat.requestPermissions(grade.this,
                                    new String[]{Manifest.permission.CALL_PHONE}, 1);
                    else{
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
     * Fetches the user's points off the main thread; an IOException is logged and yields null,
     * which onPostExecute treats the same as an empty reply.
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
         * With a reply holding a "points" field, the value is cached in preferences and shown.
         * With malformed JSON, a missing field or no reply, the button shows the last cached value
         * instead, which is null when nothing was stored yet.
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
            }
            else{
                ((Button) findViewById(R.id.btn_points_top)).setText(
                        getSharedPreferences("userDataPrefs", MODE_PRIVATE)
                                .getString("points", null));
            }
        }
    }


    /**
     * Same fetch as the points task, but the pushes count is only displayed and not cached; with
     * no reply or bad JSON, the button keeps its current text.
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

        protected void onPostExecute(String JSONUserData) {
            if (JSONUserData != null && !JSONUserData.equals("")) {
                try {
                    JSONObject userDataJSON = new JSONObject(JSONUserData);
                    String pushes = userDataJSON.getString("pushes");
                    // On Android, standard output goes to the system log.
                    System.out.println(pushes);
                    Button btn_pushnews = (Button) findViewById(R.id.btn_pushnews);
                    btn_pushnews.setText(pushes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends the grade request in the background; the reply is examined only in onPostExecute.
     */
    class setGrade extends AsyncTask<URL, Void, String> {
        protected String doInBackground(URL... requestUrls) {
            String JSONUserData = null;
            try {
                JSONUserData = NetworkUtils.getResponse(requestUrls[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return JSONUserData;
        }

        protected void onPostExecute(String JSONUserData) {
            // The dialog is shown only when the response has a "result" field
            if (JSONUserData != null && !JSONUserData.equals("")) {
                try {
                    JSONObject userDataJSON = new JSONObject(JSONUserData);
                    // The value itself is ignored. getString throws JSONException when "result" is
                    // absent, which skips endDialog, so such a reply leaves the user on this
                    // screen with no message.
                    userDataJSON.getString("result");
                    endDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
