/*
 * Shows the agreement dialog at most once per version. showProtocolDialog compares the version
 * with the one saved under the protocol preferences and either reports agreement straight away or
 * starts this activity. The listener cannot travel in the intent, so it is parked in sListener,
 * wrapped so that agreeing also saves the version.
 */
package com.valrovan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrovan.official.util.PreferencesHelper;
import com.valrovan.sdk.view.ProtocolDialog;

/**
 * A translucent screen over the game that shows the user agreement (ProtocolDialog) and tells the
 * listener whether the player agreed.
 */
public class ProtocolDialogActivity extends Activity {
    private static final String EXTRA_URL = "url";
    private static final String AGREED_VERSION = "fusion_protocol_version";
    /**
     * Set by showProtocolDialog and cleared by the next onCreate, so each listener serves one
     * activity only.
     */
    private static OnCloseListener sListener;

    public interface OnCloseListener extends ProtocolDialog.OnCloseListener {
    }

    /** Asks once per protocol version: a version agreed to before goes on at once. */
    public static void showProtocolDialog(Activity activity, String url, final String version, final OnCloseListener listener) {
        final PreferencesHelper agreed = new PreferencesHelper(activity, "protocol");
        // String.valueOf turns a null version into the text null, so it is stored and compared
        // like any other value. A stored 3 with version 3 skips the dialog.
        if (String.valueOf(version).equals(agreed.getString(AGREED_VERSION, null))) {
            listener.onAgree();
            return;
        }
        sListener = new OnCloseListener() {
            @Override
            public void onClose() {
                listener.onClose();
            }

            @Override
            public void onAgree() {
                agreed.setString(AGREED_VERSION, String.valueOf(version));
                listener.onAgree();
            }
        };
        activity.startActivity(new Intent(activity, ProtocolDialogActivity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final OnCloseListener listener = sListener;
        // Cleared at once: an activity recreated later finds null, and its callbacks then only
        // finish.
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
        // Not cancelable, so back does not dismiss it; only the dialog's own close or agree
        // callbacks end this screen.
        dialog.setCancelable(false);
        dialog.show();
    }
}
