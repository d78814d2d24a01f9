/*
 * Shows and edits the signed-in user's profile, using the "userDataPrefs" SharedPreferences as a
 * local cache of the server's data. onCreate reads the cached phone number, builds request URLs
 * through NetworkUtils and starts two AsyncTasks that refresh the points and push counters on
 * their buttons. It also fills the form fields from the cache. The save button checks the name and
 * email, then runs updateUserProfile, which shows the progress bar, sends the form and writes the
 * server's reply back into the cache. The exit button clears the cache and returns to login, and
 * the bottom navigation opens other screens or places a phone call once CALL_PHONE is granted.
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
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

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

public class profile extends BaseActivity {

    /**
     * The form fields are assigned in onCreate and read later by the save handler, so they are
     * null until onCreate has run.
     */
    private EditText phoneField;
    private EditText nameField;
    private EditText familyField;
    private EditText plateField;
    private EditText brandField;
    private EditText modelField;
    private EditText yearField;
    private EditText emailField;
    /**
     * Assigned in onCreate after the save listener is registered. updateUserProfile only uses it
     * after a click, and by then it is set.
     */
    private ProgressBar loadingIndicator;

    /**
     * Built in a field initializer with the activity as its context, and used only by the
     * consultation navigation item.
     */
    private ActivityCommonUtils utils = new ActivityCommonUtils(this);

    /**
     * Reached only when CALL_PHONE was denied and the system will no longer show the prompt. The
     * dialog cannot be cancelled, so OK is the only way out, and it opens start_web instead of
     * returning here.
     */
    private void callNeverAskDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Разрешите доступ к телефону в настройках разрешений для приложения.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(getApplicationContext(), start_web.class);
                        startActivity(intent);
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle("Внимание!");
        alert.show();
    }

    //Разрешения
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 is the one passed to requestPermissions by the navigation_dtp item, so
        // this case handles only that CALL_PHONE request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // The result arrays are empty when the request is interrupted. Returning here
                // keeps grantResults[0] from going out of range.
                if (grantResults.length == 0) return;
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callToUs();
                } else {
                    // After a denial, a false rationale means the user chose not to be asked
                    // again, so only the settings route is left. A plain denial with rationale
                    // still allowed shows nothing.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                        callNeverAskDialog();
                    }
                }
            }
            default:break;
        }
    }

    /**
     * ACTION_CALL dials at once without the dialer's confirmation and needs CALL_PHONE. Both
     * callers reach it only after the grant is confirmed, either by checkSelfPermission or by the
     * permission result.
     */
    private void callToUs() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:+7 (555) 010-00-00"));
        startActivity(intent);
    }

    /**
     * Shared by both failure paths of a profile save: no reply at all, or a reply that does not
     * parse. The null listener on the button just dismisses the dialog.
     */
    private void showError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Попробуйте позже")
                .setCancelable(false)
                .setNegativeButton("OK", null);
        AlertDialog alert = builder.create();
        alert.setTitle("Ошибка!");
        alert.show();
    }

    /**
     * Shown only after the server's reply has been written to the cache.
     */
    private void showSuccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Данные сохранены.\n")
                .setCancelable(false)
                .setPositiveButton("OK",null);
        AlertDialog alert = builder.create();
        alert.setTitle("Внимание!");
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        //Личный кабинет
        final SharedPreferences authPrefs = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
        // The phone number stored at login is the key for all three server requests on this
        // screen. It is passed to the URL builders exactly as cached.
        String phone = authPrefs.getString("phone", null);
        URL updatePointsURL = NetworkUtils.updatePoints(phone);
        // Runs in the background. Until onPostExecute sets the points, the button keeps its layout
        // text.
        new updateUserPoints().execute(updatePointsURL);
        Button btn_myPoints = (Button) findViewById(R.id.btn_points_top);
        btn_myPoints.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(profile.this, points.class);
                startActivity(intent);
            }
        });

        Button btn_pushnews = (Button) findViewById(R.id.btn_pushnews);
        btn_pushnews.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(profile.this, push_list.class);
                startActivity(intent);
            }
        });

        URL updatePushesURL = NetworkUtils.updatePushes(phone);
        // A second, separate task. Its result may arrive before or after the points task, because
        // each one updates only its own button.
        new updateUserPushes().execute(updatePushesURL);

        phoneField = (EditText) findViewById(R.id.et_phone_field);
        nameField = (EditText) findViewById(R.id.et_name_field);
        familyField = (EditText) findViewById(R.id.et_family_field);
        plateField = (EditText) findViewById(R.id.et_plate_field);
        brandField = (EditText) findViewById(R.id.et_brand_field);
        modelField = (EditText) findViewById(R.id.et_model_field);
        yearField = (EditText) findViewById(R.id.et_year_field);
        emailField = (EditText) findViewById(R.id.et_email_field);

        String firstName = authPrefs.getString("firstName", null);
        String lastName = authPrefs.getString("lastName", null);
        String numAuto = authPrefs.getString("numAuto", null);
        String markAuto = authPrefs.getString("markAuto", null);
        String modelAuto = authPrefs.getString("modelAuto", null);
        String yearAuto = authPrefs.getString("yearAuto", null);
        String email = authPrefs.getString("email", null);

        // The field is shown with a "+7" prefix. The save handler sends the field text as it is,
        // so the server receives the prefixed number unless the user edits it.
        phoneField.setText("+7" + phone);
        nameField.setText(firstName);
        familyField.setText(lastName);
        plateField.setText(numAuto);
        brandField.setText(markAuto);
        modelField.setText(modelAuto);
        yearField.setText(yearAuto);
        emailField.setText(email);

        Button saveButton = (Button) findViewById(R.id.btn_profile_action);
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Trimming rejects a name made only of spaces. The value sent below is the
                // untrimmed field text.
                String nameString = nameField.getText().toString().trim();
                boolean isEmailValid = isEmailValid(emailField.getText().toString());
                // The name is checked first. If both the name and the email are bad, only the name
                // toast appears.
                if (nameString.equals("")) {
                    Toast.makeText(getApplicationContext(),"Введите имя.",Toast.LENGTH_LONG).show();
                } else if (!isEmailValid) {
                    Toast.makeText(getApplicationContext(),"Введите корректный почтовый ящик.",Toast.LENGTH_LONG).show();
                } else {
                    // Every field's current text is sent, including ones left empty. Only the name
                    // and email are checked.
                    URL updateProfileURL = NetworkUtils.updateProfile(phoneField.getText().toString(), nameField.getText().toString(),
                            familyField.getText().toString(), plateField.getText().toString(), brandField.getText().toString(),
                            modelField.getText().toString(), yearField.getText().toString(), emailField.getText().toString());
                    // A new task is created for each click because an AsyncTask instance can be
                    // executed only once.
                    new updateUserProfile().execute(updateProfileURL);
                }
            }
        });

        Button exitButton = (Button) findViewById(R.id.btn_profile_exit);
        exitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SharedPreferences userDataPrefs = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = userDataPrefs.edit();
                // Removes every key in userDataPrefs, including the phone and cached points.
                // apply() writes to disk asynchronously.
                editor.clear();
                editor.apply();
                Intent mainActivity = new Intent(profile.this, login.class);
                startActivity(mainActivity);
                // Closes this activity and the ones below it in the task, so Back from login
                // cannot return to this profile.
                finishAffinity();
            }
        });

        //Прогресс бар
        loadingIndicator = (ProgressBar) findViewById(R.id.pb_loading_indicator);

        //Переход на Web активити
        final ImageButton toWeb = (ImageButton) findViewById(R.id.ib_start);
        toWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(profile.this, start_web.class);
                startActivity(intent);
            }
        });

        //Навигация
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.nav_view);
        // The listener field is set by its initializer when the activity is constructed, so it is
        // already non-null when onCreate runs.
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Marks this screen's tab as the current one in the bottom bar.
        navigation.getMenu().findItem(R.id.navigation_options).setChecked(true);
    }

    //Навигация
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Returning true lets the bar show the item as selected. Ids not listed fall through
            // to false.
            switch (item.getItemId()) {
                case R.id.navigation_services:
                {
                    Intent intent = new Intent(getApplicationContext(), stations_web.class);
                    startActivity(intent);
                    return true;
                }
                case R.id.navigation_consultation:
                {
                    utils.startChatActivity();
                    return true;
                }
                case R.id.navigation_options:
                {
                    Intent intent = new Intent(getApplicationContext(), options.class);
                    startActivity(intent);
                    return true;
                }
                case R.id.navigation_stock:
                {
                    Intent intent = new Intent(getApplicationContext(), start_web.class);
                    startActivity(intent);
                    return true;
                }
                case R.id.navigation_dtp:
                {
                    // Checked on every tap, because the user can revoke the permission between
                    // taps.
                    int phonePermission = ActivityCompat.checkSelfPermission(profile.this, Manifest.permission.CALL_PHONE);
                    if (phonePermission != PackageManager.PERMISSION_GRANTED) {
                        // When permission is missing, no call is placed now. The call happens in
                        // onRequestPermissionsResult if the user grants it.
                        ActivityCompat.requestPermissions(profile.this, new String[]{Manifest.permission.CALL_PHONE},1);
                    } else {
                        callToUs();
                    }
                    return true;
                }
            }
            return false;
        }
    };

    boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * An inner class so it can reach the activity's views and preferences. doInBackground runs on
     * a worker thread, and onPostExecute runs on the UI thread.
     */
    class updateUserPoints extends AsyncTask<URL, Void, String> {

        @Override
        protected String doInBackground(URL... urls) {
            URL updatePointsURL = urls[0];
            // On an IOException the result stays null, which onPostExecute handles the same way as
            // an empty reply.
            String updateUserPointsSearchResults = null;
            try {
                updateUserPointsSearchResults = NetworkUtils.getResponse(updatePointsURL);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return updateUserPointsSearchResults;
        }

        @Override
        protected void onPostExecute(String updateUserPointsSearchResults) {
            // With no reply, the last cached value is shown. If nothing was ever cached, getString
            // returns null and the button shows empty text.
            if (updateUserPointsSearchResults == null || updateUserPointsSearchResults.equals("")) {
                Button myPoints = (Button) findViewById(R.id.btn_points_top);
                SharedPreferences authPrefs = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
                String myPointsValue = authPrefs.getString("points", null);
                myPoints.setText(myPointsValue);
            } else {
                try {
                    JSONObject myPoints = new JSONObject(updateUserPointsSearchResults);
                    // getString throws JSONException if "points" is missing. The catch below then
                    // falls back to the cache, just as with no reply.
                    String myPointsValue = myPoints.getString("points");
                    SharedPreferences userDataPrefs = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = userDataPrefs.edit();
                    // Caching the fresh value gives later failed refreshes something to fall back
                    // on.
                    editor.putString("points", myPointsValue);
                    editor.apply();
                    Button myPointsButton = (Button) findViewById(R.id.btn_points_top);
                    myPointsButton.setText(myPointsValue);
                } catch (JSONException e) {
                    Button myPoints = (Button) findViewById(R.id.btn_points_top);
                    SharedPreferences authPrefs = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
                    String myPointsValue = authPrefs.getString("points", null);
                    myPoints.setText(myPointsValue);
                    e.printStackTrace();
                }
            }
        }
    }

    class updateUserPushes extends AsyncTask<URL, Void, String> {

        @Override
        protected String doInBackground(URL... urls) {
            URL updatePushesURL = urls[0];
            String updateUserPushesSearchResults = null;
            try {
                updateUserPushesSearchResults = NetworkUtils.getResponse(updatePushesURL);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return updateUserPushesSearchResults;
        }

        @Override
        protected void onPostExecute(String updateUserPushesSearchResults) {
            // Unlike points, pushes have no cached fallback. On failure the button keeps its
            // layout text.
            if (updateUserPushesSearchResults != null && !updateUserPushesSearchResults.equals("")) {
                try {
                    JSONObject pushes = new JSONObject(updateUserPushesSearchResults);
                    String pushesValue = pushes.getString("pushes");
                    System.out.println(pushesValue);
                    Button pushesButton = (Button) findViewById(R.id.btn_pushnews);
                    pushesButton.setText(pushesValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    class updateUserProfile extends AsyncTask<URL, Void, String> {

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the request starts. Every exit of onPostExecute hides
            // the indicator again.
            loadingIndicator.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(URL... urls) {
            URL updateProfileURL = urls[0];
            String updateUserProfileSearchResults = null;
            try {
                updateUserProfileSearchResults = NetworkUtils.getResponse(updateProfileURL);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return updateUserProfileSearchResults;
        }

        @Override
        protected void onPostExecute(String updateUserProfileSearchResults) {
            // A null or empty reply covers both network failure and an empty server answer, and
            // both show the error dialog.
            if (updateUserProfileSearchResults != null && !updateUserProfileSearchResults.equals("")) {
                String firstName = null;
                String lastName = null;
                String numAuto = null;
                String markAuto = null;
                String modelAuto = null;
                String yearAuto = null;
                String email = null;
                // A reply that is not the saved profile shows the error and stores nothing.
                try {
                    JSONObject loginData = new JSONObject(updateUserProfileSearchResults);
                    firstName = loginData.getString("firstName");
                    lastName = loginData.getString("lastName");
                    numAuto = loginData.getString("numAuto");
                    markAuto = loginData.getString("markAuto");
                    modelAuto = loginData.getString("modelAuto");
                    yearAuto = loginData.getString("yearAuto");
                    email = loginData.getString("email");
                } catch (JSONException e) {
                    e.printStackTrace();
                    showError();
                    loadingIndicator.setVisibility(View.GONE);
                    return;
                }
                // The cache is filled from the server's reply, not from the form, so the next
                // visit shows what the server returned.
                SharedPreferences userDataPrefs = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = userDataPrefs.edit();
                editor.putString("firstName", firstName);
                editor.putString("lastName", lastName);
                editor.putString("numAuto", numAuto);
                editor.putString("markAuto", markAuto);
                editor.putString("modelAuto", modelAuto);
                editor.putString("yearAuto", yearAuto);
                editor.putString("email", email);
                editor.apply();
                // The form is not reloaded from the reply, so the fields keep what the user typed.
                showSuccess();
            } else {
                showError();
            }
            loadingIndicator.setVisibility(View.GONE);
        }
    }
}
