/*
 * Runs the overseas login screen, which offers email plus verification code, account plus
 * password, Facebook, Google and guest login. onCreate reads the switch-account flag, inflates the
 * layout, looks up views, attaches one shared click listener, registers the Facebook callback and
 * initialises Google sign-in. Each login request goes to one of two presenters built with this
 * activity as their view. The presenters report back through the View callbacks below, which call
 * checkCert and close the screen. In switch mode the account tab starts filled from the last saved
 * user and logs in by token until the account field is edited.
 */
package com.valrovan.official.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.contract.EmailRegistContract;
import com.valrovan.official.contract.LoginContract;
import com.valrovan.official.contract.impl.EmailRegistPresenter;
import com.valrovan.official.contract.impl.LoginPresenter;
import com.valrovan.official.google.GoogleLoginManager;
import com.valrovan.official.util.Base64Coder;
import com.valrovan.official.util.ResourcesUtil;
import com.valrovan.official.vo.UserBean;

import java.util.Arrays;

/**
 * 海外登录页面
 */
public class OverSeaLoginActivity extends BaseActivity implements EmailRegistContract.View, LoginContract.View {
    private static final String TAG = "OverSeaLoginActivity";
    private RelativeLayout email_login, account_login;


    private View email_select, account_select;
    private RelativeLayout email_login_layout, account_login_layout;
    private RelativeLayout guest_btn;
    private EditText email_edit, code_edit;
    private EditText account_edit, psw_edit;
    private Button code_btn;
    private Button email_register_btn, email_forget_psw_btn, account_register_btn, account_forget_psw_btn;
    /**
     * Tracks whether the password field shows plain text; only psw_can_see_or_no reads and flips
     * it.
     */
    private Boolean isPswCanSee = false;
    private RelativeLayout facebook_btn, google_btn;
    /**
     * Stored on Facebook success but not read again in this class.
     */
    private AccessToken accessToken;
    private RelativeLayout mPswSeeBtn;
    private ImageView mPswSeeView;
    private Button email_login_btn, account_login_btn;
    /**
     * Created in setupViews, which must run before fb_register because the Facebook callback is
     * registered against this manager.
     */
    private CallbackManager callbackManager;
    // 是否需要切号
    private Boolean mIsSwitch;
    // 渠道
    private String channal;

    /**
     * Both presenters take this activity as context and as their view, so their results come back
     * through the View methods of this class.
     */
    private LoginContract.Presenter mLoginPresenter = new LoginPresenter(this, this);
    private EmailRegistContract.Presenter mEmailPres = new EmailRegistPresenter(this, this);

    /**
     * A single listener instance serves every clickable view and tells them apart by view id.
     */
    private OvsLoginActivityEvent mEvent = new OvsLoginActivityEvent();

    /**
     * Starts the screen with two extras; of these, only "isSwitch" is read back in this class, in
     * onCreate.
     */
    public static void startOvsLogin(Activity activity, Boolean showBtn, boolean isSwitch) {
        Intent intent = new Intent(activity, OverSeaLoginActivity.class);
        intent.putExtra("showbtn", showBtn);
        intent.putExtra("isSwitch", isSwitch);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the raw request is stored here; setupViews later clears it when there is no saved
        // user.
        mIsSwitch = getIntent().getBooleanExtra("isSwitch", false);

        setContentView(layout("ln_ovs_login"));
        // The order matters: views must exist before listeners are attached, and callbackManager
        // is created in setupViews before fb_register uses it.
        setupViews();
        setListener();
        fb_register();
        googleInit();
    }

    private void fb_register() {
        // The three outcomes each make the Facebook button clickable again, undoing the
        // setClickable(false) done when it was tapped.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // The token string goes to the presenter, which does the server-side
                        // Facebook login; success then arrives through onLoginSuccess.
                        String access_token = loginResult.getAccessToken().getToken();
                        accessToken = loginResult.getAccessToken();
                        // Records the login channel as facebook; this field is not read elsewhere
                        // in this class.
                        channal = "facebook";
                        facebook_btn.setClickable(true);
                        mLoginPresenter.doFaceBookLogin(OverSeaLoginActivity.this, access_token);
                        Log.e(TAG, "fb-login-success");
                    }

                    @Override
                    public void onCancel() {
                        facebook_btn.setClickable(true);
                        Toast.makeText(OverSeaLoginActivity.this, ResourcesUtil.get().getString("ln_ovs_fb_login_cancel"), Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "fb-login-cancel");

                    }

                    @Override
                    public void onError(FacebookException e) {
                        facebook_btn.setClickable(true);
                        // The exception text is appended after a dash so the toast shows the cause
                        // reported by the SDK.
                        Toast.makeText(OverSeaLoginActivity.this, string("ln_ovs_fb_login_error") + "-" + e.toString(), Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "fb-login-error" + e.toString());

                    }
                });
    }

    private void googleInit() {

        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            // The Google client id comes from the application's manifest meta-data under
            // "google_server_client_id", not from code.
            String googleClientId = appInfo.metaData.getString("google_server_client_id");

            GoogleLoginManager.getInstance().init(this, googleClientId);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, Google sign-in is left uninitialised and the screen
            // still opens.
            e.printStackTrace();
        }
    }

    /**
     * Must run after setupViews, since every view referenced here is assigned there.
     */
    private void setListener() {
        email_login.setOnClickListener(mEvent);
        account_login.setOnClickListener(mEvent);
        code_btn.setOnClickListener(mEvent);
        mPswSeeBtn.setOnClickListener(mEvent);
        email_register_btn.setOnClickListener(mEvent);
        email_forget_psw_btn.setOnClickListener(mEvent);
        account_register_btn.setOnClickListener(mEvent);
        account_forget_psw_btn.setOnClickListener(mEvent);
        facebook_btn.setOnClickListener(mEvent);
        google_btn.setOnClickListener(mEvent);
        guest_btn.setOnClickListener(mEvent);
        email_login_btn.setOnClickListener(mEvent);
        account_login_btn.setOnClickListener(mEvent);

        // 监听账号输入变化
        account_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Any edit to the account field ends switch mode, so doAccountLogin falls through to a
            // normal password login with whatever the fields hold.
            @Override
            public void afterTextChanged(Editable editable) {
                mIsSwitch = false;
                // Clears a stale password, such as one filled from the last user, when the account
                // changes. Emptying an already empty field is skipped.
                if (!psw_edit.getText().toString().isEmpty()) {
                    psw_edit.setText("");
                }
            }
        });
    }

    /**
     * Besides finding views, this applies switch mode: it shows the account tab and fills it from
     * the last saved user. The watcher is attached only afterwards, so the setText calls here do
     * not clear switch mode.
     */
    private void setupViews() {
        email_login = (RelativeLayout) findViewById(id("ln_ovs_email_login_btn"));
        email_select = findViewById(id("ln_ovs_email_select"));
        email_login_layout = (RelativeLayout) findViewById(id("ln_ovs_email_login_layout"));

        account_login = (RelativeLayout) findViewById(id("ln_ovs_account_login_btn"));
        account_select = findViewById(id("ln_ovs_account_select"));
        account_login_layout = (RelativeLayout) findViewById(id("ln_ovs_account_login_layout"));

        email_edit = (EditText) findViewById(id("ln_ovs_login_email_edt"));
        code_edit = (EditText) findViewById(id("ln_ovs_login_email_code_edt"));

        code_btn = (Button) findViewById(id("ln_ovs_send_email_code_btn"));

        account_edit = (EditText) findViewById(id("ln_ovs_login_account_edt"));
        psw_edit = (EditText) findViewById(id("ln_ovs_login_account_psw_edt"));
        mPswSeeView = (ImageView) findViewById(id("ln_ovs_login_account_password_see_btn"));
        mPswSeeBtn = (RelativeLayout) findViewById(id("ln_ovs_login_account_password_see"));
        email_register_btn = (Button) findViewById(id("ln_ovs_email_register_btn"));
        email_forget_psw_btn = (Button) findViewById(id("ln_ovs_email_forget_psw_btn"));
        account_register_btn = (Button) findViewById(id("ln_ovs_account_register_btn"));
        account_forget_psw_btn = (Button) findViewById(id("ln_ovs_account_forget_psw_btn"));

        facebook_btn = (RelativeLayout) findViewById(id("ln_ovs_fb_layout"));
        google_btn = (RelativeLayout) findViewById(id("ln_ovs_google_layout"));
        guest_btn = (RelativeLayout) findViewById(id("ln_ovs_guest_layout"));

        email_login_btn = (Button) findViewById(id("ln_ovs_email_login_submit_btn"));
        account_login_btn = (Button) findViewById(id("ln_ovs_account_login_submit_btn"));

        callbackManager = CallbackManager.Factory.create();
        // With no saved account there is nobody to switch from: the plain login screen.
        mIsSwitch = mIsSwitch && mLoginPresenter.getLastUser() != null;
        if (mIsSwitch) {
            email_select.setVisibility(View.GONE);
            email_login_layout.setVisibility(View.GONE);
            account_select.setVisibility(View.VISIBLE);
            account_login_layout.setVisibility(View.VISIBLE);

            // Account types 4, 5 and 6 are excluded, so for those users the fields stay empty
            // while switch mode remains on.
            UserBean lastUser = mLoginPresenter.getLastUser();
            // 第三方及游客账号不回填账号密码
            if (lastUser.getAccount_type() != 5 &&
                    lastUser.getAccount_type() != 6 &&
                    lastUser.getAccount_type() != 4) {
                account_edit.setText(lastUser.getAccount());
                // The stored password is Base64-encoded and is decoded before it is shown in the
                // field.
                psw_edit.setText(Base64Coder.decodeString(lastUser.getPassword()));
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 回调
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to both the Facebook callback manager and the Google manager, so
        // either sign-in flow can complete from its returned activity result.
        GoogleLoginManager.getInstance().activityForResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void codeCountDownFinish() {
        // Called when the countdown ends; it restores the send-code label and re-enables the
        // button.
        code_btn.setText(string("ln_ovs_email_register_send_code_btn"));
        code_btn.setEnabled(true);
    }

    @Override
    public void refeshCodeCountDown(int time) {
        // Shows the remaining seconds on the button, for example a time of 42 displays as "42s".
        code_btn.setText(time + "s");
    }

    @Override
    public void sendCodeSucc(String email, boolean isReg) {
        // The isReg flag from the presenter picks which of the two "code sent" messages is shown.
        if (isReg) {
            Toast.makeText(this, string("ln_ovs_sms_send_success"), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, string("ln_ovs_sms_send_success_already"), Toast.LENGTH_SHORT).show();
        }
    }

    // 邮箱注册完成事件
    @Override
    public void regEmailSucc(String email, String password) {

    }

    // 邮箱验证码登录成功
    @Override
    public void onEmailLoginSuccess(UserBean bean) {
        // Certification check first, then the code countdown is refreshed, and finally the screen
        // closes.
        checkCert(bean);

        mEmailPres.refreshCode();

        finish();
    }

    // 其他方式登录成功
    @Override
    public void onLoginSuccess(UserBean bean) {
        // Used for account, token, Facebook, Google and guest logins; it runs the same
        // certification check and then closes the screen.
        checkCert(bean);
        finish();
    }

    // 是否同意协议
    @Override
    public boolean isAgreeProto() {
        // Always true, so any agreement check in the presenters passes.
        return true;
    }

    private class OvsLoginActivityEvent implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Ids are compared one at a time, and the first match wins; a view not listed here is
            // ignored.
            if (view.getId() == email_login.getId()) {
                //邮箱登录
                email_select.setVisibility(View.VISIBLE);
                email_login_layout.setVisibility(View.VISIBLE);
                account_select.setVisibility(View.GONE);
                account_login_layout.setVisibility(View.GONE);

            } else if (view.getId() == account_login.getId()) {
                //账号登录
                email_select.setVisibility(View.GONE);
                email_login_layout.setVisibility(View.GONE);
                account_select.setVisibility(View.VISIBLE);
                account_login_layout.setVisibility(View.VISIBLE);
            } else if (view.getId() == code_btn.getId()) {
                sendCode();
            } else if (view.getId() == email_login_btn.getId()) {
                // 邮箱登录
                doEmailCodeLogin();
            } else if (view.getId() == email_forget_psw_btn.getId() ||
                    view.getId() == account_forget_psw_btn.getId()) {
                // 忘记密码
                OverSeaForgetPswActivity.startForgetPsw(OverSeaLoginActivity.this);
            } else if (view.getId() == email_register_btn.getId()) {
                // 邮箱注册
                OverSeaEmailRegisterActivity.startEmailRegister(OverSeaLoginActivity.this);
            } else if (view.getId() == account_register_btn.getId()) {
                // 账号密码注册
                OverSeaAccountRegisterActivity.startAccountRegister(OverSeaLoginActivity.this);
            } else if (view.getId() == mPswSeeBtn.getId()) {
                psw_can_see_or_no();
            } else if (view.getId() == account_login_btn.getId()) {
                // 账号密码登录
                doAccountLogin();
            } else if (view.getId() == facebook_btn.getId()) {
                // facebook 登录
                facebook_btn.setClickable(false);
                // When Facebook login is switched off in the init result, a notice dialog is shown
                // and the SDK login is not started.
                if (!ValroVanContext.initResultBean.faceBookOnline) {
                    ProtocolActivity.showProtocolDialog(OverSeaLoginActivity.this,
                            string("ln_ovs_other_login"), ValroVanContext.initResultBean.login_notice);
                    return;
                }
                // Asks only for the public_profile permission; the result arrives through
                // onActivityResult and then the callback registered in fb_register.
                LoginManager.getInstance().logInWithReadPermissions(
                        OverSeaLoginActivity.this,
                        Arrays.asList("public_profile"));
            } else if (view.getId() == google_btn.getId()) {
                // Same online gate as Facebook, using the googleOnline flag and the same notice
                // text.
                if (!ValroVanContext.initResultBean.googleOnline) {
                    ProtocolActivity.showProtocolDialog(OverSeaLoginActivity.this,
                            string("ln_ovs_other_login"), ValroVanContext.initResultBean.login_notice);
                    return;
                }
                mLoginPresenter.doGoogleLogin(OverSeaLoginActivity.this);
            } else if (view.getId() == guest_btn.getId()) {
                // 游客登录
                mLoginPresenter.doGuestLogin();
            }
        }

        // 是否显示密码
        void psw_can_see_or_no() {
            // Switching the transformation method shows or masks the existing text without
            // changing it; the eye icon changes to match the new state.
            if (isPswCanSee) {
                isPswCanSee = false;
                psw_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mPswSeeView.setBackgroundResource(drawable("ln5_psw_no_see"));
            } else {
                isPswCanSee = true;
                psw_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mPswSeeView.setBackgroundResource(drawable("ln5_psw_can_see"));
            }
        }

        void doAccountLogin() {
            // In switch mode the typed fields are ignored and the last saved user is sent for
            // token login instead.
            if (mIsSwitch) {
                UserBean user = mLoginPresenter.getLastUser();
                if (user.getAccount_type() != 5 &&
                        user.getAccount_type() != 6 &&
                        user.getAccount_type() != 4) {
                    // Decodes the stored Base64 password on the user object before it is passed to
                    // doTokenLogin, except for account types 4, 5 and 6.
                    user.setPassword(Base64Coder.decodeString(user.getPassword()));
                }
                mLoginPresenter.doTokenLogin(user);
                return;
            }
            //账号登录
            if (account_edit.getText().toString().equals("")) {
                // Checks run in order, account first and then password, and each shows its own
                // toast; the presenter is called only when both are non-empty.
                Toast.makeText(OverSeaLoginActivity.this, ResourcesUtil.get().getString("ln_ovs_email_account_no_empty"), Toast.LENGTH_SHORT).show();
            } else if (psw_edit.getText().toString().equals("")) {
                Toast.makeText(OverSeaLoginActivity.this, ResourcesUtil.get().getString("ln_ovs_upass_no_empty"), Toast.LENGTH_SHORT).show();
            } else {
                UserBean user = new UserBean();
                user.setAccount(account_edit.getText().toString());
                user.setPassword(psw_edit.getText().toString());
                // The password is sent as typed, unlike the switch path, which decodes a stored
                // value.
                mLoginPresenter.doLogin(user);
            }
        }

        // 发送验证码
        void sendCode() {
            if (email_edit.getText().toString().equals("")) {
                Toast.makeText(OverSeaLoginActivity.this, ResourcesUtil.get().getString("ln_ovs_email_no_empty"), Toast.LENGTH_SHORT).show();
            } else {
                // Only emptiness is checked here; the fixed "1" argument is passed on to the
                // presenter unchanged.
                mEmailPres.sendCodeCode(email_edit.getText().toString(), "1");
            }
        }

        // 邮箱验证码登录
        void doEmailCodeLogin() {
            if (email_edit.getText().toString().equals("")) {
                Toast.makeText(OverSeaLoginActivity.this, ResourcesUtil.get().getString("ln_ovs_email_no_empty"), Toast.LENGTH_SHORT).show();
            } else if (code_edit.getText().toString().equals("")) {
                Toast.makeText(OverSeaLoginActivity.this, ResourcesUtil.get().getString("ln_ovs_code_no_empty"), Toast.LENGTH_SHORT).show();
            } else {
                // Email and code are each checked for emptiness only; validating the code is left
                // to the presenter, which reports through onEmailLoginSuccess.
                mLoginPresenter.doEmailCodeLogin(
                        email_edit.getText().toString(),
                        code_edit.getText().toString()
                );
            }
        }
    }
}
