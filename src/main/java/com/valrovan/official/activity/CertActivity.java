/*
 * Shows a dialog-style screen where the user submits a name and an ID card number for the current
 * account. showCertUI packs the message and the force and closable flags into extras. onCreate
 * reads them back and sends the trimmed input to UserManager.certificate, along with the current
 * user's uid and token. Every way out (the close button, back, or a successful response) goes
 * through end, which runs only once, so the callback hears one outcome at most.
 */
package com.valrovan.official.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.dto.CertificationResponse;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.logic.UserManager;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.vo.CertResult;

/**
 * The real-name check: name and ID card number, sent for the current account. How it ends goes
 * to the callback set with {@link CertResult#setCertCallback}: certified or not, forced or not,
 * passed or not.
 */
public class CertActivity extends BaseActivity {

    /**
     * These keys are shared by showCertUI and onCreate. If a key changes on one side only, the
     * other side reads its default: force becomes false and closable becomes true.
     */
    private static final String EXTRA_MSG = "cert_msg";
    private static final String EXTRA_NOW = "current_time";
    private static final String EXTRA_EXPIRE = "expire_time";
    private static final String EXTRA_FORCE = "force";
    private static final String EXTRA_CLOSABLE = "closable";

    /**
     * Read once in onCreate. It is passed to the callback and also used to build the stored
     * result.
     */
    private boolean mForce;
    /**
     * Set by the first call to end. Later calls, such as back after a success or a double tap on
     * close, then neither finish again nor call the callback again.
     */
    private boolean mEnded;

    public static void showCertUI(Context context, String certMsg, long currentTime, long expireTime,
                                  boolean force, boolean closable) {
        Intent intent = new Intent(context, CertActivity.class);
        intent.putExtra(EXTRA_MSG, certMsg);
        intent.putExtra(EXTRA_NOW, currentTime);
        intent.putExtra(EXTRA_EXPIRE, expireTime);
        intent.putExtra(EXTRA_FORCE, force);
        intent.putExtra(EXTRA_CLOSABLE, closable);
        // A context that is not an Activity, such as the Application, has no task to start into.
        // Without FLAG_ACTIVITY_NEW_TASK, startActivity would throw.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout("ln_cert"));
        // Otherwise a touch outside the window would finish the screen without going through end,
        // and the callback would never be called.
        setFinishOnTouchOutside(false);
        mForce = getIntent().getBooleanExtra(EXTRA_FORCE, false);
        ((TextView) findViewById(id("ln_cert_msg"))).setText(getIntent().getStringExtra(EXTRA_MSG));
        final EditText name = (EditText) findViewById(id("ln_cert_name_edt"));
        final EditText idCard = (EditText) findViewById(id("ln_cert_idcard_edt"));
        View close = findViewById(id("ln_cert_close_btn"));
        // A missing extra leaves the button visible, so only an explicit false hides it.
        close.setVisibility(getIntent().getBooleanExtra(EXTRA_CLOSABLE, true) ? View.VISIBLE : View.GONE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing reports not certified and not passed, with the cancel text as the
                // message.
                end(false, false, string("ln4_cert_cancel"));
            }
        });
        findViewById(id("ln_cert_submit_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no logged-in user, a null uid and token are sent as they are.
                String uid = ValroVanContext.currentUser == null ? null : ValroVanContext.currentUser.getUnion_uid();
                String token = ValroVanContext.currentUser == null ? null : ValroVanContext.currentUser.getLogin_token();
                UserManager.getInstance(CertActivity.this).certificate(CertActivity.this, name.getText().toString().trim(),
                        idCard.getText().toString().trim(), uid, token, new IResponse<CertificationResponse>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onError(ValroVanException e) {
                                // The screen stays open after an error, so the user can try again;
                                // end is not called here.
                                showError(e.getMessage());
                            }

                            @Override
                            public void onComplete(CertificationResponse response) {
                                // Before reporting success, stores in ValroVanContext the result
                                // that CertResult.parseResult builds from the force flag (as "1"
                                // or "0") and a fixed "1".
                                ValroVanContext.certResult = CertResult.parseResult(String.valueOf(mForce ? 1 : 0), "1");
                                end(true, true, response.msg);
                            }
                        });
            }
        });
    }

    /**
     * Finishes before calling the callback, so a callback that opens another screen does so while
     * this one is already closing.
     */
    private void end(boolean certified, boolean passed, String msg) {
        if (mEnded) return;
        mEnded = true;
        finish();
        CertResult.CertCallback callback = CertResult.getCertCallback();
        if (callback != null) callback.onClose(certified, mForce, passed, msg);
    }

    @Override
    public void onBackPressed() {
        // Back ends the check as a cancel even when closable was false and the close button is
        // hidden.
        end(false, false, string("ln4_cert_cancel"));
    }
}
