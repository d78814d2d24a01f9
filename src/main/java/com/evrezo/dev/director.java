/*
 * Home screen that reads the stored phone from the "userDataPrefs" preferences in onCreate and
 * starts two background requests built from it: one for the user's points balance and one for the
 * push count. Each result is written onto one of the two top buttons. Those buttons, the start
 * image button and the bottom navigation bar open other screens. The navigation's call item checks
 * CALL_PHONE and either dials at once or requests the permission, and onRequestPermissionsResult
 * then places the call or shows a settings hint. The points task also caches the balance in the
 * same preferences, so a failed request shows the last stored value.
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

public class director extends BaseActivity {

  /**
   * Built with this activity in the constructor, so it exists before onCreate; here it is used
   * only to open the chat screen.
   */
  private ActivityCommonUtils utils;

  public director() {
    this.utils = new ActivityCommonUtils(this);
  }

  /**
   * Maps each bottom-menu item id to an action; handled ids return true, and any other id falls
   * through to false.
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
        // The request code 1 passed below must match the case in onRequestPermissionsResult,
        // otherwise a granted result never leads to a call.
        case R.id.navigation_dtp:
          // Проверяем разрешение
          if (ActivityCompat.checkSelfPermission(director.this, Manifest.permission.CALL_PHONE)
            != PackageManager.PERMISSION_GRANTED) {
            // Разрешения нет
            ActivityCompat.requestPermissions(director.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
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
   * Reached after a denial when shouldShowRequestPermissionRationale returns false, so the system
   * prompt may not appear again and the user is sent to settings. The dialog is not cancelable, so
   * OK is the only way out, and it opens start_web.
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
        // An empty results array, such as from an interrupted request, returns here before index 0
        // is read.
        if (grantResults.length == 0) return;
        // Only one permission was requested, so only the first result matters; on denial with a
        // rationale still allowed nothing is shown, and the next tap asks again.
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
   * Uses the call action rather than the dial action, so the number is called without a
   * confirmation step; it is reached only once CALL_PHONE is known to be granted.
   */
  private void callToUs() {
    Intent dialIntent = new Intent("android.intent.action.CALL");
    dialIntent.setData(Uri.parse("tel:+7 (000) 123-45-67"));
    startActivity(dialIntent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_director);

    // The phone may be null if it was never stored; it is passed as is to NetworkUtils for both
    // request URLs.
    SharedPreferences sharedPreferences = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
    String phone = sharedPreferences.getString("phone", null);

    /////////////////// онлайн обновление баллов ///////////////////
    URL updatePointsUrl = NetworkUtils.updatePoints(phone);
    // The task's onPostExecute runs on the main thread after onCreate has set the content view, so
    // its findViewById calls see this layout's buttons.
    new updateUserPoints().execute(updatePointsUrl);
    /////////////////////////////////////////////////////////////////
    Button btnMyPoints = (Button) findViewById(R.id.btn_points_top);
    btnMyPoints.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        Intent intent = new Intent(director.this, points.class);
        startActivity(intent);
      }
    });
    /////////////////////////////////////////////////////////////////
    Button btnPushNews = (Button) findViewById(R.id.btn_pushnews);
    btnPushNews.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        Intent intent = new Intent(director.this, push_list.class);
        startActivity(intent);
      }
    });
    /////////////////////////////////////////////////////////////////
    URL updatePushesUrl = NetworkUtils.updatePushes(phone);
    new updateUserPushes().execute(updatePushesUrl);
    /////////////////////////////////////////////////////////////////
    ImageButton btnStart = (ImageButton) findViewById(R.id.ib_start);
    btnStart.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(director.this, start_web.class);
        startActivity(intent);
      }
    });
    /////////////////////////////////////////////////////////////////
    BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.nav_view);
    navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Sets the same listener instance again each time the activity comes back to the foreground.
    BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.nav_view);
    navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
  }

  /**
   * A non-static inner class, so onPostExecute can reach the activity's preferences and views.
   */
  class updateUserPoints extends AsyncTask<URL, Void, String> {

    // doInBackground выполняет децствия в фоновом режиме
    @Override
    protected String doInBackground(URL... params) {
      URL searchURL = params[0];

      String response = null;
      try {
        // An IOException leaves response null, which onPostExecute handles the same as an empty
        // reply.
        response = NetworkUtils.getResponse(searchURL);
      } catch (IOException e) {
        e.printStackTrace();
      }

      return response;
    }

    // onPostExecute реагирует на действия в фоновом режиме после их завершения
    @Override
    protected void onPostExecute(String response) {
      // A reply such as {"points":"120"} stores "120" under "points" and shows it; malformed JSON,
      // a missing key, or a null or empty reply shows the previously cached value instead.
      if ((response != null) && (!response.equals(""))) {
        try {
          JSONObject JObj = new JSONObject(response);
          String points = JObj.getString("points");
          SharedPreferences sharedPreferences = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
          SharedPreferences.Editor editor = sharedPreferences.edit();
          editor.putString("points", points);
          // apply updates the in-memory preferences at once and writes to disk in the background.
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
      // Unlike the points task, nothing is cached here, so on a null, empty or unparsable reply
      // the button keeps its current text.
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
