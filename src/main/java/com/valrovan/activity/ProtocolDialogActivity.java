package com.valrovan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrovan.sdk.view.ProtocolDialog;

/**
 * A translucent screen over the game that shows the user agreement (ProtocolDialog) and tells the
 * listener whether the player agreed.
 */
public class ProtocolDialogActivity extends Activity {
    private static final String EXTRA_URL = "url";
    private static OnCloseListener sListener;

    public interface OnCloseListener extends ProtocolDialog.OnCloseListener {
    }

    public static void showProtocolDialog(Activity activity, String url, String version, OnCloseListener listener) {
        sListener = listener;
        activity.startActivity(new Intent(activity, ProtocolDialogActivity.class)
                .putExtra(EXTRA_URL, url).putExtra("version", version));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final OnCloseListener listener = sListener;
        sListener = null;
        ProtocolDialog dialog = new ProtocolDialog(this, getIntent().getStringExtra(EXTRA_URL),
                new ProtocolDialog.OnCloseListener() {
                    @Override
                    public void onClose() {
                        finish();
                        if (listener != null) listener.onClose();
                    }

                    @Override
                    public void onAgree() {
                        finish();
                        if (listener != null) listener.onAgree();
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }
}
