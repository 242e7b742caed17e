/*
 * Binds an email address to the account passed in by startBind. It asks the presenter for an email
 * code, shows the countdown on the code button, then submits the email and code. Each exit goes
 * through close(), which reads the account extras again. A guest leaving via the close or back
 * button gets the save-account notice. Every other case rebuilds a UserBean for checkCert and, if
 * the auto-login flag is set, reports login success to the activity held in ValroVanContext.
 */
package com.valrovan.official.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.contract.EmailBindContract;
import com.valrovan.official.contract.impl.EmailBindPresenter;
import com.valrovan.official.vo.UserBean;

public class EmailBindActivity extends BaseActivity implements EmailBindContract.View {

	/**
	 * Intent extra keys written by startBind and read back in close.
	 */
	public static final String EXTRA_UNAME = "username";
	public static final String EXTRA_PSW = "psw";
	public static final String EXTRA_UID = "uid";
	public static final String EXTRA_TOKEN = "token";
	public static final String IS_GUEST = "is_guest";
	public static final String IS_AUTO_LOGIN = "is_auto_login";

	private EditText mEmailEdt;
	private EditText mCodeEdt;
	private Button mCodeBtn;
	private Button mSubmitBtn;
	private ImageButton mCloseIbtn;

	private Boolean is_auto_login = false;

	private BindEvent mEvent = new BindEvent();

    private EmailBindContract.Presenter mPresenter = new EmailBindPresenter(this,this);
	
	private class BindEvent implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			if(v.getId()==mCloseIbtn.getId()){
				close(true);
			}else if(v.getId()==mCodeBtn.getId()){
				sendCode();
			}else if(v.getId()==mSubmitBtn.getId()){
				submit(mEmailEdt.getText().toString(),mCodeEdt.getText().toString());
			}
		}
		
	}
	
	private void setupViews(){
		mCloseIbtn = (ImageButton)findViewById(id("ln5_imb_login_quick_close"));
		mEmailEdt = (EditText)findViewById(id("ln5_edt_bind_email"));
		mCodeEdt = (EditText)findViewById(id("ln5_edt_bind_email_code"));
		mCodeBtn = (Button)findViewById(id("ln5_btn_bind_email_code"));
		mSubmitBtn = (Button)findViewById(id("ln5_btn_bind_email"));

		mEmailEdt.setHint(string("ln4_bind_email_hint"));
		
		mCloseIbtn.setOnClickListener(mEvent);
		mCodeBtn.setOnClickListener(mEvent);
		mSubmitBtn.setOnClickListener(mEvent);
	}
	
	/**
	 * isShowNotice only matters for guests: true shows the save-account notice, false goes
	 * straight to checkCert. Non-guest accounts always take the checkCert path, and each branch
	 * ends in finish.
	 */
	void close(boolean isShowNotice){
		Intent intent = getIntent();
		boolean isGuest = intent.getBooleanExtra(IS_GUEST, false);
		if(isGuest){
			if(isShowNotice){
				// Passes the password and auto-login flag on so the notice screen can carry the
				// login forward.
				OverSeaSaveNoticeActivity.showSaveAccountNotice(this,intent.getStringExtra(EXTRA_UNAME),
						intent.getStringExtra(EXTRA_PSW),intent.getStringExtra(EXTRA_UID),
						intent.getStringExtra(EXTRA_TOKEN),intent.getBooleanExtra(IS_AUTO_LOGIN, false));
			}else{
				UserBean user = new UserBean();
				user.setAccount(intent.getStringExtra(EXTRA_UNAME));
				user.setUnion_uid(intent.getStringExtra(EXTRA_UID));
				user.setLogin_token(intent.getStringExtra(EXTRA_TOKEN));
				EmailBindActivity.this.checkCert(user);
				// Signals login success to the game activity held in ValroVanContext, but only when
				// the login that led here was automatic.
				if(intent.getBooleanExtra(IS_AUTO_LOGIN, false)){
					loginSuccess((Activity)ValroVanContext.context, ValroVanContext.currentUser);
				}
			}
			finish();
		}else{
			UserBean user = new UserBean();
			user.setAccount(intent.getStringExtra(EXTRA_UNAME));
			user.setUnion_uid(intent.getStringExtra(EXTRA_UID));
			user.setLogin_token(intent.getStringExtra(EXTRA_TOKEN));
			EmailBindActivity.this.checkCert(user);
			if(intent.getBooleanExtra(IS_AUTO_LOGIN, false)){
				loginSuccess((Activity)ValroVanContext.context, ValroVanContext.currentUser);
			}
			finish();
		}
	}
	
	/**
	 * Copies account, password, uid, token and the guest flag out of the bean, so the bind screen
	 * works only on these copied values.
	 */
	public static void startBind(Activity context,UserBean bean,Boolean isAutoLogin){
		Intent mIntent = new Intent(context, EmailBindActivity.class);
		mIntent.putExtra(EXTRA_UNAME, bean.getAccount());
		mIntent.putExtra(EXTRA_PSW, bean.getPassword());
		mIntent.putExtra(EXTRA_UID, bean.getUnion_uid());
		mIntent.putExtra(EXTRA_TOKEN, bean.getLogin_token());
		mIntent.putExtra(IS_GUEST, bean.isGuest());
		mIntent.putExtra(IS_AUTO_LOGIN, isAutoLogin);
		context.startActivity(mIntent);

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(layout("ln_ovs_bind_email"));
		setupViews();

        mPresenter.checkEmailState();
	}
	
	@Override
	public void onBackPressed() {
		// Back acts like the close button, so a guest leaving this way sees the save-account
		// notice.
		close(true);
	}
	
	void sendCode(){
        mPresenter.sendEmailCode(mEmailEdt.getText().toString());
	}

	@Override
	public void refreshEmailCountDown(int count) {
		// Spaces pad the count, e.g. 30 shows as "  30s  ".
		mCodeBtn.setText("  "+count+"s  ");
	}

	@Override
	public void smsCountDownFinish() {
		mCodeBtn.setText(string("ln4_bind_sms"));
		// Restores the label and re-enables taps that sendEmailCodeSuccess turned off.
		mCodeBtn.setClickable(true);
	}

	@Override
	public void sendEmailCodeSuccess() {
        // Blocks repeat requests until smsCountDownFinish makes the button clickable again.
        mCodeBtn.setClickable(false);

	}
	
	void submit(String email, String code){

        mPresenter.bindEmail(email,code);
	}

	@Override
	public void bindSuccess(String email) {
		Toast.makeText(this, string("ln4_bind_success"), Toast.LENGTH_SHORT).show();
		// 跳转到上一个界面
		close(false);
	}

}
