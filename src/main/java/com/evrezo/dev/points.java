package com.evrezo.dev;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrezo.dev.newpackage.BaseActivity;

/**
 * Points screen: the top bar with the balance, and the ways to get points (a QR of the card) and
 * to pay with them.
 */
public class points extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points);
        setupHeader(0);
    }

    public void openGetPoints(View v) {
        startActivity(new Intent(this, get_points.class));
    }

    public void openPayPoints(View v) {
        startActivity(new Intent(this, pay_points.class));
    }
}
