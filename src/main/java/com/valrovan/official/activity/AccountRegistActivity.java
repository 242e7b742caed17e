/*
 * Registration screen: collects an account, a password typed twice and agreement to the user and
 * privacy terms, checks them locally, and hands them to the registration presenter. A single inner
 * listener receives clicks from every control and dispatches them by view id. When the presenter
 * reports success through regAccountSucc, the activity notifies the host callback and then logs
 * the new account in through the login presenter, whose success path ends in onLoginSuccess and
 * finishes this screen. Two flags track whether each password field currently shows plain text.
 */
package com.valrovan.official.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.valrovan.official.vo.UserBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: AccountRegistActivity
 * @Package com.valrovan.official.activity
 * @Description: 注册的activity
 */
public class AccountRegistActivity extends BaseActivity
		implements AccountRegContract.View, LoginContract.View {
	
	/**
	 * True while the password field shows plain text; psw_can_see_or_no flips it together with the
	 * field's transformation and the eye icon, so the three stay in step.
	 */
	private Boolean isPswCanSee = false;//密码的可见性，默认不可见
	/**
	 * Same role as isPswCanSee, for the confirmation field.
	 */
	private Boolean isPswSureCanSee = false; //确认密码的可见性，默认不可见


	private EditText mAccountEdt;          //账号editText
	private EditText mPswEdt;              //密码editText
	private ImageView mPswSeeView;         //密码可见imageView
	private RelativeLayout mPswSee;
	private EditText mPswSureEdt;          //确认密码editText
	private ImageView mPswSureSeeView;     //确认密码可见imageView
	private RelativeLayout mPswSureSee;
	private CheckBox mProtocalChk;         //用户协议和隐私协议CheckBox
	
	private TextView mUserTxt;             //用户协议
	private TextView mProtocalTxt;         //隐私协议
	private Button mSubmitBtn;             //注册按钮
	private RelativeLayout mBackIbtn;      //返回按钮
	private RelativeLayout mCloseBtn;      //关闭按钮


	/**
	 * One shared instance is registered as the click listener of every control in setupViews, and
	 * onBackPressed also routes through it.
	 */
	private AccountRegistEvent mEvent = new AccountRegistEvent();//事件监听器	
	
	/**
	 * Both presenters are built at field initialisation with this activity as context and view,
	 * before onCreate has found any views, so view methods such as isAgreeProto only work once
	 * setupViews has run.
	 */
	private AccountRegContract.Presenter mPresenter = new AccountRegPresenter(this, this);

	private LoginContract.Presenter mLoginPresenter = new LoginPresenter(this, this);
	
	/**
	 * 开启AccountRegistActivity
	 * 
	 * @param activity
	 */
	public static void startAccountRegist(Activity activity) {
		Intent it = new Intent(activity, AccountRegistActivity.class);
		activity.startActivity(it);
	}

	@Override
	public boolean isAgreeProto() {
		// Queried by the registration presenter through the view contract; it reads the checkbox
		// directly, so it depends on setupViews having assigned mProtocalChk.
		return mProtocalChk.isChecked();
	}

	/**
	 * 重写onBackPressed方法
	 */
	@Override
	public void onBackPressed() {
		// Routes the system back key through the same handler as the on-screen back button, which
		// just finishes this activity.
		mEvent.back();
	}

	/**
	 * <p>
	 * 事件监听器，包括<br>
	 * 返回和关闭按钮监听器<br>
	 * 查看用户协议按钮监听器<br>
	 * 查看隐私协议按钮监听器<br>
	 * 注册按钮监听器<br>
	 * 返回键监听器<br>
	 * 密码之眼监听器<br>
	 * 确认密码之眼监听器
	 */
	private class AccountRegistEvent
	        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

		/**
		 * 事件监听中，所有触屏事件处理
		 */
		@Override
		public void onClick(View v) {
			// Views are told apart by comparing ids, so each control wired to mEvent needs a
			// distinct id in the layout; a click whose id matches none of the branches is ignored.
			if (v.getId() == mBackIbtn.getId()) {
				back();
			} else if (v.getId() == mCloseBtn.getId()) {
				finish();
			}else if(v.getId() == mProtocalTxt.getId() ||v.getId() == mUserTxt.getId()){
				readProtocal();
			}else if(v.getId() == mSubmitBtn.getId()){
				// Agreement is checked before any field validation, so an unticked box shows only
				// the agreement toast, even when the fields are empty.
				if (mProtocalChk.isChecked()) {
					//判断账号和密码不能为空，密码两次输入一致
					submit();
				} else {
					Toast.makeText(AccountRegistActivity.this, "请勾选同意用户协议及隐私协议", Toast.LENGTH_SHORT).show();
				}
			}else if(v.getId() == mPswSee.getId()){//密码的显示与否
				psw_can_see_or_no();
			}else if(v.getId() == mPswSureSee.getId()){//确认密码的显示与否
				psw_sure_can_see_or_no();
			}
		}
		

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		}
		
		/**
		 * 返回按钮处理事件
		 */
		void back() {
			finish();
		}

		/**
		 * 游客登录
		 */
		void guestLogin() {
			mLoginPresenter.doGuestLogin();
		}
		
		/**
		 * 查看用户协议及隐私协议的事件处理
		 */
		void readProtocal() {
			// 加载公用web用户及隐私协议显示
			if (ValroVanContext.isInitSucc()) {
				// The protocol URL comes from the init result and is read only after isInitSucc
				// confirms initialisation succeeded; otherwise a localized failure toast is shown.
				NoticeDialogActivity.showWebDialog(AccountRegistActivity.this, ValroVanContext.initResultBean.protocalUrl, null);
			} else {
				Toast.makeText(AccountRegistActivity.this, string("ln4_account_regist_protocol_fail"), Toast.LENGTH_SHORT).show();
			}
		}
		
		/**
		 * 点击注册按钮时间处理
		 */
		void submit() {
			// Checks run in a fixed order and stop at the first failure: empty account, empty
			// password, empty confirmation, then mismatch. A field whose text equals its hint
			// string counts as empty. Example: account "abc" with passwords "p1" and "p2" reaches
			// the fourth check and shows the mismatch toast, while "p1" twice reaches regAccount.
			if (mAccountEdt.getText().toString().equals("")||mAccountEdt.getText().toString().equals(string("ln4_account_regist_account_hint"))) {
				Toast.makeText(AccountRegistActivity.this, "账号不能为空", Toast.LENGTH_SHORT).show();
			}else if(mPswEdt.getText().toString().equals("")||mPswEdt.getText().toString().equals("请输入登录密码")){
				Toast.makeText(AccountRegistActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
			}else if(mPswSureEdt.getText().toString().equals("")||mPswSureEdt.getText().toString().equals("请再次输入您的登录密码")){
				Toast.makeText(AccountRegistActivity.this, "再次确认密码不能为空", Toast.LENGTH_SHORT).show();
			}else if(!(mPswEdt.getText().toString().equals(mPswSureEdt.getText().toString()))){
				Toast.makeText(AccountRegistActivity.this, "两次输入的密码不一致，请检查", Toast.LENGTH_SHORT).show();
			}else{
				// Only the first password is sent, because the branch above has already guaranteed
				// that both entries are equal.
				mPresenter.regAccount(mAccountEdt.getText().toString(), mPswEdt.getText().toString());
			}
		}
	}

	/**
	 * <p>
	 * activity 初始化动作<br>
	 * 1.调用父类oncreate方法<br>
	 * 2.设置布局<br>
	 * 3.初始化界面元素和元素显示<br>
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Layout and view ids are resolved by name through BaseActivity helpers, so every name
		// used in setupViews must exist in the resources that ResourcesUtil serves.
		setContentView(layout("ln5_account_regist"));
		setupViews();
	}

	/**
	 * <p>
	 * 初始化各界面元素：<br>
	 * 1.获取注册布局中的各个元素项，主要为各个控制按钮<br>
	 * 2.设置各个按钮的监听器<br>
	 */
	private void setupViews() {
		//获取各个控件
		mBackIbtn = (RelativeLayout)findViewById(id("ln5_account_regist_back_ibtn"));//返回按钮
		mCloseBtn = (RelativeLayout)findViewById(id("ln5_account_regist_close_ibtn"));//关闭按钮

		mAccountEdt = (EditText)findViewById(id("ln5_account_regist_accout_edt"));//账号

		mPswEdt = (EditText)findViewById(id("ln5_account_regist_psw_edt"));//密码
		mPswSee = (RelativeLayout)findViewById(id("ln5_account_regist_password_see"));//可见
		mPswSeeView = (ImageView)findViewById(id("ln5_account_regist_password_see_btn"));//密码可见图片

		mPswSureEdt = (EditText)findViewById(id("ln5_account_regist_sure_psw_edt"));//确认密码
		mPswSureSee = (RelativeLayout)findViewById(id("ln5_account_regist_sure_password_see"));//密码可见
		mPswSureSeeView = (ImageView)findViewById(id("ln5_account_regist_sure_password_see_btn"));//密码可见图片

		mSubmitBtn = (Button)findViewById(id("ln5_account_regist_submit_btn"));//注册按钮

		mProtocalChk = (CheckBox)findViewById(id("ln5_account_regist_protocal_chk"));//协议checkBox
		mUserTxt= (TextView)findViewById(id("ln5_account_regist_user_txt"));//用户协议txt
		mProtocalTxt= (TextView)findViewById(id("ln5_account_regist_protocal_txt"));//隐私协议txt


		//设置监听器
		mBackIbtn.setOnClickListener(mEvent);
		mCloseBtn.setOnClickListener(mEvent);
		mPswSee.setOnClickListener(mEvent);
		mPswSureSee.setOnClickListener(mEvent);
		mProtocalTxt.setOnClickListener(mEvent);
		mUserTxt.setOnClickListener(mEvent);
		mSubmitBtn.setOnClickListener(mEvent);

		// 增加下划线
		mUserTxt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		mProtocalTxt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		// When the init result says Valrovan account, the agreement box is forced unchecked so the
		// user must tick it before registering.
		if(ValroVanContext.initResultBean.isGuest){

		}
		// 乐牛账号的协议 CheckBox 默认不勾选
		if (ValroVanContext.initResultBean.isValroVan) {
			mProtocalChk.setChecked(false);
		}
	}

	/**
	 * 处理登录成功之后的工作
	 * 
	 * @param user
	 *            : 用户的基本信息
	 */
	@Override
	public void onLoginSuccess(UserBean user) {
		// checkCert reports the login to the host and closes the tracked screens; finish then ends
		// this activity as well.
		BaseActivity.checkCert(user);
		finish();
	}
	

	@Override
	public void onEmailLoginSuccess(UserBean user) {
		//无处理
	}

	/**
	 * 密码的是否可见点击事件
	 */
	void psw_can_see_or_no(){
		// PasswordTransformationMethod masks the text and HideReturnsTransformationMethod shows it
		// plainly; the icon is swapped along with the flag so it always matches the current state.
		if(isPswCanSee){
			isPswCanSee = false;
			mPswEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
			mPswSeeView.setBackgroundResource(drawable("ln5_psw_can_see"));
		}else{
			isPswCanSee = true;
			mPswEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			mPswSeeView.setBackgroundResource(drawable("ln5_psw_no_see"));
		}
	}

	/**
	 * 确认密码的是否可见点击事件
	 */
	void psw_sure_can_see_or_no(){
		// Mirror of psw_can_see_or_no for the confirmation field, with its own flag so the two
		// fields toggle independently.
		if(isPswSureCanSee){
			isPswSureCanSee = false;
			mPswSureEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
			mPswSureSeeView.setBackgroundResource(drawable("ln5_psw_can_see"));
		}else{
			isPswSureCanSee = true;
			mPswSureEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			mPswSureSeeView.setBackgroundResource(drawable("ln5_psw_no_see"));
		}
	}

	/**
	 * 注册成功回调
	 *
	 */
	@Override
	public void regAccountSucc(String account, String password) {
		// Builds a user from the credentials just registered, so the login presenter can sign in
		// without the user typing them again.
		UserBean user = new UserBean();
		user.setAccount(account);
		user.setPassword(password);
		user.setType(11);

		JSONObject json = new JSONObject();
		try {
			// Extra data handed to the host's register callback alongside the account; both values
			// are strings.
			json.put("type", "account");
			json.put("is_update", "true");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The host is notified of registration before the login request starts, so its register
		// callback fires whatever the outcome of the later login.
		CallbackHelper.onRegisterSuccess(account,json);

		//登录账号
		mLoginPresenter.doLogin(user);
	}
}
