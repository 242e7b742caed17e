/*
 * showProtocalDialog first checks the preferences. If the url is empty, or the flag for this
 * account and version is set, it calls onAgree at once and shows nothing. Otherwise it stores the
 * listener statically and starts the screen, which shows ProtocolDialog with the url. Agreeing
 * writes the flag and ends as agreed; closing or back ends as refused. end takes the listener out
 * of the slot, finishes, then reports once.
 */
package com.valrovan.official.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valrovan.official.common.Constant;
import com.valrovan.official.util.PreferencesHelper;
import com.valrovan.official.util.StringUtils;
import com.valrovan.sdk.view.ProtocolDialog;

/**
 * Asks an account to agree to the user protocol, once per account and protocol version (kept in
 * the preferences file "protocol"), with the protocol dialog as its body. Agreeing goes on with
 * the login; refusing ends it.
 */
public class ProtocalDialogActivity extends BaseActivity {

    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_VERSION = "version";
    private static OnCloseListener sListener;

    /**
     * The flag key. For example, account "abc" with version "2" gives "abc_2". A new version gives
     * a new key, so the account is asked again.
     */
    private static String key(String account, String version) {
        return account + "_" + version;
    }

    public static void showProtocalDialog(Context context, String account, String url, String version,
                                          OnCloseListener listener) {
        PreferencesHelper prefs = new PreferencesHelper(context, Constant.Persistence.PROTOCOL);
        // An empty url counts as agreed, but no flag is written for it.
        if (StringUtils.isEmpty(url) || prefs.getBoolean(key(account, version), false)) {
            if (listener != null) listener.onAgree();
            return;
        }
        // A single static slot, so a second request before the first ends replaces its listener.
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
        ProtocolDialog dialog = new ProtocolDialog(this, getIntent().getStringExtra(EXTRA_URL), new ProtocolDialog.OnCloseListener() {
            @Override
            public void onClose() {
                end(false);
            }

            @Override
            public void onAgree() {
                // The flag is written before end, so the next showProtocalDialog for this account
                // and version skips the screen.
                new PreferencesHelper(ProtocalDialogActivity.this, Constant.Persistence.PROTOCOL).setBoolean(
                        key(getIntent().getStringExtra(EXTRA_ACCOUNT), getIntent().getStringExtra(EXTRA_VERSION)), true);
                end(true);
            }
        });
        // The dialog can't be dismissed by back or an outside touch without one of its two
        // listener calls.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void end(boolean agreed) {
        // Cleared before finish, so a second end call finds null and reports nothing.
        OnCloseListener listener = sListener;
        sListener = null;
        finish();
        // With no listener, the screen just finishes.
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
