/*
 * Points screen with the same points/push updates, call permission flow and navigation as the home
 * screen, plus a QR code. onCreate builds a small JSON text from the stored "id" and "phone" into
 * the static STR. It then calls encodeAsBitmap, which renders STR as a black-and-white QR bitmap
 * for the ImageView. STR must be set before encodeAsBitmap runs, because the method reads it and
 * takes no arguments. The options item of the bottom bar is marked checked for this screen.
 */
package com.evrezo.dev;

import android.Manifest;
import android.content.Context;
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

public class get_points extends BaseActivity {

  /**
   * Created in the constructor with this activity; used only for the chat navigation item.
   */
  private ActivityCommonUtils utils;

  public get_points() {
    this.utils = new ActivityCommonUtils(this);
  }

  /**
   * Same item-to-screen mapping as the home screen; unknown ids return false.
   */
  private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
          = new BottomNavigationView.OnNavigationItemSelectedListener() {

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
      switch (item.getItemId()) {
        case R.id.navigation_stock:
          startActivity(new Intent(getApplicationContext(), start_web.class));
          return true;
        case R.id.navigation_options:
          startActivity(new Intent(getApplicationContext(), options.class));
          return true;
        case R.id.navigation_services:
          startActivity(new Intent(getApplicationContext(), stations_web.class));
          return true;
        // Request code 1 here pairs with case 1 in onRequestPermissionsResult below.
        case R.id.navigation_dtp:
          // Проверяем разрешение
          if (ActivityCompat.checkSelfPermission(get_points.this, Manifest.permission.CALL_PHONE)
                  != PackageManager.PERMISSION_GRANTED) {
            // Разрешения нет
            ActivityCompat.requestPermissions(get_points.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
          } else {
            // Разрешение есть
            callToUs();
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
   * Shown only when CALL_PHONE was denied and no rationale is allowed, so the user must grant it
   * in the app's settings; OK leads to start_web.
   */
  private void callNeverAskDialog() {
    AlertDialog.Builder never_ask_dialog = new AlertDialog.Builder(this);
    never_ask_dialog.setMessage("Разрешите доступ к телефону в настройках разрешений для приложения.")
            .setCancelable(false)
            .setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                      public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(getApplicationContext(), start_web.class));
                      }
                    });
    AlertDialog alert = never_ask_dialog.create();
    alert.setTitle("Внимание!");
    alert.show();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case 1: {

        // An empty grantResults, as after an interrupted request, ends handling before index 0 is
        // read.
        if (grantResults.length == 0) return;
        // The first entry is CALL_PHONE, the only permission requested with code 1.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // Разрешение получено
          callToUs();
        } else {
          // Разрешения не получено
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
   * Places the call directly with the call action; reached only after the permission is confirmed.
   */
  private void callToUs() {
    Intent dialIntent = new Intent("android.intent.action.CALL");
    dialIntent.setData(Uri.parse("tel:+7 (000) 123-45-67"));
    startActivity(dialIntent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_get_points);

    // Both the phone and the id come from this preferences file; missing keys give null.
    SharedPreferences sharedPreferences = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
    String phone = sharedPreferences.getString("phone", null);

    /////////////////// онлайн обновление баллов ///////////////////
    URL updatePointsUrl = NetworkUtils.updatePoints(phone);
    // Runs off the main thread; the result is applied to btn_points_top in onPostExecute.
    new updateUserPoints().execute(updatePointsUrl);
    /////////////////////////////////////////////////////////////////
    Button btnMyPoints = (Button) findViewById(R.id.btn_points_top);
    // Values are joined in as raw text; for example id "42" and phone "555" give
    // {"id":"42","phone":"555"}, and a missing value becomes the text null. STR is static, so it
    // holds whatever the latest onCreate wrote.
    STR = "{\"id\":\"" + sharedPreferences.getString("id", null) + "\",\"phone\":\"" + phone + "\"}";

    btnMyPoints.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        Intent intent = new Intent(get_points.this, points.class);
        startActivity(intent);
      }
    });
    /////////////////////////////////////////////////////////////////
    Button btnPushNews = (Button) findViewById(R.id.btn_pushnews);
    btnPushNews.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        Intent intent = new Intent(get_points.this, push_list.class);
        startActivity(intent);
      }
    });
    /////////////////////////////////////////////////////////////////
    URL updatePushesUrl = NetworkUtils.updatePushes(phone);
    new updateUserPushes().execute(updatePushesUrl);
    ////////////////////////// QR-code  /////////////////////////////
    ImageView iv_qr = (ImageView) findViewById(R.id.get_points_qr);
    // A WriterException is only logged, and the ImageView keeps its layout image.
    try {
      iv_qr.setImageBitmap(encodeAsBitmap());
    } catch (WriterException e) {
      e.printStackTrace();
    }
    ///////////////////////////// кнопка ////////////////////////////

    Button btnGetPoints = (Button) findViewById(R.id.btn_get_points);
    // This button and the top points button both open the points screen.
    btnGetPoints.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(get_points.this, points.class);
        startActivity(intent);
      }
    });
    /////////////////////////////////////////////////////////////////
    ImageButton btnStart = (ImageButton) findViewById(R.id.ib_start);
    btnStart.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(get_points.this, start_web.class);
        startActivity(intent);
      }
    });
    /////////////////////////////////////////////////////////////////

    BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.nav_view);
    navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    // Highlights the options item so the bar reflects this screen, since selecting through the
    // listener only starts other activities.
    navigation.getMenu().findItem(R.id.navigation_options).setChecked(true);
  }

  /**
   * Requested QR size in pixels; the bitmap itself takes its size from the returned matrix.
   */
  public final static int WIDTH = 500;
  public final static int HEIGHT = 500;
  /**
   * Set in onCreate and read by encodeAsBitmap; shared across all instances because it is static.
   */
  public static String STR;

  /**
   * Encodes STR as a QR matrix, then copies it cell by cell into an ARGB bitmap; it returns null
   * if the writer throws IllegalArgumentException.
   */
  Bitmap encodeAsBitmap()
          throws WriterException {

    BitMatrix result;
    try {
      result = new MultiFormatWriter().encode(STR,
              BarcodeFormat.QR_CODE, WIDTH, HEIGHT, null);
    } catch (IllegalArgumentException iae) {
      // Unsupported format
      return null;
    }
    int width = result.getWidth();
    int height = result.getHeight();
    int[] pixels = new int[width * height];
    // Fills pixels in row-major order at index y*width+x; with width 500, cell (3,2) lands at
    // 1003, matching setPixels with stride width.
    for (int y = 0; y < height; y++) {
      int offset = y * width;
      for (int x = 0; x < width; x++) {
        // A set cell is drawn black and a clear cell white.
        pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
      }
    }
    Bitmap bitmap = Bitmap.createBitmap(width, height,
            Bitmap.Config.ARGB_8888);
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    return bitmap;
  }

  /**
   * Opaque ARGB colours: the top byte 0xFF is full alpha, followed by all-ones RGB for white and
   * all-zeros RGB for black.
   */
  public final static int WHITE = 0xFFFFFFFF;
  public final static int BLACK = 0xFF000000;

  /**
   * Inner class so onPostExecute can use the activity's preferences and findViewById.
   */
  class updateUserPoints extends AsyncTask<URL, Void, String> {

    // doInBackground выполняет децствия в фоновом режиме
    @Override
    protected String doInBackground(URL... params) {
      URL searchURL = params[0];

      String response = null;
      try {
        // On IOException response stays null and is treated as no reply.
        response = NetworkUtils.getResponse(searchURL);
      } catch (IOException e) {
        e.printStackTrace();
      }

      return response;
    }

    // onPostExecute реагирует на действия в фоновом режиме после их завершения
    @Override
    protected void onPostExecute(String response) {
      // A valid reply with "points" updates the cache and the button; a bad or missing reply falls
      // back to the cached "points" value.
      if ((response != null) && (!response.equals(""))) {
        try {
          JSONObject JObj = new JSONObject(response);
          String points = JObj.getString("points");
          SharedPreferences sharedPreferences = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
          SharedPreferences.Editor editor = sharedPreferences.edit();
          editor.putString("points", points);
          // apply is asynchronous on disk, but later reads in this process see the new value at
          // once.
          editor.apply();
          ((Button) findViewById(R.id.btn_points_top)).setText(points);
        } catch (JSONException e) {
          ((Button) findViewById(R.id.btn_points_top)).setText(getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE).getString("points", null));
          e.printStackTrace();
        }
      } else {
        ((Button) findViewById(R.id.btn_points_top)).setText(getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE).getString("points", null));
      }
    }
  }

  class updateUserPushes extends AsyncTask<URL, Void, String> {

    // doInBackground выполняет децствия в фоновом режиме
    @Override
    protected String doInBackground(URL... params) {
      URL searchURL = params[0];

      String response = null;
      try {
        response = NetworkUtils.getResponse(searchURL);
      } catch (IOException e) {
        e.printStackTrace();
      }

      return response;
    }

    // onPostExecute реагирует на действия в фоновом режиме после их завершения
    @Override
    protected void onPostExecute(String response) {
      // Push counts are not cached, so any failure leaves the button text unchanged.
      if ((response != null) && (!response.equals(""))) {
        try {
          JSONObject JObj = new JSONObject(response);
          String pushes = JObj.getString("pushes");
          System.out.println(pushes);
          ((Button) findViewById(R.id.btn_pushnews)).setText(pushes);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
