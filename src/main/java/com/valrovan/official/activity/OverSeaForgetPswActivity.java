/*
 * Shows the overseas email password-reset screen: the user requests a code sent to the email, then
 * submits email, code and a new password. One inner listener checks for empty fields and passes
 * requests to the forget-password presenter, which reports back through the countdown, code-sent
 * and reset-success callbacks. After a successful reset the screen logs in with the new password
 * through the login presenter, and a successful login closes it.
 */
package com.valrovan.official.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valrovan.official.contract.ForgetPasswordContract;
import com.valrovan.official.contract.LoginContract;
import com.valrovan.official.contract.impl.ForgetPasswordPresenter;
import com.valrovan.official.contract.impl.LoginPresenter;
import com.valrovan.official.util.ResourcesUtil;
import com.valrovan.official.vo.UserBean;

/**
 * 海外邮箱找回密码页面
 */
public class OverSeaForgetPswActivity extends BaseActivity implements ForgetPasswordContract.View, LoginContract.View {

    private RelativeLayout back_btn;
    private EditText email_edit;
    private EditText code_edit;

    private EditText upass_edit;
    private Button send_code_btn;
    private Button submit_btn;
    private RelativeLayout mPswSeeBtn;
    private ImageView mPswSeeView;
    //密码是否可见标志
    private Boolean isPswCanSee = false;

    /**
     * Both presenters are created with the activity object, before onCreate, and get this activity
     * as context and view.
     */
    private OvsSeaForgetPswActivityEvent mEvent = new OvsSeaForgetPswActivityEvent();
    private LoginContract.Presenter mLoginPres = new LoginPresenter(this, this);
    private ForgetPasswordContract.Presenter mForgetPres = new ForgetPasswordPresenter(this, this);

    /**
     * Must run after setContentView in onCreate; the show-password button ID here is
     * ln_ovs_email_register_password_see, not a forget-specific name.
     */
    private void setupView() {
        back_btn = findViewById(id("ln_ovs_forget_psw_back_btn"));
        email_edit = findViewById(id("ln_ovs_forget_psw_edt"));
        code_edit = findViewById(id("ln_ovs_forget_psw__code_edt"));
        upass_edit = findViewById(id("ln_ovs_forget_new_psw_edt"));
        send_code_btn = findViewById(id("ln_ovs_forget_psw_code_btn"));
        mPswSeeBtn = findViewById(id("ln_ovs_email_register_password_see"));
        mPswSeeView = findViewById(id("ln_ovs_forget_new_password_see_btn"));
        submit_btn = findViewById(id("ln_ovs_forget_psw_submit_btn"));
    }

    /**
     * Must follow setupView; only these four views respond to clicks.
     */
    private void setListener() {
        back_btn.setOnClickListener(mEvent);
        mPswSeeBtn.setOnClickListener(mEvent);
        send_code_btn.setOnClickListener(mEvent);
        submit_btn.setOnClickListener(mEvent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout("ln_ovs_forget_psw"));
        setupView();
        setListener();
    }

    /**
     * Opens this screen on top of the given activity, with no extras.
     */
    public static void startForgetPsw(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, OverSeaForgetPswActivity.class));
    }

    @Override
    public void onEmailLoginSuccess(UserBean userBean) {

    }

    /**
     * Countdown is over: the send button gets its default label back and is enabled again.
     */
    @Override
    public void smsCountDownFinish() {
        send_code_btn.setText(string("ln_ovs_email_register_send_code_btn"));
        send_code_btn.setEnabled(true);
    }

    /**
     * True shows the ln_ovs_sms_send_success toast; false shows ln_ovs_sms_send_success_already.
     */
    @Override
    public void sendEmailSucc(boolean isReSend) {
        if (isReSend) {
            Toast.makeText(this, string("ln_ovs_sms_send_success"), Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(this, string("ln_ovs_sms_send_success_already"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the remaining seconds on the send button, e.g. 15 becomes "15s".
     */
    @Override
    public void refeshSmsCountDown(int second) {
        send_code_btn.setText(second + "s");
    }

    @Override
    public void sendSmsSucc() {

    }

    /**
     * Uses the email and the new password to log in right away through the login presenter;
     * onLoginSuccess finishes the flow.
     */
    @Override
    public void resetSuccess(String account, String password) {
        UserBean bean = new UserBean();
        bean.setAccount(account);
        bean.setPassword(password);
        mLoginPres.doLogin(bean);
    }

    /**
     * Checks the user with checkCert, then tells the forget presenter to refresh its code, then
     * closes the screen.
     */
    @Override
    public void onLoginSuccess(UserBean userBean) {
        checkCert(userBean);
        mForgetPres.refreshCode();
        finish();
    }

    private class OvsSeaForgetPswActivityEvent implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (view.getId() == back_btn.getId()) {
                finish();
            } else if (view.getId() == send_code_btn.getId()) {
                sendCode();
            } else if (view.getId() == submit_btn.getId()) {
                submit();
            } else if (view.getId() == mPswSeeBtn.getId()) {
                psw_can_see_or_no();
            }
        }

        /**
         * Only an exactly empty email is refused; the fixed argument "3" goes to the presenter as
         * given.
         */
        void sendCode() {
            if (email_edit.getText().toString().equals("")) {
                Toast.makeText(OverSeaForgetPswActivity.this, ResourcesUtil.get().getString("ln_ovs_email_no_empty"), Toast.LENGTH_SHORT).show();
            } else {
                mForgetPres.sendEmailCode(email_edit.getText().toString(), "3");
            }
        }

        /**
         * Empty checks run in order email, code, new password; the first failure shows one toast
         * and stops, so doEmailReset runs only when all three are filled.
         */
        void submit() {
            if (email_edit.getText().toString().equals("")) {
                Toast.makeText(OverSeaForgetPswActivity.this, ResourcesUtil.get().getString("ln_ovs_email_no_empty"), Toast.LENGTH_SHORT).show();
            } else if (code_edit.getText().toString().equals("")) {
                Toast.makeText(OverSeaForgetPswActivity.this, ResourcesUtil.get().getString("ln_ovs_code_no_empty"), Toast.LENGTH_SHORT).show();
            } else if (upass_edit.getText().toString().equals("")) {
                Toast.makeText(OverSeaForgetPswActivity.this, ResourcesUtil.get().getString("ln_ovs_upass_no_empty"), Toast.LENGTH_SHORT).show();
            } else {
                mForgetPres.doEmailReset(email_edit.getText().toString(), code_edit.getText().toString(), upass_edit.getText().toString());
            }
        }

        //判断密码是否可见，并进行相应切换
        void psw_can_see_or_no() {
            // Each tap flips the flag and switches between masked input and plain text, with the
            // eye icon changed to match; the first tap reveals the password.
            if (isPswCanSee) {
                isPswCanSee = false;
                upass_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mPswSeeView.setBackgroundResource(drawable("ln5_psw_no_see"));
            } else {
                isPswCanSee = true;
                upass_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mPswSeeView.setBackgroundResource(drawable("ln5_psw_can_see"));
            }
        }
    }
}
