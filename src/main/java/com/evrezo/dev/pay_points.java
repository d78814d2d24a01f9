/*
 * Lets the user enter a number of points to spend, checks that amount with the server, and on a
 * usable reply opens pay_points_qr with the reply's "message" as the "setPoints" extra. onCreate
 * reads the stored "phone" from the "userDataPrefs" preferences and uses it to build every request
 * URL. It also starts two background fetches: one updates the balance button and caches it under
 * "points" in the same preferences, and the other sets the text of the push-news button. The
 * bottom navigation and the CALL_PHONE request, result and call methods work together so that a
 * call starts only once the permission is granted.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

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

public class pay_points extends BaseActivity {

    /**
     * Built at field initialisation with this activity as context; here it is used only to open
     * the chat from the bottom navigation.
     */
    private ActivityCommonUtils utils = new ActivityCommonUtils(this);
    private EditText payPointsField;
    private LinearLayout payPointsWrap;
    private Button payPoints;
    private ProgressBar loadingIndicator;

    /**
     * Maps bottom navigation items to actions. Returning true marks the item as handled, and
     * unknown ids fall through to false so that nothing is selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_consultation:
                    utils.startChatActivity();
                    return true;
                case R.id.navigation_dtp:
                    if (ActivityCompat.checkSelfPermission(pay_points.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1 is the value onRequestPermissionsResult checks, so the
                        // two must stay equal. When the permission is already granted, the call
                        // starts at once.
                        ActivityCompat.requestPermissions(pay_points.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else {
                        callToUs();
                    }
                    return true;
                case R.id.navigation_stock:
                    startActivity(new Intent(getApplicationContext(), start_web.class));
                    return true;
                case R.id.navigation_services:
                    startActivity(new Intent(getApplicationContext(), stations_web.class));
                    return true;
                case R.id.navigation_options:
                    startActivity(new Intent(getApplicationContext(), options.class));
                    return true;
            }
            return false;
        }
    };

    /**
     * Shown only after the permission is denied and the system will no longer show a rationale.
     * The dialog cannot be cancelled, so the user has to press OK, which opens start_web.
     */
    private void callNeverAskDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("\u0420\u0430\u0437\u0440\u0435\u0448\u0438\u0442\u0435 \u0434\u043e\u0441\u0442\u0443\u043f \u043a \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0443 \u0432 \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0430\u0445 \u0440\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u0439 \u0434\u043b\u044f \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(getApplicationContext(), start_web.class));
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle("\u0412\u043d\u0438\u043c\u0430\u043d\u0438\u0435!");
        alert.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An interrupted request delivers no results
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callToUs();
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(pay_points.this, Manifest.permission.CALL_PHONE)) {
                callNeverAskDialog();
            }
        }
    }

    /**
     * ACTION_CALL starts the call without a dialer confirmation and needs CALL_PHONE. Both callers
     * reach this method only after the permission is known to be granted.
     */
    private void callToUs() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:+7 (000) 000-00-00"));
        startActivity(intent);
    }

    /**
     * Non-cancellable alert used when the points check returns nothing or a reply without a
     * readable "message". Pressing OK leaves for the points activity.
     */
    private void showError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("\u0423 \u0432\u0430\u0441 \u043d\u0435\u0434\u043e\u0441\u0442\u0430\u0442\u043e\u0447\u043d\u043e \u0431\u0430\u043b\u043b\u043e\u0432.\n \u0418\u043b\u0438 \u043a\u043e\u043b\u0438\u0447\u0435\u0441\u0442\u0432\u043e \u0431\u0430\u043b\u043b\u043e\u0432 \u043d\u0435 \u043c\u043e\u0436\u0435\u0442 \u0431\u044b\u0442\u044c \u0440\u0430\u0432\u043d\u043e 0.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(pay_points.this, points.class));
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle("\u0412\u043d\u0438\u043c\u0430\u043d\u0438\u0435!");
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_points);
        // phone is null if it was never stored, and it is passed unchanged to every NetworkUtils
        // URL builder below.
        SharedPreferences prefs = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
        String phone = prefs.getString("phone", null);
        URL upTop = NetworkUtils.updatePoints(phone);
        // The balance request runs off the UI thread. Its result reaches btn_points_top later, in
        // updateUserPoints.onPostExecute.
        new updateUserPoints().execute(upTop);
        Button top = findViewById(R.id.btn_points_top);
        top.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(pay_points.this, points.class);
                        startActivity(intent);
                    }
                }
        );

        Button pushNewsButton = findViewById(R.id.btn_pushnews);
        pushNewsButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(pay_points.this, push_list.class);
                        startActivity(intent);
                    }
                }
        );
        URL pushesUrl = NetworkUtils.updatePushes(phone);
        new updateUserPushes().execute(pushesUrl);

        payPointsField = findViewById(R.id.et_pay_points);

        // Tapping the field focuses it and resets its text to a single space, which clears any
        // earlier entry.
        View.OnClickListener fieldListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPointsField.requestFocus();
                payPointsField.setText(" ");
            }
        };
        payPointsField.setOnClickListener(fieldListener);


        payPointsWrap = findViewById(R.id.ll_et_pay_points);

        // The surrounding layout does the same reset and also asks for the soft keyboard.
        // SHOW_IMPLICIT lets the system decline if the user has not explicitly asked for input.
        View.OnClickListener wrapListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPointsField.requestFocus();
                payPointsField.setText(" ");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(payPointsField, InputMethodManager.SHOW_IMPLICIT);
            }
        };
        payPointsWrap.setOnClickListener(wrapListener);

        payPoints = findViewById(R.id.btn_pay_points);

        View.OnClickListener buttonListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time and passed as is, including the leading space the
                // field is seeded with unless the user removed it. phone is the value captured
                // when onCreate ran.
                URL checkPointsPay = NetworkUtils.checkPoints(phone, payPointsField.getText().toString());
                new getCheckPoints().execute(checkPointsPay);
            }
        };
        payPoints.setOnClickListener(buttonListener);
        // Seeds the field with one space, the same value both click listeners restore.
        payPointsField.setText(" ");
        // Assigned after the button listener is registered, but clicks are delivered only after
        // onCreate returns, so getCheckPoints.onPreExecute always finds it set.
        loadingIndicator = findViewById(R.id.pb_loading_indicator);

        ImageButton homeButton = findViewById(R.id.ib_start);
        homeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(pay_points.this, start_web.class);
                        startActivity(intent);
                    }
                }
        );

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Marks the options item as checked so that it shows as the selected tab on this screen.
        navView.getMenu().findItem(R.id.navigation_options).setChecked(true);
    }

    /**
     * Fetches the user's balance. An IOException is logged and becomes a null response, so
     * onPostExecute handles a network failure and an empty body the same way.
     */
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

        @Override
        protected void onPostExecute(String response) {
            // If there is no response, the last cached "points" value is shown. If nothing was
            // ever cached, setText receives null.
            if (response == null || response.equals("")) {
                Button top = findViewById(R.id.btn_points_top);
                SharedPreferences prefs = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                String points = prefs.getString("points", null);
                top.setText(points);
                return;
            }

            try {
                JSONObject userPoints = new JSONObject(response);
                String points = userPoints.getString("points");
                SharedPreferences prefs = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Only a reply that parses and contains "points" refreshes the cache. apply writes
                // asynchronously, but later reads in this process already see the new value.
                editor.putString("points", points);
                editor.apply();
                Button top = findViewById(R.id.btn_points_top);
                top.setText(points);
            } catch (JSONException e) {
                Button top = findViewById(R.id.btn_points_top);
                SharedPreferences prefs = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                String points = prefs.getString("points", null);
                top.setText(points);
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the push count. Every failure (no response, bad JSON or a missing "pushes") leaves
     * the button text unchanged.
     */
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

        @Override
        protected void onPostExecute(String response) {
            if (response == null || response.equals("")) {
                return;
            }

            try {
                JSONObject otvetPushes = new JSONObject(response);
                String pushes = otvetPushes.getString("pushes");
                System.out.println(pushes);
                Button pushNewsButton = findViewById(R.id.btn_pushnews);
                pushNewsButton.setText(pushes);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Sends the entered amount for checking and shows the loading indicator while it runs. The
     * indicator is hidden again on every path of onPostExecute, and the JSON-failure branch hides
     * it itself before returning early.
     */
    class getCheckPoints extends AsyncTask<URL, Void, String> {
        @Override
        protected void onPreExecute() {
            loadingIndicator.setVisibility(View.VISIBLE);
        }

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

        @Override
        protected void onPostExecute(String response) {

            // An empty or failed request shows the error dialog instead of moving on. The code
            // then reaches the final setVisibility below.
            if (response == null || response.equals("")) {
                showError();
            } else {

                // A reply that is not JSON or lacks "message" shows the error instead.
                String message = null;

                try {
                    JSONObject checkReply = new JSONObject(response);
                    message = checkReply.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    showError();
                    loadingIndicator.setVisibility(View.GONE);
                    return;
                }

                // The server's "message" becomes the "setPoints" extra, which pay_points_qr places
                // in the QR payload as the points value.
                Intent intent = new Intent(pay_points.this, pay_points_qr.class);
                intent.putExtra("setPoints", message);
                startActivity(intent);
            }

            loadingIndicator.setVisibility(View.GONE);
        }
    }
}
