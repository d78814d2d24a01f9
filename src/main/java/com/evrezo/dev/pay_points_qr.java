/*
 * Shows a QR code that the user presents to spend points. onCreate builds a JSON string from the
 * stored "id" and "phone" and the "setPoints" extra, stores it in the static STR, and
 * encodeAsBitmap turns it with ZXing into a black-and-white bitmap. STR must therefore be set
 * before encodeAsBitmap runs, because the encoder reads only that field. The activity also repeats
 * the balance and push fetches, the bottom navigation and the CALL_PHONE flow of pay_points.
 */
package com.evrezo.dev;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.evrezo.dev.newpackage.ActivityCommonUtils;
import com.evrezo.dev.newpackage.BaseActivity;
import com.evrezo.dev.utils.NetworkUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.IOException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class pay_points_qr extends BaseActivity {

    /**
     * Used only to open the chat from the bottom navigation.
     */
    private ActivityCommonUtils utils = new ActivityCommonUtils(this);

    /**
     * Static, so the most recent onCreate of any instance overwrites it. encodeAsBitmap reads it
     * without parameters.
     */
    public static String STR = null;
    /**
     * Requested QR size in pixels. The bitmap takes its size from the returned matrix's own width
     * and height.
     */
    public static final int WIDTH = 500;
    public static final int HEIGHT = 500;
    /**
     * Opaque ARGB colours in the int form Bitmap.setPixels expects: dark QR modules become BLACK
     * and light ones WHITE.
     */
    public final static int WHITE = 0xFFFFFFFF;
    public final static int BLACK = 0xFF000000;
    
    /**
     * Same item mapping as in pay_points. Unknown ids return false and stay unselected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_consultation:
                    utils.startChatActivity();
                    return true;
                case R.id.navigation_dtp:
                    if (ActivityCompat.checkSelfPermission(pay_points_qr.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1 must match the check in onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(pay_points_qr.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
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
     * Appears only after a permanent denial. OK is the only way out and opens start_web.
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
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(pay_points_qr.this, Manifest.permission.CALL_PHONE)) {
                callNeverAskDialog();
            }
        }
    }

    /**
     * Places the call directly and is reached only once CALL_PHONE is granted.
     */
    private void callToUs() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:+7 (000) 000-00-00"));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_points_qr);
        SharedPreferences prefs = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
        String phone = prefs.getString("phone", null);
        URL upTop = NetworkUtils.updatePoints(phone);
        new updateUserPoints().execute(upTop);
        Button top = findViewById(R.id.btn_points_top);
        String id = prefs.getString("id", null);
        String count = getIntent().getStringExtra("setPoints");
        // QR payload: user id, phone and the points to spend
        STR = "{\"id\":\"" + id + "\",\"phone\":\"" + phone + "\",\"points\":\"" + count + "\"}";
        // The balance button leads to the points screen, as the get-points button below does.
        top.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(pay_points_qr.this, points.class);
                        startActivity(intent);
                    }
                }
        );

        Button pushNewsButton = findViewById(R.id.btn_pushnews);
        pushNewsButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(pay_points_qr.this, push_list.class);
                        startActivity(intent);
                    }
                }
        );
        URL pushesUrl = NetworkUtils.updatePushes(phone);
        new updateUserPushes().execute(pushesUrl);

        ImageView getPointsQR = findViewById(R.id.get_points_qr);

        // A WriterException is only logged and leaves the view without an image. A null returned
        // for an IllegalArgumentException is passed to setImageBitmap as is.
        try {
            Bitmap bitmap = encodeAsBitmap();
            getPointsQR.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        Button getPointsButton = findViewById(R.id.btn_get_points);
        getPointsButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(pay_points_qr.this, points.class);
                        startActivity(intent);
                    }
                }
        );

        ImageButton homeButton = findViewById(R.id.ib_start);
        homeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(pay_points_qr.this, start_web.class);
                        startActivity(intent);
                    }
                }
        );

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        navView.getMenu().findItem(R.id.navigation_options).setChecked(true);
    }

    /**
     * Encodes STR and converts each matrix cell into one pixel. Cells are stored row by row at
     * index y*w + x; with w = 500, cell (3, 2) lands at 2*500 + 3 = 1003. An
     * IllegalArgumentException from the writer yields null rather than an exception.
     */
    Bitmap encodeAsBitmap() throws WriterException {
        BitMatrix result;

        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            // Null hints make the writer use its default error correction and margin.
            result = writer.encode(STR, BarcodeFormat.QR_CODE, WIDTH, HEIGHT, null);
        } catch (IllegalArgumentException iae) {
            return null;
        }

        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        int offset;

        for (int y = 0; y < h; y++) {
            offset = y * w;

            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y)
                        ? BLACK : WHITE;
            }
        }

        // ARGB_8888 holds the full 32-bit BLACK and WHITE values. A stride of w in setPixels
        // matches the row layout of the pixels array.
        Bitmap bitmap = Bitmap.createBitmap(w, h,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Refreshes the balance button. A null or empty reply, or bad JSON, shows the cached "points"
     * value. A valid reply replaces the cache and the text.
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
     * Sets the push-news button text from "pushes". Every failure leaves the button as it is.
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
}
