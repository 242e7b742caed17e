/*
 * Shows the overseas email registration screen: the user enters an email, requests a verification
 * code, and submits email, code and password to register and then log in automatically. All clicks
 * go through one inner listener, which checks for empty fields and hands work to two presenters
 * built with this activity as both context and view. The email presenter reports back through the
 * contract callbacks here (code sent, countdown ticks, countdown end, registration success). A
 * successful registration starts a login with the same credentials, and a successful login closes
 * the screen.
 */
package com.valrovan.official.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.contract.EmailRegistContract;
import com.valrovan.official.contract.LoginContract;
import com.valrovan.official.contract.impl.EmailRegistPresenter;
import com.valrovan.official.contract.impl.LoginPresenter;
import com.valrovan.official.util.ResourcesUtil;
import com.valrovan.official.vo.UserBean;

public class OverSeaEmailRegisterActivity extends BaseActivity implements EmailRegistContract.View, LoginContract.View {

    private RelativeLayout back_btn;
    //去账号注册按钮
    private Button account_register_btn;
    //游客登录按钮
    private Button guest_login_btn;
    //邮箱输入框
    private EditText email_edit;
    //验证码
    private EditText code_edit;
    //密码输入框
    private EditText upass_edit;
    //发送验证码按钮
    private Button send_code_btn;

    //协议勾选控件
    private CheckBox user_agreement;
    //协议
    private TextView protocol;
    //注册并登录
    private Button submit_btn;
    //密码是否可见标志
    private Boolean isPswCanSee = false;
    //密码是否可见按钮内容
    private ImageView mPswSeeView;
    //密码是否可见按钮
    private RelativeLayout mPswSeeBtn;
    /**
     * One listener instance serves every clickable view; it tells them apart by view ID in
     * onClick.
     */
    private OvsAccountRegisterActivityEvent mEvent = new OvsAccountRegisterActivityEvent();
    /**
     * Both presenters are built when the activity object is constructed, before onCreate, so they
     * hold this activity from the start.
     */
    private LoginContract.Presenter mLoginPres = new LoginPresenter(this,this);

    private EmailRegistContract.Presenter mEmailPres = new EmailRegistPresenter(this,this);

    /**
     * Must run after setContentView, because findViewById only finds views in the inflated layout;
     * the IDs are resolved by name through id().
     */
    private void setupView() {
        back_btn = findViewById(id("ln_ovs_email_register_back_btn"));
        account_register_btn = findViewById(id("ln_ovs_email_to_account_register_btn"));
        guest_login_btn = findViewById(id("ln_ovs_email_guest_btn"));
        email_edit = findViewById(id("ln_ovs_email_register_edt"));
        code_edit = findViewById(id("ln_ovs_login_email_register_code_edt"));
        upass_edit = findViewById(id("ln_ovs_email_register_psw_edt"));
        send_code_btn = findViewById(id("ln_ovs_send_email_register_code_btn"));
        user_agreement = findViewById(id("ln_ovs_email_register_protocal_chk"));
        submit_btn = findViewById(id("ln_ovs_email_register_submit_btn"));
        mPswSeeView=findViewById(id("ln_ovs_email_register_password_see_btn"));
        mPswSeeBtn=findViewById(id("ln_ovs_email_register_password_see"));
        protocol = findViewById(id("ln_ovs_email_protocol"));
    }

    /**
     * Runs after setupView so that every field it uses is already non-null; the agreement checkbox
     * gets no listener and is only read through isAgreeProto.
     */
    private void setListener() {
        back_btn.setOnClickListener(mEvent);
        account_register_btn.setOnClickListener(mEvent);
        guest_login_btn.setOnClickListener(mEvent);
        protocol.setOnClickListener(mEvent);
        send_code_btn.setOnClickListener(mEvent);
        submit_btn.setOnClickListener(mEvent);
        mPswSeeBtn.setOnClickListener(mEvent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout("ln_ovs_email_register"));
        setupView();
        setListener();
    }

    /**
     * Entry point for other screens: opens this activity on top of the given one with no extras.
     */
    public static void startEmailRegister(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, OverSeaEmailRegisterActivity.class));
    }


    /**
     * Final step of the register-then-login chain: checks the user with checkCert, tells the email
     * presenter to refresh its code, then closes this screen.
     */
    @Override
    public void onLoginSuccess(UserBean userBean) {
        checkCert(userBean);
        mEmailPres.refreshCode();
        finish();

    }

    @Override
    public void onEmailLoginSuccess(UserBean userBean) {

    }

    /**
     * The flag only picks which message resource is shown: true gives ln_ovs_sms_send_success,
     * false gives ln_ovs_sms_send_success_already.
     */
    @Override
    public void sendCodeSucc(String account, boolean isReSend) {
        if (isReSend){
            Toast.makeText(this,string("ln_ovs_sms_send_success"),Toast.LENGTH_SHORT).show();

        }else {
            Toast.makeText(this,string("ln_ovs_sms_send_success_already"),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called on each countdown tick; for example, 42 shows "42s" on the send button.
     */
    @Override
    public void refeshCodeCountDown(int second) {
        send_code_btn.setText(second + "s");
    }

    /**
     * Restores the button's original label and re-enables it, so a new code can be requested.
     */
    @Override
    public void codeCountDownFinish() {
        send_code_btn.setText(string("ln_ovs_email_register_send_code_btn"));
        send_code_btn.setEnabled(true);
    }

    /**
     * Registration succeeded, so the same email and password are wrapped in a UserBean and passed
     * to the login presenter; the chain goes on in onLoginSuccess.
     */
    @Override
    public void regEmailSucc(String account, String password) {
        UserBean bean = new UserBean();
        bean.setAccount(account);
        bean.setPassword(password);
        mLoginPres.doLogin(bean);
    }

    /**
     * Gives the presenter the current checkbox state; no listener is involved, so the value is
     * read when it is asked for.
     */
    @Override
    public boolean isAgreeProto() {
        return user_agreement.isChecked();
    }

    private class OvsAccountRegisterActivityEvent implements View.OnClickListener {

        /**
         * The branches are checked in order and at most one runs; a click on any view not listed
         * here does nothing.
         */
        @Override
        public void onClick(View view) {
            if (view.getId() == back_btn.getId()) {
                OverSeaEmailRegisterActivity.this.finish();
            } else if (view.getId() == account_register_btn.getId()) {
                OverSeaAccountRegisterActivity.startAccountRegister(OverSeaEmailRegisterActivity.this);
            } else if (view.getId() == guest_login_btn.getId()) {
                mLoginPres.doGuestLogin();
            } else if (view.getId() == protocol.getId()) {
                // The dialog URL is read from the shared ValroVanContext.initResultBean at click
                // time.
                ProtocolActivity.showProtocolDialog(OverSeaEmailRegisterActivity.this,string("ln_notice_protocol"), ValroVanContext.initResultBean.protocalUrl);
            } else if (view.getId() == send_code_btn.getId()) {
                sendCode();
            } else if (view.getId() == submit_btn.getId()) {
                register_login();
            } else if(view.getId()==mPswSeeBtn.getId()){
                psw_can_see_or_no();
            }
        }

        /**
         * Only an exactly empty field is refused, so a field holding only spaces is still sent;
         * the fixed type argument "2" is passed as given.
         */
        void sendCode() {
            if (email_edit.getText().toString().equals("")) {
                Toast.makeText(OverSeaEmailRegisterActivity.this, ResourcesUtil.get().getString("ln_ovs_email_no_empty"), Toast.LENGTH_SHORT).show();
            } else {
                mEmailPres.sendCodeCode(email_edit.getText().toString(), "2");
            }
        }

        /**
         * Fields are checked in order email, code, password, and only the first empty one is
         * reported. For example, with an email but no code, only the code toast appears and
         * regEmail is not called.
         */
        void register_login() {
            if (email_edit.getText().toString().equals("")) {
                Toast.makeText(OverSeaEmailRegisterActivity.this, ResourcesUtil.get().getString("ln_ovs_email_no_empty"), Toast.LENGTH_SHORT).show();
            } else if (code_edit.getText().toString().equals("")) {
                Toast.makeText(OverSeaEmailRegisterActivity.this, ResourcesUtil.get().getString("ln_ovs_code_no_empty"), Toast.LENGTH_SHORT).show();
            } else if (upass_edit.getText().toString().equals("")) {
                Toast.makeText(OverSeaEmailRegisterActivity.this, ResourcesUtil.get().getString("ln_ovs_upass_no_empty"), Toast.LENGTH_SHORT).show();
            } else {
                mEmailPres.regEmail(email_edit.getText().toString(), code_edit.getText().toString(), upass_edit.getText().toString());
            }
        }
        //判断密码是否可见，并进行相应切换
        void psw_can_see_or_no(){
            // The flag starts false, so the first tap shows the password as plain text and the
            // next tap masks it again.
            if(isPswCanSee){
                isPswCanSee=false;
                upass_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mPswSeeView.setBackgroundResource(drawable("ln5_psw_no_see"));
            }else{
                isPswCanSee=true;
                upass_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mPswSeeView.setBackgroundResource(drawable("ln5_psw_can_see"));
            }
        }
    }
}
