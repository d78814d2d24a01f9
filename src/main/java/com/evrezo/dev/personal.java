package com.evrezo.dev;

/**
 * The consent to the processing of personal data, shown like the privacy policy.
 */
public class personal extends privacy {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected String getPageUrl() {
        return "https://api.carservice.example/webPages/android/personal.php";
    }
}
