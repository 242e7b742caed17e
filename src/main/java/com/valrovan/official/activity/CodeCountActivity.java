/*
 * Runs the SMS-code step of phone login for the number passed in the "phoneNum" extra. onCreate
 * requests a code at once, and the registration presenter then drives a countdown through
 * refeshSmsCountDown and smsCountDownFinish, which swap the countdown label with a resend button.
 * A hidden-cursor EditText mirrors each typed character into six TextView cells. When exactly six
 * characters are present, it hides the keyboard and submits the phone number and code to
 * LoginPresenter, whose success callback runs checkCert and closes the screen.
 */
package com.valrovan.official.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrovan.official.contract.LoginContract;
import com.valrovan.official.contract.MobileRegistContract;
import com.valrovan.official.contract.impl.LoginPresenter;
import com.valrovan.official.contract.impl.MobileRegistPresenter;
import com.valrovan.official.util.ResourcesUtil;
import com.valrovan.official.vo.UserBean;

import java.util.ArrayList;
import java.util.List;

public class CodeCountActivity extends BaseActivity implements MobileRegistContract.View,LoginContract.View {

	private RelativeLayout mBackBtn;
	private RelativeLayout mCloseBtn;
	private TextView mPhoneTxt;
	private RelativeLayout mCountTxtLay;
	private TextView mCountTxt;
	private Button mReSendCodeBtn;

	private CodeCountEventListener mEvent = new CodeCountEventListener();

	private String phoneNumber;

	/**
	 * Ordered digit cells filled in setupViews; index i shows character i of the typed code.
	 */
	private List<TextView> mTextViewList = new ArrayList<>();

	private EditText editText;
	private TextView textView1;
	private TextView textView2;
	private TextView textView3;
	private TextView textView4;
	private TextView textView5;
	private TextView textView6;

    /**
     * Field initializers run at construction, so both presenters receive this activity as context
     * and view before onCreate.
     */
    private MobileRegistContract.Presenter mPresenter = MobileRegistPresenter.getInstance(this,this);

    private LoginContract.Presenter mLoginPresenter = new LoginPresenter(this,this);

	/**
	 * Hides the soft keyboard only when the input method is active and the focused view still has
	 * a window token, avoiding calls on a null focus.
	 */
	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	private void hintKbTwo() {
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		if(imm.isActive() && getCurrentFocus()!=null){
			if (getCurrentFocus().getWindowToken()!=null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	private class CodeCountEventListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if(v.getId()==mBackBtn.getId()){
				finish();
			}else if(v.getId()==mCloseBtn.getId()){
				finish();
			}else if(v.getId()==mReSendCodeBtn.getId()){
				sendCode();
			}
		}

	}

	public static void startIndex(Activity activity,String phoneNum){
		Intent intent = new Intent(activity,CodeCountActivity.class);
		intent.putExtra("phoneNum", phoneNum);
		activity.startActivity(intent);
	}

	/**
	 * Shows the countdown layout in place of the resend button; smsCountDownFinish and showError
	 * reverse this swap.
	 */
	private void sendCode(){
		mPresenter.sendSmsCodeForLogin(phoneNumber);
		mReSendCodeBtn.setVisibility(View.GONE);
		mCountTxtLay.setVisibility(View.VISIBLE);
	}

	private void setupViews(){
		mBackBtn = (RelativeLayout) findViewById(id("ln5_phone_code_back_btn"));
		mCloseBtn = (RelativeLayout) findViewById(id("ln5_phone_code_close_btn"));
		mPhoneTxt = (TextView) findViewById(id("ln5_phone_code_user_phone"));
		mCountTxtLay = (RelativeLayout) findViewById(id("ln5_phone_code_txt_layout"));
		mCountTxt = (TextView)findViewById(id("ln5_phone_code_count"));
		mReSendCodeBtn = (Button)findViewById(id("ln5_phone_resend_code"));

		editText = (EditText)findViewById(id("ln5_phone_code_edittext"));
		textView1 = (TextView)findViewById(id("ln5_phone_code_text_view1"));
		textView2 = (TextView)findViewById(id("ln5_phone_code_text_view2"));
		textView3 = (TextView)findViewById(id("ln5_phone_code_text_view3"));
		textView4 = (TextView)findViewById(id("ln5_phone_code_text_view4"));
		textView5 = (TextView)findViewById(id("ln5_phone_code_text_view5"));
		textView6 = (TextView)findViewById(id("ln5_phone_code_text_view6"));

		mTextViewList.add(textView1);
		mTextViewList.add(textView2);
		mTextViewList.add(textView3);
		mTextViewList.add(textView4);
		mTextViewList.add(textView5);
		mTextViewList.add(textView6);
		editText.setCursorVisible(false);

		editText.addTextChangedListener(new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Empty text resets every cell to a dash in the hint colour.
				if(s.toString().length() == 0 || s.equals(null)){
					for(int j = 0 ; j < 6 ; j++){
						mTextViewList.get(j).setText("-");
						mTextViewList.get(j).setTextColor(getContext().getResources().getColor(ResourcesUtil.get().getColor("ln5sdk_edit_hint_txt")));
					}
				}else{
					//设置默认
					for(int i = 0 ; i < 6 ; i++){
						mTextViewList.get(i).setText("-");
						mTextViewList.get(i).setTextColor(getContext().getResources().getColor(ResourcesUtil.get().getColor("ln5sdk_edit_hint_txt")));
					}

					// Walks from the last typed character back to the first, so typing "123" puts
					// 1, 2, 3 in cells 0 to 2 in text colour, while cells 3 to 5 keep the dashes
					// reset just above.
					for(int k = s.toString().length() ; k > 0  ; k--){
						mTextViewList.get(k - 1).setText(String.valueOf(s.toString().charAt(k - 1)));
						mTextViewList.get(k - 1).setTextColor(getContext().getResources().getColor(ResourcesUtil.get().getColor("ln5sdk_edit_txt")));
					}
				}

				// Fires on each change that leaves exactly six characters, sending the typed
				// string as sms_code with phoneNumber as the account.
				if (s.toString().length()==6) {

					hintKbTwo();
					// 提交登录

					UserBean userBean = new UserBean();
					userBean.setAccount(phoneNumber);
					userBean.setSms_code(s.toString());

					mLoginPresenter.doSmsLogin(userBean);

				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		mBackBtn.setOnClickListener(mEvent);
		mCloseBtn.setOnClickListener(mEvent);
		mReSendCodeBtn.setOnClickListener(mEvent);

		// Relies on phoneNumber having been read from the intent before setupViews runs.
		mPhoneTxt.setText(phoneNumber);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(layout("ln5_phone_code"));

		// Must precede setupViews, which displays this value, and sendCode, which sends it.
		phoneNumber = getIntent().getStringExtra("phoneNum");

		setupViews();

        mPresenter.refreshRegView(this);

        mPresenter.checkSmsState(1);

		// Runs after setupViews because sendCode changes the visibility of views found there.
		sendCode();


	}

	@Override
	protected void onResume(){
		super.onResume();
        mPresenter.refreshRegView(this);
	}

	@Override
	public void regMobileSucc(String account, String password) {

	}

	@Override
	public void refeshSmsCountDown(int count) {
		// Shows the remaining seconds with a suffix, e.g. 42 becomes "42s".
		mCountTxt.setText(count+"s");
	}

	@Override
	public void smsCountDownFinish() {
		mCountTxtLay.setVisibility(View.GONE);
		mReSendCodeBtn.setVisibility(View.VISIBLE);
	}

	@Override
	public void sendSmsSucc(String account) {
		Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLoginSuccess(UserBean userBean) {
		// checkCert gets the logged-in user before the screen closes.
		checkCert(userBean);
		finish();
	}

	@Override
	public void showError(String msg) {
		super.showError(msg);
		// Any reported error brings back the resend button so the user can ask for another code.
		mReSendCodeBtn.setVisibility(View.VISIBLE);
		mCountTxtLay.setVisibility(View.GONE);
	}

	@Override
	public boolean isAgreeProto() {
		return false;
	}

	@Override
	public void onEmailLoginSuccess(UserBean userBean) {

	}
}
