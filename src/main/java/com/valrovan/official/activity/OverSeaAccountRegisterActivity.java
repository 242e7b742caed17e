/*
 * Shows the username-and-password registration screen, with links to email registration, the
 * protocol page and guest login. Submit checks for empty fields and then asks AccountRegPresenter
 * to register. On regAccountSucc it reports the registration through CallbackHelper and logs in at
 * once with the same credentials through LoginPresenter. Login success runs checkCert and closes
 * the screen, and the agreement checkbox answers isAgreeProto.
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
import com.valrovan.official.contract.AccountRegContract;
import com.valrovan.official.contract.LoginContract;
import com.valrovan.official.contract.impl.AccountRegPresenter;
import com.valrovan.official.contract.impl.LoginPresenter;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.util.ResourcesUtil;
import com.valrovan.official.vo.UserBean;

import org.json.JSONException;
import org.json.JSONObject;

public class OverSeaAccountRegisterActivity extends BaseActivity implements AccountRegContract.View,LoginContract.View {

	private RelativeLayout back_btn;
	private Button email_register_btn;
	private Button guest_login_btn;
	private TextView protocol;

	private EditText account_edit;
	private EditText psw_edit;
	private CheckBox user_agreement;
	private ImageView mPswSeeView;
	private RelativeLayout mPswSeeBtn;

	private Button submit_btn;

	/**
	 * Tracks whether the password is shown in plain text; it starts false, so the first tap on the
	 * eye button reveals it.
	 */
	private Boolean isPswCanSee = false;

	private OvsAccountRegisterActivityEvent mEvent = new OvsAccountRegisterActivityEvent();

    private AccountRegContract.Presenter mPresenter = new AccountRegPresenter(this, this);
    private LoginContract.Presenter mLoginPresenter = new LoginPresenter(this, this);

	private class OvsAccountRegisterActivityEvent implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getId() == back_btn.getId()) {
				finish();
			}else if (v.getId() == email_register_btn.getId()) {
				OverSeaEmailRegisterActivity.startEmailRegister(OverSeaAccountRegisterActivity.this);
			} else if (v.getId() == protocol.getId()) {
				// Reads the protocol URL from ValroVanContext.initResultBean, so SDK init must have
				// finished before this is tapped.
				ProtocolActivity.showProtocolDialog(OverSeaAccountRegisterActivity.this,
						string("ln_notice_protocol"),ValroVanContext.initResultBean.protocalUrl);
			} else if (v.getId() == guest_login_btn.getId()) {
                // Guest login goes through the same LoginPresenter, so its success also ends in
                // onLoginSuccess.
                mLoginPresenter.doGuestLogin();
			} else if (v.getId() == mPswSeeBtn.getId()) {
				psw_can_see_or_no();
			} else if (v.getId() == submit_btn.getId()) {
				submit();
			} 
		}
		
		/**
		 * HideReturnsTransformationMethod shows the text, PasswordTransformationMethod masks it,
		 * and the eye icon is swapped to match the new state.
		 */
		void psw_can_see_or_no() {
			if (isPswCanSee) {
				isPswCanSee = false;
				psw_edit.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				mPswSeeView.setBackgroundResource(drawable("ln5_psw_no_see"));
			} else {
				isPswCanSee = true;
				psw_edit.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				mPswSeeView.setBackgroundResource(drawable("ln5_psw_can_see"));
			}
		}

		/**
		 * Checks the account first, so when both fields are empty only the account toast appears.
		 * Only the exact empty string is refused, so whitespace passes through to the presenter.
		 */
		void submit() {
			if (account_edit.getText().toString().equals("")) {

				Toast.makeText(OverSeaAccountRegisterActivity.this,
						ResourcesUtil.get().getString("ln_ovs_account_no_empty"), Toast.LENGTH_SHORT)
						.show();
			} else if (psw_edit.getText().toString().equals("")) {
				Toast.makeText(OverSeaAccountRegisterActivity.this,
						ResourcesUtil.get().getString("ln_ovs_upass_no_empty"), Toast.LENGTH_SHORT).show();
			} else {
                mPresenter.regAccount(account_edit.getText().toString(),psw_edit.getText().toString());
			}
		}

	}

	/**
	 * Must run after setupView, because every listener target is a field that setupView assigns.
	 */
	private void setListener() {
		back_btn.setOnClickListener(mEvent);
		email_register_btn.setOnClickListener(mEvent);
		protocol.setOnClickListener(mEvent);
		guest_login_btn.setOnClickListener(mEvent);
		mPswSeeBtn.setOnClickListener(mEvent);
		submit_btn.setOnClickListener(mEvent);
	}

	private void setupView() {
		back_btn = (RelativeLayout) findViewById(id("ln_ovs_account_register_back_btn"));
		protocol = (TextView) findViewById(id("ln_account_ovs_protocol"));
		email_register_btn = (Button) findViewById(id("ln_ovs_account_to_account_register_btn"));
		guest_login_btn = (Button) findViewById(id("ln_ovs_account_guest_btn"));
		user_agreement = (CheckBox) findViewById(id("ln_ovs_account_register_protocal_chk"));

		account_edit = (EditText) findViewById(id("ln_ovs_account_register_edt"));
		psw_edit = (EditText) findViewById(id("ln_ovs_account_register_psw_edt"));

		mPswSeeView = (ImageView) findViewById(id("ln_ovs_account_register_password_see_btn"));
		mPswSeeBtn = (RelativeLayout) findViewById(id("ln_ovs_account_register_password_see"));
		submit_btn = (Button) findViewById(id("ln_ovs_account_register_submit_btn"));
	}
	
	public static void startAccountRegister(Activity fatherActivity) {
		Intent intent = new Intent(fatherActivity,
				OverSeaAccountRegisterActivity.class);
		fatherActivity.startActivity(intent);
	}

	@Override
	public boolean isAgreeProto() {
		// Reports the live checkbox state each time it is asked, not a value cached at startup.
		return user_agreement.isChecked();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout("ln_ovs_account_register"));
		
		setupView();
		setListener();
	}
	
	@Override
	public void regAccountSucc(String account, String password) {
		UserBean userBean = new UserBean();
		userBean.setAccount(account);
		userBean.setPassword(password);
		userBean.setType(11);
		// Both values are put as strings; a JSONException is only printed, and the callback still
		// receives whatever was added.
		JSONObject jsonObj = new JSONObject();
		try{
			jsonObj.put("type", "account");
			jsonObj.put("is_update", "true");
		}catch(JSONException e){
			e.printStackTrace();
		}
		// The registration callback fires before the follow-up login starts, so it is reported
		// even if that login fails.
		CallbackHelper.onRegisterSuccess(account, jsonObj);
		mLoginPresenter.doLogin(userBean);
	}

	@Override
	public void onLoginSuccess(UserBean userBean) {
		// Both the post-registration login and guest login end here, running checkCert before the
		// screen closes.
		checkCert(userBean);
		finish();
	}

	@Override
	public void onEmailLoginSuccess(UserBean userBean) {

	}

}
