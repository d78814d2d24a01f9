/*
 * Entry screen with buttons leading to registration and account restore. On creation it first
 * checks whether the user can skip it, and if so opens start_web and clears the way back.
 */
package com.evrezo.dev;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.evrezo.dev.newpackage.ActivityCommonUtils;

public class login extends AppCompatActivity {

    private ActivityCommonUtils utils;

    public login(){
        this.utils = new ActivityCommonUtils(this);
    }

    /**
     * Skipping needs both conditions: the helper must report the user as authorized and an "id"
     * must be saved in "userDataPrefs". An authorized user with no saved id stays on this screen.
     */
    private void checkIsAuthorizedUser() {
        if (!utils.isAuthorized()) {
            return;
        }
        SharedPreferences prefs = getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
        String userId = prefs.getString("id", null);
        if (userId != null){
            startActivity(new Intent(login.this, start_web.class));
            // finishAffinity closes this activity and the ones below it in the task that share its
            // affinity, so Back from start_web cannot return to login or launcher.
            finishAffinity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Runs before the buttons are set up. When it starts another activity, the rest of
        // onCreate still runs on this finishing instance.
        checkIsAuthorizedUser();

        Button btnReg = findViewById(R.id.btn_login_reg);
        btnReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentReg = new Intent(login.this, registration.class);
                startActivity(intentReg);
            }
        });

        Button btnRestore = findViewById(R.id.btn_restore_login);
        btnRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentReg = new Intent(login.this, restore.class);
                startActivity(intentReg);
            }
        });
    }
}
