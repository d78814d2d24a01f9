/*
 * Runs the promo screen, which shows the user's points, push count and promo code and leads to
 * other screens. onCreate reads the stored phone from the "userDataPrefs" preferences, builds
 * three request URLs through NetworkUtils and starts one AsyncTask for each. Each task fetches its
 * reply off the main thread, then parses the JSON in onPostExecute and writes one value onto its
 * own view. Points and the promo code are also saved back into the same preferences, and the saved
 * points are shown when a fresh value can't be had. The bottom navigation's emergency item places
 * a phone call only with CALL_PHONE granted, and onRequestPermissionsResult resumes that path for
 * request code 1.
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

public class promo  extends BaseActivity {

    /**
     * Helper bound to this activity; only the consultation navigation item uses it, to start the
     * chat screen.
     */
    private ActivityCommonUtils utils = new ActivityCommonUtils(this);

    /**
     * Shown when the call permission was refused and the system will no longer show a rationale,
     * so only the app settings can grant it. setCancelable(false) means back or an outside tap
     * can't dismiss it, and its one button always moves on to start_web.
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

    /**
     * Non-cancelable dialog about missing internet access whose OK button opens login. Only
     * setPromoCode shows it, when the promo-code reply can't be parsed.
     */
    private void showError() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Отсутствует доступ к сети интернет.\n(Если у вас активно подключение к сети WiFi, то переключитесь на мобильный интернет)")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent myIntent = new Intent(promo.this, login.class);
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
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(promo.this,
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
     * ACTION_CALL dials without a confirmation step and needs CALL_PHONE, which is why each caller
     * checks or requests the permission first.
     */
    private void callToUs() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:+7 (000) 123-45-67"));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo);

        SharedPreferences preferences = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
        // May be null when no phone was stored; it goes unchanged to every NetworkUtils URL
        // builder below.
        final String phone = preferences.getString("phone", null);

        URL pointsUrl = NetworkUtils.updatePoints(phone);
        // The three tasks run independently and can finish in any order, which is safe because
        // each writes only to its own view.
        new updateUserPoints().execute(pointsUrl);

        URL promoCodeUrl = NetworkUtils.setPromoCode(phone);
        new setPromoCode().execute(promoCodeUrl);

        // Its text is replaced by updateUserPoints once the reply or the saved fallback arrives.
        final Button pointsBtn = findViewById(R.id.btn_points_top);
        pointsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pointsIntent = new Intent(promo.this, points.class);
                startActivity(pointsIntent);
            }
        });

        Button pushBtn = findViewById(R.id.btn_pushnews);
        pushBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pushesIntent = new Intent(promo.this, push_list.class);
                startActivity(pushesIntent);
            }
        });

        // Started after the push button's listener is set, but the task only sets that button's
        // text, so the order doesn't matter.
        URL pushesUrl = NetworkUtils.updatePushes(phone);
        new updateUserPushes().execute(pushesUrl);

        Button shareCodeButton = findViewById(R.id.btn_share_promo);
        shareCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The code the screen shows, read at the tap, after setPromoCode has set it.
                TextView promoTV = findViewById(R.id.tv_promo_code);
                sendIntent.putExtra(Intent.EXTRA_TEXT, promoTV.getText().toString());
                sendIntent.setType("text/plain");

                // The chooser lets the user pick a sharing app each time instead of using a
                // default one.
                startActivity(Intent.createChooser(sendIntent, "Поделиться"));
            }
        });

        ImageButton startButton = findViewById(R.id.ib_start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startIntent = new Intent(promo.this, start_web.class);
                startActivity(startIntent);
            }
        });

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Marks the options item as the current one in the bar.
        navView.getMenu().findItem(R.id.navigation_options).setChecked(true);
    }

    /**
     * Returns true for the five known ids so the bar shows the tapped item as selected, and false
     * for any other id so the selection stays. For navigation_dtp, a missing permission starts a
     * request whose answer arrives in onRequestPermissionsResult with code 1; otherwise the call
     * goes straight out.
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
                    if (ActivityCompat.checkSelfPermission(promo.this,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(promo.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else {
                        callToUs();
                    }
                    return true;
            }
            return false;
        }
    };

    /**
     * Points task. doInBackground returns null when the request throws IOException, and
     * onPostExecute picks between the fresh value and the last saved one.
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
            // A null reply (failed request) or an empty one falls to the else branch and shows the
            // saved points. A saved value that was never stored gives null, which a TextView shows
            // as empty text.
            if (pointsResponse != null && !pointsResponse.equals("")) {
                try {
                    JSONObject jsonResponse = new JSONObject(pointsResponse);
                    // getString throws JSONException when the key is absent, and it turns a number
                    // into text: {"points": 150} yields "150".
                    String userPoints = jsonResponse.getString("points");

                    SharedPreferences sharedPref = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("points", userPoints);
                    // apply writes in the background. The stored value is the fallback later
                    // replies rely on.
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
     * Promo-code task. It stores and shows the "promoCode" value, does nothing on a null or empty
     * reply, and shows the network error dialog only when a non-empty reply can't be parsed.
     */
    class setPromoCode extends AsyncTask<URL, Void, String> {

        @Override
        protected String doInBackground(URL... params) {
            URL promoCodeUrl = params[0];
            String promoCodeResponse = null;
            try {
                promoCodeResponse = NetworkUtils.getResponse(promoCodeUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return promoCodeResponse;
        }

        @Override
        protected void onPostExecute(String promoCodeResponse) {
            if (promoCodeResponse != null && !promoCodeResponse.equals("")) {
                try {
                    JSONObject jsonResponse = new JSONObject(promoCodeResponse);
                    String userPromoCode = jsonResponse.getString("promoCode");

                    SharedPreferences sharedPref = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    // Saved for later use. This screen itself reads the code back from the text
                    // view, not from preferences.
                    editor.putString("promoCode", userPromoCode);
                    editor.apply();

                    final TextView promoTV = findViewById(R.id.tv_promo_code);
                    promoTV.setText(userPromoCode);
                } catch (JSONException e) {
                    // the user may have left the screen before the reply came
                    if (!isFinishing() && !isDestroyed())
                        showError();
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Push-count task. Unlike the points task it saves nothing, so on any failure the push button
     * simply keeps its current text.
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
}
