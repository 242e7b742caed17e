/*
 * startPay passes the url, a script and the amount. onCreate enables JavaScript, exposes the
 * activity itself to the page as lnsdk, runs the script after each page finishes, and loads the
 * url. The close button and back both report payFailure with the cancel text. paySuccess and
 * payFailure go through end, which moves to the UI thread and lets only the first outcome reach
 * CallbackHelper before finishing.
 */
package com.valrovan.official.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.vo.PayResult;

/**
 * The pay page of an order. The page reports its end through the script object {@code lnsdk}
 * ({@code paySuccess()}, {@code payFailure(msg)}); closing the page without it fails the charge.
 */
public class PyWebViewActivity extends BaseActivity {

    /**
     * The page calls the methods under this name, so changing it breaks those calls.
     */
    public static final String JS_NAME = "lnsdk";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_JS = "js";
    private static final String EXTRA_AMOUNT = "amount";

    /**
     * Read and written only inside end's runnable on the UI thread, so two outcomes can't both
     * pass the check.
     */
    private boolean mEnded;

    public static void startPay(Context context, String url, String js, long amount) {
        Intent intent = new Intent(context, PyWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_JS, js);
        intent.putExtra(EXTRA_AMOUNT, amount);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout("ln_py_web"));
        setFinishOnTouchOutside(false);
        final String js = getIntent().getStringExtra(EXTRA_JS);
        WebView web = (WebView) findViewById(id("ln_py_web"));
        web.getSettings().setJavaScriptEnabled(true);
        web.addJavascriptInterface(this, JS_NAME);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished fires for every page loaded in this view, so the script runs
                // again on each new page. A null or empty script is skipped.
                if (js != null && !js.isEmpty()) view.evaluateJavascript(js, null);
            }
        });
        web.loadUrl(getIntent().getStringExtra(EXTRA_URL));
        ((Button) findViewById(id("ln_py_close_btn"))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payFailure(string("ln4_py_cancel"));
            }
        });
    }

    @JavascriptInterface
    public void paySuccess() {
        end(true, null);
    }

    @JavascriptInterface
    public void payFailure(String msg) {
        end(false, msg);
    }

    private void end(final boolean success, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mEnded) return;
                mEnded = true;
                if (success) {
                    PayResult result = new PayResult();
                    // The amount comes from the extra, or 0 if it is missing.
                    result.setAmount(getIntent().getLongExtra(EXTRA_AMOUNT, 0));
                    result.setPayIdentify("web");
                    CallbackHelper.onChargeSuccess(result);
                } else {
                    // With no message from the page, the default failure text is used.
                    CallbackHelper.onChargeFailure(-105, msg == null ? string("ln4_py_fail") : msg);
                }
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back counts as a failed charge with the cancel text.
        payFailure(string("ln4_py_cancel"));
    }
}
