/*
 * Signs in the auto-login user without any input: onCreate asks the presenter to look up that user
 * and then starts the login. On success the login is reported, the login-success view is shown on
 * the SDK context activity, and this screen finishes. On an error, or when the back key is
 * pressed, the account login screen is opened instead.
 */
package com.valrovan.official.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.contract.AutoLoginContract;
import com.valrovan.official.contract.impl.AutoLoginPresenter;
import com.valrovan.official.vo.UserBean;

/**
 * @Title: AutoLoginActivity
 * @Package com.valrovan.official.activity
 * @Description: 自动登陆activity
 */
public class AutoLoginActivity extends BaseActivity implements AutoLoginContract.View {

	/**
	 * 自动登陆对象（成员遵循mvp模式只需要声明这个自动登陆的接口就可以）
	 */
	private AutoLoginContract.Presenter mAutoLoginPresenter = new AutoLoginPresenter(this, this);

	/**
	 * 打开自动登陆页面
	 * @param activity 希望从哪个activity打开
	 */
	public static void startAutoLogin(Activity activity){
		Intent it = new Intent(activity, AutoLoginActivity.class);
		activity.startActivity(it);
	}
	
	/**
	 * <p>
	 * 自动登陆页面初始化相关工作
	 * <br/>1.调用父类方法
	 * <br/>2.设置布局文件
	 * <br/>3.查找自动登录用户，并发起登陆请求
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout("ln5_auto_login"));

		// The lookup is requested before the login call; onGetAutoLoginUser ignores the result, so
		// whatever the lookup finds stays with the presenter.
		mAutoLoginPresenter.tryGetAutoLoginUser();
		countdown();
	}
	
	/**
	 * 打开了自动登陆界面，发起登陆请求
	 */
	private void countdown(){
		mAutoLoginPresenter.doAutoLogin();
	}
	

	@Override
	public void onGetAutoLoginUser(UserBean user) {
		//无需处理
	}
	
	/**
	 * 登陆过程出错或失败，提示错误后转到账号登陆界面
	 */
	@Override
	public void showError(String msg) {
		super.showError(msg);
		// An error ends the auto-login attempt: after the base toast, the user is sent on to the
		// account login screen.
		switchAccount();
	}
	
	/**
	 * 自动登陆成功，执行成功后处理
	 */
	@Override
	public void onLoginSuccess(UserBean user) {
		BaseActivity.checkCert(user);
		// The success view is attached to ValroVanContext.context cast to an Activity rather than
		// to this screen, which finishes right after.
		BaseActivity.loginSuccess((Activity) ValroVanContext.context, ValroVanContext.currentUser);
		finish();
	}
	
	/**
	 * 重载back键所执行的退出
	 */
	@Override
	public void onBackPressed() {
		//重载后的父类处理
		super.onBackPressed();
		//再进行自己的业务
		switchAccount();
	}
	
	/**
	 * 登陆失败的退出，转到账号登陆界面，并含有其他登录方式
	 */
	void switchAccount(){
		OverSeaLoginActivity.startOvsLogin(this, false, false);
		finish();
	}
	
}
