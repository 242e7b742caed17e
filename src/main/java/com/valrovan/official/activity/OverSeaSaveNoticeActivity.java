/*
 * Shows a guest the account and password passed in the extras, the password decoded with
 * Base64Coder.decodeString. The screenshot button passes the card view and a png path to
 * systemScreenshot. Both the OK button and back go through close. close rebuilds a UserBean from
 * the extras, hands it to checkCert, continues an auto login when the flag says so, and then
 * finishes.
 */
package com.valrovan.official.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.util.Base64Coder;
import com.valrovan.official.vo.UserBean;

import java.io.File;

/**
 * Shows a guest the account and password the server gave it, to keep (a picture of it can be
 * saved); closing it finishes the login.
 */
public class OverSeaSaveNoticeActivity extends BaseActivity {

    private static final String EXTRA_UNAME = "username";
    private static final String EXTRA_PSW = "psw";
    private static final String EXTRA_UID = "uid";
    private static final String EXTRA_TOKEN = "token";
    private static final String IS_AUTO_LOGIN = "is_auto_login";

    /**
     * All five values travel as extras and are read back by onCreate and close.
     */
    public static void showSaveAccountNotice(Activity activity, String account, String password, String uid,
                                             String token, boolean isAutoLogin) {
        Intent intent = new Intent(activity, OverSeaSaveNoticeActivity.class);
        intent.putExtra(EXTRA_UNAME, account);
        intent.putExtra(EXTRA_PSW, password);
        intent.putExtra(EXTRA_UID, uid);
        intent.putExtra(EXTRA_TOKEN, token);
        intent.putExtra(IS_AUTO_LOGIN, isAutoLogin);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout("ln_ovs_save_notice"));
        setFinishOnTouchOutside(false);
        ((TextView) findViewById(id("ln_ovs_save_account_txt"))).setText(getIntent().getStringExtra(EXTRA_UNAME));
        ((TextView) findViewById(id("ln_ovs_save_psw_txt"))).setText(Base64Coder.decodeString(getIntent().getStringExtra(EXTRA_PSW)));
        findViewById(id("ln_ovs_save_screenshot_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is named after the account under the app's external files folder. For
                // example, account "guest1" gives .../valrovan/guest1.png.
                File file = new File(getExternalFilesDir(null), "valrovan/" + getIntent().getStringExtra(EXTRA_UNAME) + ".png");
                // Only the card view is passed, not the whole window.
                systemScreenshot(file, findViewById(id("ln_ovs_save_notice_card")));
            }
        });
        findViewById(id("ln_ovs_save_ok_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back ends the screen the same way as the OK button, so the login always continues.
        close();
    }

    private void close() {
        Intent intent = getIntent();
        // The bean holds only the account, uid and token from the extras. Its other fields keep
        // their UserBean defaults.
        UserBean user = new UserBean();
        user.setAccount(intent.getStringExtra(EXTRA_UNAME));
        user.setUnion_uid(intent.getStringExtra(EXTRA_UID));
        user.setLogin_token(intent.getStringExtra(EXTRA_TOKEN));
        checkCert(user);
        // Only an auto login continues to loginSuccess. That call uses ValroVanContext.currentUser
        // rather than the bean above, and ValroVanContext.context must be an Activity or the cast
        // throws.
        if (intent.getBooleanExtra(IS_AUTO_LOGIN, false)) {
            loginSuccess((Activity) ValroVanContext.context, ValroVanContext.currentUser);
        }
        finish();
    }
}
