package com.evrezo.dev.newpackage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.evrezo.dev.R;
import com.evrezo.dev.options;
import com.evrezo.dev.points;
import com.evrezo.dev.push_list;
import com.evrezo.dev.start_web;
import com.evrezo.dev.stations_web;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Common parent of the screens with the top bar (points, pushes, home) and the bottom navigation.
 * Screens that set the bar up themselves use nothing of it; the others call setupHeader.
 */
public class BaseActivity extends AppCompatActivity {

    private static final int CALL_PERMISSION_REQUEST = 1;
    private boolean headerSetUp;

    /**
     * Loads the points and pushes counters, wires the top bar and the bottom navigation and marks
     * checkedItemId in it (0 marks nothing).
     */
    protected void setupHeader(int checkedItemId) {
        headerSetUp = true;
        Button pointsButton = findViewById(R.id.btn_points_top);
        Button pushesButton = findViewById(R.id.btn_pushnews);
        new ActivityCommonUtils(this).loadCounters(pointsButton, pushesButton);

        pointsButton.setOnClickListener(v -> startActivity(new Intent(this, points.class)));
        pushesButton.setOnClickListener(v -> startActivity(new Intent(this, push_list.class)));
        findViewById(R.id.ib_start).setOnClickListener(v -> startActivity(new Intent(this, start_web.class)));

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.navigation_stock:
                    startActivity(new Intent(this, start_web.class));
                    return true;
                case R.id.navigation_services:
                    startActivity(new Intent(this, stations_web.class));
                    return true;
                case R.id.navigation_options:
                    startActivity(new Intent(this, options.class));
                    return true;
                case R.id.navigation_consultation:
                    new ActivityCommonUtils(this).startChatActivity();
                    return true;
                case R.id.navigation_dtp:
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED)
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CALL_PHONE}, CALL_PERMISSION_REQUEST);
                    else
                        callHotline();
                    return true;
            }
            return false;
        });
        if (checkedItemId != 0)
            navView.getMenu().findItem(checkedItemId).setChecked(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!headerSetUp || requestCode != CALL_PERMISSION_REQUEST || grantResults.length == 0)
            return;
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
            callHotline();
        else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE))
            new AlertDialog.Builder(this)
                    .setTitle("Внимание!")
                    .setMessage("Разрешите доступ к телефону в настройках разрешений для приложения.")
                    .setCancelable(false)
                    .setPositiveButton("OK", (dialog, which) -> startActivity(new Intent(this, start_web.class)))
                    .show();
    }

    private void callHotline() {
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:+7 (000) 555-01-23")));
    }
}
