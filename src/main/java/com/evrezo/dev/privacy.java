/*
 * Shows a server page in a WebView under the common top bar and bottom navigation, with the
 * options item marked. Subclasses swap the layout and the page through the two protected getters,
 * which onCreate calls in that order.
 */
package com.evrezo.dev;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrezo.dev.newpackage.BaseActivity;

/**
 * The privacy policy, a page on the app's server; a failed load shows the bundled error page.
 */
public class privacy extends BaseActivity {

    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    protected String getPageUrl() {
        return "https://api.carservice.example/webPages/android/privacy.php";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setupHeader(R.id.navigation_options);

        // Every layout returned by getLayoutId must contain a WebView with this id, or the calls
        // below fail.
        final WebView webView = findViewById(R.id.privacy);
        // Any reported load error replaces the page with the bundled error page.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                webView.loadUrl("file:///android_asset/webview_error.html");
            }
        });
        webView.loadUrl(getPageUrl());
    }
}
