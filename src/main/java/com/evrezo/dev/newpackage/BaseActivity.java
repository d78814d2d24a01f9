package com.evrezo.dev.newpackage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.evrezo.dev.R;
import com.evrezo.dev.start_web;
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
        ActivityCommonUtils utils = new ActivityCommonUtils(this);
        utils.setupTopBar(findViewById(R.id.btn_points_top),
                findViewById(R.id.btn_pushnews), findViewById(R.id.ib_start));

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(item -> {
            if (item.getItemId() != R.id.navigation_dtp)
                return utils.openNavigationItem(item.getItemId());
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE}, CALL_PERMISSION_REQUEST);
            else
                callHotline();
            return true;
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
