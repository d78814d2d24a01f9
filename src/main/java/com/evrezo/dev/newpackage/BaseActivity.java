package com.evrezo.dev.newpackage;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.evrezo.dev.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Common parent of the screens with the top bar (points, pushes, home) and the bottom navigation.
 * Screens that set the bar up themselves use nothing of it; the others call setupHeader.
 */
public class BaseActivity extends AppCompatActivity {

    private ActivityCommonUtils headerUtils;

    /**
     * Loads the points and pushes counters, wires the top bar and the bottom navigation and marks
     * checkedItemId in it (0 marks nothing).
     */
    protected void setupHeader(int checkedItemId) {
        headerUtils = new ActivityCommonUtils(this);
        headerUtils.setupTopBar(findViewById(R.id.btn_points_top),
                findViewById(R.id.btn_pushnews), findViewById(R.id.ib_start));

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(item -> headerUtils.openNavigationItem(item.getItemId()));
        if (checkedItemId != 0)
            navView.getMenu().findItem(checkedItemId).setChecked(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (headerUtils != null)
            headerUtils.onCallPermissionResult(requestCode, grantResults);
    }
}
