package com.evrezo.dev;

import android.os.Bundle;

import com.evrezo.dev.newpackage.BaseActivity;

/**
 * About the service, with the icons of its social networks.
 */
public class about extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setupHeader(R.id.navigation_options);
    }
}
