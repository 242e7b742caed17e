/*
 * Loads the url extra in a JavaScript-enabled WebView. Back steps through the page history before
 * closing, and the close button finishes at once.
 */
package com.valrovan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrovan.sdk.util.ResourcesTool;

/**
 * A web page over the game (the account pages the server redirects to), with a close button.
 */
public class FloatWebViewActivity extends Activity {
    private static final String EXTRA_URL = "url";
    private WebView mWebView;

    /**
     * Takes an Activity, so no new-task flag is needed.
     */
    public static void start(Activity activity, String url) {
        activity.startActivity(new Intent(activity, FloatWebViewActivity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourcesTool res = ResourcesTool.getInstance(this);
        setContentView(res.getLayout("ln_float_web_layout"));
        mWebView = (WebView) findViewById(res.getId("ln_float_web"));
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of opening an
        // external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
        findViewById(res.getId("ln_float_web_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Example: after following two links, back goes back twice before the activity closes.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
