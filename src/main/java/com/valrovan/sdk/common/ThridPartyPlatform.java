/*
 * Abstract base for a channel adapter: subclasses supply init, login, pay, logout, exit and the
 * Activity lifecycle hooks, while this class provides the shared fusion login call, order
 * wrapping, a default user-centre answer and URL helpers. For login, a subclass calls
 * doFusionSdkLogin with its channel data; getLoginRequest turns that into a LoginRequest through
 * the subclass's getLoginParam plus FusionSdkContext state, and OkHttpAsyncTask sends it. On
 * success the union uid and token are written into FusionSdkContext and
 * CallbackHandler.onLoginSuccess fires. For payment, orderAndPay records the order in
 * valroVanPayParams and then hands it to the subclass's parseOrderAndPay.
 */
package com.valrovan.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.valrovan.sdk.agent.CallbackAgent;
import com.valrovan.sdk.dto.LoginRequest;
import com.valrovan.sdk.dto.LoginResponse;
import com.valrovan.sdk.exception.ValroVanFusionException;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.util.AndroidUtil;
import com.valrovan.sdk.vo.GameRoleBean;
import com.valrovan.sdk.vo.ValroVanPayParams;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ThridPartyPlatform {

	// 渠道交互字段
	public static final String CONFIG = "config";
	public static final String ACCOUNT = "account";
	public static final String TOKEN = "token";

	public static final String UID = "uid";
	public static final String ORDER_ID = "order_id";
	public static final String ORDER_NAME = "order_name";
	public static final String RATIO = "ratio";
	public static final String UNIT = "unit";
	public static final String GOLD = "gold";

	public static final String PAY_NOTICE = "pay_notice";

	public static final String EXT = "ext";

	// CP支付参数
	public static final String CP_ORDER_ID = "cp_orderId";

	public static final String CP_AMOUNT = "cp_amount";

	public static final String CP_GOOD_NAME = "cp_goodName";

	public static final String CP_NOTIFY_URL = "cp_notify_url";
	public static final String NOTIFY_URL = "notify_url";

	public static final String CP_ROLE_NAME = "cp_roleName";

	public static final String CP_SERVER_NO = "cp_serverNo";
	public static final String CP_EXT = "cp_extension";
	public static final String CP_IS_FIXED = "cp_isFixed";
	public static final String CP_ROLE_LEVEL = "cp_rolelevel";

	/**
	 * Set only by orderAndPay and only when the order JSON is non-null, so a call with a null
	 * order leaves the previous order's parameters in place.
	 */
	public ValroVanPayParams valroVanPayParams;

	public abstract void init(Activity activity, Properties config,
			CallbackHandler.OnInitListener listener);

	public abstract void login(final Activity activity);

	/**
	 * <p>渠道号获取</p>
	 * */
	public String getChannelAdver() {
		// Base answer is the empty string; channels that report a channel code override this.
		return "";
	}
	
	/**
	 * <p>
	 * Description:调用融合SDK接口登录
	 * </p>
	 * 
	 * @param activity
	 * @param showProgress
	 * @param loginData
	 */
	@Deprecated
	protected void doFusionSdkLogin(Activity activity, boolean showProgress, String... loginData) {
		// Passes a null callback, so only the global CallbackHandler login callbacks hear the
		// result.
		doFusionSdkLogin(activity, showProgress, null, loginData);
	}
	
	/*
	 * 默认显示等待框
	 */
	@Deprecated
	protected void doFusionSdkLogin(Activity activity, IResponse<LoginResponse> iResponse,
			String... loginData) {
		doFusionSdkLogin(activity,true,iResponse,loginData);
	}

	protected void doFusionSdkLogin(Activity activity, boolean showProgress,
			final IResponse<LoginResponse> iResponse, String... loginData) {
		// The wrapper forwards each event to the caller's iResponse when one is given, then drives
		// the global CallbackHandler login callbacks; a null iResponse only skips the forwarding.
		OkHttpAsyncTask<LoginResponse> task = new OkHttpAsyncTask<>(new IResponse<LoginResponse>() {
			@Override
			public void onError(ValroVanFusionException e) {
				if (iResponse != null) {
					iResponse.onError(e);
				}
				// Fires on every failure, whether or not a caller callback was supplied.
				CallbackHandler.onLoginFailure(e.getErrorCode(), e.getMessage());
			}

			@Override
			public void onStart() {
				if (iResponse != null) {
					iResponse.onStart();
				}
			}

			@Override
			public void onComplete(LoginResponse loginResponse) {
				// The caller's callback runs before the uid and token below are stored, so it
				// still sees the previous values in FusionSdkContext.
				if (iResponse != null) {
					iResponse.onComplete(loginResponse);
				}
				// Stored before onLoginSuccess, so listeners of that callback can read the new uid
				// and token from FusionSdkContext.
				FusionSdkContext.curUserId = loginResponse.data.getUnion_uid();
				FusionSdkContext.curToken = loginResponse.data.getLogin_token();
				CallbackHandler.onLoginSuccess(loginResponse.data.getAccount(),
						loginResponse.data.getUnion_uid(),
						loginResponse.data.getLogin_token());
			}
		}, LoginResponse.class, activity, showProgress);
		// The user can cancel the request only when the progress dialog is shown.
		task.setCancelAble(showProgress);
		// The request is built on the calling thread before the task starts, so getLoginParam and
		// the FusionSdkContext reads happen here.
		task.execute(getLoginRequest(activity, loginData));
	}

	protected LoginRequest getLoginRequest(Context context, String... loginData) {
		JSONObject loginParam;
		try {
			// If the subclass throws JSONException, the request is still sent, with an empty
			// object so info becomes "{}".
			loginParam = getLoginParam(loginData);
		} catch (JSONException e) {
			e.printStackTrace();
			loginParam = new JSONObject();
		}
		LoginRequest request = new LoginRequest();
		// FusionSdkContext.initResult must already be set by initialisation; otherwise this read
		// fails before any network call.
		request.setAccess_token(FusionSdkContext.initResult.getAccessToken());
		request.setApiUrl("/sdk/user/login");
		request.setAppsecret(FusionSdkContext.fusionAppKey);
		request.setInfo(loginParam.toString());
		request.setLogin_channel(getLoginChannal());
		request.setNetwork(AndroidUtil.getNetWorkType(context));
		// Milliseconds since the epoch, as a decimal string.
		request.setTime(String.valueOf(System.currentTimeMillis()));
		request.setVersion(Constant.SDK_VERSION);
		request.setVer(FusionSdkContext.fusionVer);
		request.setOther(NetMsgHandler.getDeviceOtherInfo(context));
		return request;
	}

	/**
	 * Base login channel is empty; subclasses override it to tag the login request.
	 */
	protected String getLoginChannal() {
		return "";
	}

	protected void doFusionSdkLogin(Activity activity, String... loginData) {
		doFusionSdkLogin(activity, true, null, loginData);
	}
	
	protected abstract JSONObject getLoginParam(String... loginData) throws JSONException;

	public abstract void onActivityResult(int requestCode, int resultCode,
			Intent data);

	public abstract void logout(Activity activity);

	protected abstract void parseOrderAndPay(final Context context, JsonObject jsonOrder,
			final CallbackHandler.OnChargeListener listener);

	public abstract void onNewIntent(Intent intent);

	public abstract void exit(Activity activity, CallbackHandler.OnExitListener listener);

	/**
	 * Always answers "no user centre": it sends {"isHasUserCenter":"0"} through CallbackAgent
	 * under the given callback id and also returns "0".
	 */
	public String hasUserCenter(String callBackId) {

		JSONObject result = new JSONObject();
		try {
			result.put("isHasUserCenter", "0");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		CallbackAgent.compatCallback("valrovan", "SdkAgent", callBackId, result);
		return "0";
	}

	/**
	 * 按方法名调用渠道扩展方法
	 * 
	 * @param activity
	 * @param method
	 * @param paramString
	 * @return
	 */
	public Object invokeMethod(Activity activity, String method,
			String paramString) {
		if ("hasUserCenter".equals(method)) {
			// The method name "hasUserCenter" is what goes out as the callback id.
			return hasUserCenter(method);
		}
		// Any other method name yields null here; subclasses override this method to add their own
		// names.
		return null;
	}

	public abstract void onResume(Activity activity);

	public abstract void setRoleData(Context context, GameRoleBean roleInfo);

	/**
	 * Reads the app label from PackageManager; if the package cannot be found, the fixed default
	 * name from Constant.Message is returned.
	 */
	protected String getApplicationName(Context context) {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = context.getApplicationContext()
					.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return Constant.Message.DEFAULT_APPNAME;
		}
		String applicationName = (String) packageManager
				.getApplicationLabel(applicationInfo);
		return applicationName;
	}

	public abstract void onPause(Activity activity);

	public abstract void onStop(Activity activity);

	public abstract void onDestroy(Activity activity);

	public void onConfigurationChanged(Configuration conf) {
	}

	public void onSaveInstanceState(Bundle outState) {

	}

	public void verifiMobile(Context context, CallbackHandler.OnVerifiMobileListener listener){
	}

	/**
	 * 创建生命周期
	 * 
	 * @param activity
	 */
	public abstract void onCreate(Activity activity);

	/**
	 * 重新开始生命周期方法
	 * 
	 * @param activity
	 */
	public abstract void onRestart(Activity activity);

	/**
	 * 开始的生命周期方法
	 * 
	 * @param activity
	 */
	public abstract void onStart(Activity activity);

	/**
	 * Activity onRequestPermissionsResult入口
	 * 
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 */
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions,
			int[] grantResults) {
	}

	public void orderAndPay(Context context, JsonObject jsonOrder,
			CallbackHandler.OnChargeListener listener) {
		try {
			// A null order still reaches parseOrderAndPay, which must then cope with null.
			if (jsonOrder != null)
				this.valroVanPayParams = new ValroVanPayParams(jsonOrder);
			this.parseOrderAndPay(context, jsonOrder, listener);
		} catch (Exception e) {
			e.printStackTrace();
			if (listener != null) {
				// Every exception maps to the same code, -203, and the fixed order-failure
				// message.
				listener.onFailure(-203,
						Constant.Message.ORDER_FAIL);
			}
		}
	}

	/**
	 * 
	 * <p>
	 * Description: URLDecoder解码
	 * </p>
	 * 
	 * @param param
	 * @param defaultVale
	 * @return
	 */
	protected String urldecode(String param, String defaultVale) {
		String res = null;
		try {
			// Decodes percent escapes and turns '+' into a space, e.g. "a%2Bb+c" becomes "a+b c";
			// a malformed escape such as "%zz" throws and the default is returned instead.
			res = URLDecoder.decode(param, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return defaultVale;
		}
		return res;
	}

	/**
	 * 
	 * <p>
	 * Description: URLEncoder转码，失败时返回原值
	 * </p>
	 * 
	 * @param param
	 * @return
	 */
	protected String urlencode(String param) {
		String res = null;
		try {
			// Encodes for form use, e.g. "a b&c" becomes "a+b%26c"; if encoding throws, the input
			// comes back unchanged.
			res = URLEncoder.encode(param, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return param;
		}
		return res;
	}
}
