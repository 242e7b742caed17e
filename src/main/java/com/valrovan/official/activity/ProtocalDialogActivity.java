package com.valrovan.official.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.valrovan.official.common.Constant;
import com.valrovan.official.util.PreferencesHelper;
import com.valrovan.official.util.StringUtils;

/**
 * Asks an account to agree to the user protocol, once per account and protocol version (kept in
 * the preferences file "protocol"). Agreeing goes on with the login; refusing ends it.
 */
public class ProtocalDialogActivity extends BaseActivity {

    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_VERSION = "version";
    private static OnCloseListener sListener;

    private static String key(String account, String version) {
        return account + "_" + version;
    }

    public static void showProtocalDialog(Context context, String account, String url, String version,
                                          OnCloseListener listener) {
        PreferencesHelper prefs = new PreferencesHelper(context, Constant.Persistence.PROTOCOL);
        if (StringUtils.isEmpty(url) || prefs.getBoolean(key(account, version), false)) {
            if (listener != null) listener.onAgree();
            return;
        }
        sListener = listener;
        Intent intent = new Intent(context, ProtocalDialogActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_VERSION, version);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout("ln_protocal_dialog"));
        setFinishOnTouchOutside(false);
        ((WebView) findViewById(id("ln_protocal_web"))).loadUrl(getIntent().getStringExtra(EXTRA_URL));
        findViewById(id("ln_protocal_agree_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PreferencesHelper(ProtocalDialogActivity.this, Constant.Persistence.PROTOCOL).setBoolean(
                        key(getIntent().getStringExtra(EXTRA_ACCOUNT), getIntent().getStringExtra(EXTRA_VERSION)), true);
                end(true);
            }
        });
        findViewById(id("ln_protocal_cancel_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                end(false);
            }
        });
    }

    private void end(boolean agreed) {
        OnCloseListener listener = sListener;
        sListener = null;
        finish();
        if (listener == null) return;
        if (agreed) listener.onAgree();
        else listener.onClose();
    }

    @Override
    public void onBackPressed() {
        end(false);
    }

    public interface OnCloseListener {
        void onClose();

        void onAgree();
    }
}
