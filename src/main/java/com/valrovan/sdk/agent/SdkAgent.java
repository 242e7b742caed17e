/*
 * Sits between the game and two platform objects: a default platform that always exists, and a
 * channel platform that is created only when both asset property files load (repackaged mode). The
 * constructor copies those properties into the static FusionSdkContext. Init then starts one or
 * both platforms, and login, charge and logout are gated on the result kept in
 * FusionSdkContext.initResult. Public actions and Activity lifecycle calls are routed by
 * isRepackage, and most also reach AssistSdkManager. Role data supplies order parameters, rebate
 * lookups and an online-time timer, whose server replies can show the certification UI or end the
 * process.
 */
package com.valrovan.sdk.agent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.bun.miitmdid.core.JLibrary;
import com.google.gson.JsonObject;
import com.valrovan.activity.FloatWebViewActivity;
import com.valrovan.activity.ProtocolDialogActivity;
import com.valrovan.activity.RequestPermissionActivity;
import com.valrovan.official.activity.CertActivity;
import com.valrovan.official.activity.NoticeDialogActivity;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.vo.CertResult;
import com.valrovan.official.vo.CertResult.CertCallback;
import com.valrovan.sdk.common.Constant;
import com.valrovan.sdk.common.Constant.Message;
import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.common.IResponse;
import com.valrovan.sdk.common.ThridPartyPlatform;
import com.valrovan.sdk.dto.OrderResponse;
import com.valrovan.sdk.dto.RediretUrlResponse;
import com.valrovan.sdk.dto.UploadOnlineResponse;
import com.valrovan.sdk.dto.VerifyQrCodeResponse;
import com.valrovan.sdk.exception.ValroVanFusionException;
import com.valrovan.sdk.logic.AppCompatUpdateManager;
import com.valrovan.sdk.logic.AssistSdkManager;
import com.valrovan.sdk.logic.CollectInfoManager;
import com.valrovan.sdk.logic.InitialManager;
import com.valrovan.sdk.logic.OnlineTimeManager;
import com.valrovan.sdk.logic.OnlineTimeTask;
import com.valrovan.sdk.logic.PayManager;
import com.valrovan.sdk.logic.QrManager;
import com.valrovan.sdk.logic.RebateManger;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.open.CallbackHandler.OnChargeListener;
import com.valrovan.sdk.open.CallbackHandler.OnExitListener;
import com.valrovan.sdk.open.CallbackHandler.OnInitListener;
import com.valrovan.sdk.open.CallbackHandler.OnVerifiMobileListener;
import com.valrovan.sdk.open.ValroVanSdk;
import com.valrovan.sdk.platform.PlatformCreater;
import com.valrovan.sdk.util.AndroidUtil;
import com.valrovan.official.util.LogUtil;
import com.valrovan.sdk.util.NicePermissionUtils;
import com.valrovan.official.util.StringUtils;
import com.valrovan.sdk.vo.AppInfo;
import com.valrovan.sdk.vo.GameRoleBean;
import com.valrovan.sdk.vo.InitResult;
import com.valrovan.sdk.vo.PayResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK代理类
 */
public class SdkAgent {
	private static final String TAG = "ValroVanSdk";
	/**
	 * Request code shared by showProtocol and scan when they start RequestPermissionActivity;
	 * getDataForResult handles a result only when it carries this code.
	 */
	private static final int JUMP_TO_PERMISSION_ACTIVITY_CODE= 10086;
	/**
	 * Channel platform. It is created only in repackaged mode and stays null otherwise, so the
	 * code below reaches it only on paths where isRepackage is true.
	 */
	private ThridPartyPlatform mThridPartyPlatform;
	/**
	 * Static, so it reflects the last constructed agent. It is true only when both asset property
	 * files loaded without an IOException.
	 */
	private static boolean isRepackage = false;
	/**
	 * Init state shared by the OnInitResponseListener callbacks and valroVanLogin. The NeedInit
	 * flags start true and are cleared when the init result shows a platform is not needed; login
	 * then ignores that platform's Succ flag. They are volatile so a write from a callback is seen
	 * by later callers on any thread.
	 */
	private volatile boolean mValroVanInitSucc = false;
	private volatile boolean mThridPartInitSucc = false;
	private volatile boolean mValroVanNeedInit = true;
	private volatile boolean mThridPartyNeedInit = true;
	/**
	 * Activity given to the constructor; foreExit and the rebate calls use it rather than the
	 * Activity passed to later calls.
	 */
	private Activity mActivity;

	/**
	 * Channel and version settings loaded from assets. Every platform init receives this object,
	 * and valroVanInit adds the app id and key to it in non-repackaged mode.
	 */
	Properties mParamProperties = new Properties();
	/**
	 * Server id from the last setRoleData call; when it is null or blank, valroVanCharge uses the
	 * serverNo argument instead.
	 */
	private String mServerId = "";
	/**
	 * Extra text from the last showProtocol or scan call; getDataForResult sends it with the
	 * scanned code, or an empty string if none was set.
	 */
	private String mGameExt;
	/**
	 * Last role passed to setRoleData; repackaged orders take their role id from it, or an empty
	 * string if none was set.
	 */
	private GameRoleBean mGameRole;
	/**
	 * Rebuilt for each scan result from the fusion version, key and id in FusionSdkContext.
	 */
	private JSONObject mSdkExt ;

	/**
	 * 默认平台，不参与渠道接入
	 */
	private ThridPartyPlatform mDefaultPlatform;

	/**
	 * Must run before init, because it fills FusionSdkContext from the asset properties and
	 * creates the platforms that every later call uses. AssistSdkManager.getInstance is called
	 * with this Activity before anything else.
	 */
	public SdkAgent(final Activity InitMactivity) {

		AssistSdkManager.getInstance(InitMactivity);
		FusionSdkContext.initContext = InitMactivity;
		mActivity = InitMactivity;

		// Both files load into one Properties object, so a key present in both takes its value
		// from ln_version.properties. Any IOException, including a missing file, turns repackaged
		// mode off. If only the second file fails, the keys from channel.properties stay loaded
		// but isRepackage is still false.
		try {
			final InputStream is = InitMactivity.getAssets().open(
					"channel.properties");
			mParamProperties.load(is);
			is.close();
			InputStream version_is = InitMactivity.getAssets().open("ln_version.properties");
			mParamProperties.load(version_is);
			version_is.close();
			isRepackage = true;
		} catch (IOException e) {
			e.printStackTrace();
			isRepackage = false;
		}
		// Replaces ln_fusion_ver with the value FusionVerReader returns, passing in the value
		// loaded so far (or empty); FusionSdkContext.fusionVer below reads the replaced value.
		mParamProperties.put("ln_fusion_ver", FusionVerReader.getFusionVerFromComment(InitMactivity, mParamProperties.getProperty("ln_fusion_ver", "")));
		// Each setting falls back to a fixed default when its key is absent. Most default to
		// empty; the host defaults to cn, the channel to the built-in label, and clound_game to 0.
		FusionSdkContext.host = mParamProperties
				.getProperty("ln_host", "cn");
		FusionSdkContext.language = mParamProperties.getProperty("ln_lang",
				"");
		FusionSdkContext.channel = mParamProperties.getProperty(
				"ln_channel", "valrovan");
		FusionSdkContext.source = mParamProperties.getProperty("ln_source",
				"");
		FusionSdkContext.fusionAppKey = mParamProperties
				.getProperty("ln_fusion_appkey", "");
		FusionSdkContext.fusionAppId = mParamProperties.getProperty(
				"ln_fusion_appid", "");
		FusionSdkContext.lnAppId = mParamProperties.getProperty(
				"ln_appid", "");
		FusionSdkContext.fusionVer = mParamProperties.getProperty("ln_fusion_ver", "");
		FusionSdkContext.fusionAdVer = mParamProperties.getProperty("ln_fusion_ad_ver", "");
		FusionSdkContext.lnVerGame = mParamProperties.getProperty("ln_ver_game", "");
		FusionSdkContext.lnVerFusion = mParamProperties.getProperty("ln_ver_fusion", "");
		FusionSdkContext.lnVerOfficial = mParamProperties.getProperty("ln_ver_official", "");
        FusionSdkContext.lnVerPush = mParamProperties.getProperty("ln_ver_push", "");
        FusionSdkContext.lnVerChannel = mParamProperties.getProperty("ln_ver_channel", "");
        // Date and time are joined with no separator: date "A1" and time "B2" give "A1B2". The
        // patch value is also trimmed, so it becomes empty when both of its keys are missing.
        FusionSdkContext.lnVerPackageTime = String.format("%s%s",mParamProperties.getProperty("ln_ver_package_date", ""),mParamProperties.getProperty("ln_ver_package_time", ""));
        FusionSdkContext.lnVerPatchTime = String.format("%s%s",mParamProperties.getProperty("ln_ver_patch_date", ""),mParamProperties.getProperty("ln_ver_patch_time", "")).trim();
        FusionSdkContext.lnSourceMd5 = mParamProperties.getProperty("ln_source_md5", "");
        FusionSdkContext.clound_game = mParamProperties.getProperty("clound_game", "0");


		Message.init();

		// The default platform is created in both modes and the channel platform only in
		// repackaged mode. Every branch below relies on this pairing.
		mDefaultPlatform = PlatformCreater.createDefaultPlatform();
		if (isRepackage) {
			mThridPartyPlatform = PlatformCreater.createPlatform();
		}
	}

	public static boolean isRepackage() {
		return isRepackage;
	}

	public boolean isEmulator(Activity Impl) {
		return AndroidUtil.isEmulator(Impl);

	}

	public boolean isNotchScreen(Activity Impl) {
		return DisplayAdapter.hasNotch(Impl);

	}

	/**
	 * In non-repackaged mode the channel configured in the properties is ignored and the built-in
	 * label is always returned.
	 */
	public String getChannelLabel(final Activity Impl) {
		if (isRepackage) {
			return FusionSdkContext.channel;
		} else {
			return "valrovan";
		}
	}

	/**
	 * This method and the next two read the server init result. Until FusionSdkContext.initResult
	 * is set they return an empty string or false.
	 */
	public String getVerifyKey() {
		return FusionSdkContext.initResult==null?"":FusionSdkContext.initResult.getVertifyKey();
	}

	public String getH5Url() {
		return FusionSdkContext.initResult==null?"":FusionSdkContext.initResult.getH5Url();
	}

	public boolean isVerify() {
		return FusionSdkContext.initResult == null ? false : FusionSdkContext.initResult.isVertify();
	}

	/**
	 * 初始化
	 * 
	 * @param InitActivity
	 *            当前Activity
	 * 
	 * @param appInfo
	 *            appInfo
	 */
	public void valroVanInit(final Activity InitActivity, final AppInfo appInfo,
			final OnInitListener initListener) {
		// Repackaged mode starts InitialManager, whose result goes through OnInitResponseListener
		// to start one or both platforms. Non-repackaged mode stores the caller's AppInfo id and
		// secret as ln_appid and ln_appkey, clears ln_fusion_ver, and inits only the default
		// platform with the caller's listener. In that mode appInfo must be non-null.
		LogUtil.Info.i(TAG, "valroVanInit");
		// onActivityResult, onRequestPermissionsResult and onNewIntent later reach
		// AssistSdkManager through this stored context.
		FusionSdkContext.initContext = InitActivity;
		if (isRepackage) {
			InitialManager.getInstance(InitActivity).init(InitActivity,
					new OnInitResponseListener(InitActivity, initListener));
		} else {
			mParamProperties.put("ln_appid", appInfo.getAppId());
			mParamProperties.put("ln_appkey", appInfo.getAppSeceret());
			mParamProperties.put("ln_fusion_ver", "");
			mDefaultPlatform.init(InitActivity, mParamProperties, initListener);
		}
		// AssistSdkManager is initialized in both modes, right after the platform init is started,
		// without waiting for that init's result.
		AssistSdkManager.getInstance(InitActivity).init(InitActivity,
				mParamProperties);
	}

	/**
	 * Same flow as valroVanInit, except that InitialManager shows a loading UI. Unlike
	 * valroVanInit, it does not update FusionSdkContext.initContext.
	 */
	private void valroVanInitWithLoadingUi(final Activity InitActivity, final AppInfo appInfo, OnInitListener initListener) {
	    LogUtil.Info.i(TAG,"valroVanInitWithLoadingUi");
		if (isRepackage) {
			InitialManager.getInstance(InitActivity).initWithLoadingUi(InitActivity,
					new OnInitResponseListener(InitActivity, initListener));
		} else {
			mParamProperties.put("ln_appid", appInfo.getAppId());
			mParamProperties.put("ln_appkey", appInfo.getAppSeceret());
			mParamProperties.put("ln_fusion_ver", "");
			mDefaultPlatform.init(InitActivity, mParamProperties, initListener);
		}
		AssistSdkManager.getInstance(InitActivity).init(InitActivity,
				mParamProperties);
	}

	/**
	 * Handles a fixed set of method names and forwards everything else. Branches that return end
	 * here. bindPhone, setNotification, getPermissionState, toSetting, getAndroid_ID, scan,
	 * getChannelParm, getDeviceUUID and any unknown name fall through: the name then also goes to
	 * AssistSdkManager and to the platform of the current mode, and that platform's result is
	 * returned.
	 */
	public Object valroVanInvokeMethod(final Activity Impl,
			final String methodName,final String param){
		LogUtil.Info.i(TAG, "invokeMethod=" + methodName);
		LogUtil.Data.i(TAG, "invokeMethodParam=" + param);
		if ("getChannelLabel".equals(methodName)) {
			// Several queries both send the answer through CallbackHandler.compatCallback and
			// return it, so a caller can use either path. For isEmulator and isRoot the check runs
			// twice, once for the callback and once for the return value.
			CallbackHandler.compatCallback(getChannelLabel(Impl), "SdkAgent", methodName, null);
			return getChannelLabel(Impl);
		}else if("getVertifyKey".equals(methodName)){
			LogUtil.Data.i(TAG, "getVertifyKey=" + getVerifyKey());
			return getVerifyKey();
		}else if("isVertify".equals(methodName)){
			LogUtil.Data.i(TAG, "isVertify=" + isVerify());
			return isVerify();
		}else if("getH5Url".equals(methodName)){
			return getH5Url();
		}else if("bindPhone".equals(methodName)){
			valroVanBindPhone(Impl);
		}else if("isNotchScreen".equals(methodName)){
			return isNotchScreen(Impl);
		}else if("isEmulator".equals(methodName)){
			JSONObject json = new JSONObject();
			try{
				json.put("isEmulator", isEmulator(Impl));
				CallbackHandler.compatCallback(getChannelLabel(Impl), "SdkAgent", methodName, json);
			}catch (Exception e){
				e.printStackTrace();
			}
			return isEmulator(Impl);
		}else if("isEmulatorSpec".equals(methodName)){
			// The Spec variants return the value directly without sending any callback.
			return isEmulator(Impl);
		}else if("getAdId".equals(methodName)){
			JSONObject json = new JSONObject();
			try{
				// Sends and returns FusionSdkContext.fusionVer under the key getAdId.
				json.put("getAdId", FusionSdkContext.fusionVer);
				CallbackHandler.compatCallback(getChannelLabel(Impl), "SdkAgent", methodName, json);
			}catch (Exception e){
				e.printStackTrace();
			}
			return FusionSdkContext.fusionVer;
		}else if("setNotification".equals(methodName)){
			//{"title":"标题","content":"内容","startTime":"2017-12-01","endTime":"2017-12-01","pushTime":"11:11"}

			LogUtil.Info.i(TAG,"本地消息推送---时间段定点推送");
			// Every key is read with get, so a missing key throws JSONException, which is caught
			// and logged below; no notification is scheduled in that case. startTime and endTime
			// are parsed as yyyy-MM-dd and pushTime by changeTimeToMs before all three go to
			// AndroidUtil.setNotification.
			try {
				JSONObject jsonobject = new JSONObject(param);
				String title = String.valueOf(jsonobject.get("title"));
				String content = String.valueOf(jsonobject.get("content"));
				String startTime = String.valueOf(jsonobject.get("startTime"));
				String endTime = String.valueOf(jsonobject.get("endTime"));
				String pushTime = String.valueOf(jsonobject.get("pushTime"));
				LogUtil.Info.i(TAG,"本地消息推送---json获取成功---title："+title+"/content："+content+"/startTime："+startTime+"timeChange->"+AndroidUtil.changeDataToMs(startTime, "yyyy-MM-dd")+"/endTime："+endTime+"timeChange->"+AndroidUtil.changeDataToMs(endTime, "yyyy-MM-dd")+"/pushTime："+pushTime+"timeChange->"+AndroidUtil.changeTimeToMs(pushTime));
				AndroidUtil.setNotification(Impl, title, content, AndroidUtil.changeDataToMs(startTime, "yyyy-MM-dd"), AndroidUtil.changeDataToMs(endTime, "yyyy-MM-dd"), AndroidUtil.changeTimeToMs(pushTime));
			} catch (JSONException e) {
				e.printStackTrace();
				LogUtil.Info.i(TAG,"本地消息推送---json转化错误---"+e.toString());
			}
		}else if("getPermissionState".equals(methodName)) {
			// Sends an empty JSON object; no permission data is added here.
			JSONObject json = new JSONObject();
			try{
				CallbackHandler.compatCallback(getChannelLabel(Impl), "SdkAgent", methodName, json);
			} catch (Exception e){
				e.printStackTrace();
			}
		}else if("toSetting".equals(methodName)){
		}else if ("getAndroid_ID".equals(methodName)){
			JSONObject json = new JSONObject();
			try{
				json.put("androidId", AndroidUtil.getAndroid_ID(Impl));
				CallbackHandler.compatCallback(getChannelLabel(Impl), "SdkAgent", methodName, json);
			}catch (Exception e){
				e.printStackTrace();
			}
		}else if("scan".equals(methodName))
		{
			ValroVanSdk.getInstance(Impl).scan(Impl, param);
		}
		else if("getChannelParm".equals(methodName)) {
			// Reads channel.properties afresh into its own Properties, so the shared
			// mParamProperties keeps the values resolved at start and set at init. If the open
			// fails, no callback is sent.
			final InputStream is;
			try {
				is = Impl.getAssets().open("channel.properties");
				Properties channelProperties = new Properties();
				channelProperties.load(is);
				JSONObject json = new JSONObject();
				try {
					json.put("ln_fusion_ad_ver", channelProperties.getProperty("ln_fusion_ad_ver"));
					json.put("ln_appid", channelProperties.getProperty("ln_appid"));
					json.put("ln_fusion_ver", channelProperties.getProperty("ln_fusion_ver"));
					json.put("ln_fusion_appkey", channelProperties.getProperty("ln_fusion_appkey"));
					json.put("ln_appkey", channelProperties.getProperty("ln_appkey"));
					json.put("ln_fusion_appid", channelProperties.getProperty("ln_fusion_appid"));
					json.put("ln_channel", channelProperties.getProperty("ln_channel"));
					// 日志中不输出密钥
					JSONObject logJson = new JSONObject(json.toString());
					logJson.remove("ln_fusion_appkey");
					logJson.remove("ln_appkey");
					LogUtil.Info.i(TAG,"LogUtil.Info.i"+logJson.toString());
					// The callback receives the full object with both keys; only the logged copy
					// has them removed.
					CallbackHandler.compatCallback(getChannelLabel(Impl), "SdkAgent", methodName, json);
				}catch (JSONException e){
					e.printStackTrace();
				}

				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else if ("getDeviceUUID".equals(methodName)) {
			JSONObject json = new JSONObject();
			try{
				json.put("uuid",AndroidUtil.getUniqueID(Impl));
				CallbackHandler.compatCallback(getChannelLabel(Impl), "SdkAgent", methodName, json);
			}catch (Exception e){
				e.printStackTrace();
			}
		}else if ("getDeviceUUIDSpec".equals(methodName)) {
			return AndroidUtil.getUniqueID(Impl);
		}else if ("isRoot".equals(methodName)) {
			JSONObject json = new JSONObject();
			try{
				json.put("is_root",AndroidUtil.isDeviceRooted());
				CallbackHandler.compatCallback(getChannelLabel(Impl), "SdkAgent", methodName, json);
			}catch (Exception e){
				e.printStackTrace();
			}
			return AndroidUtil.isDeviceRooted();
		}else if ("getAccessToken".equals(methodName)) {
			JSONObject json = new JSONObject();
			// Before init completes there is no token: the callback carries none and null is returned.
			String accessToken = FusionSdkContext.initResult == null ? null : FusionSdkContext.initResult.getAccessToken();
			try{
				json.put("access_token",accessToken);
				CallbackHandler.compatCallback(getChannelLabel(Impl), "SdkAgent", methodName, json);
			}catch (Exception e){
				e.printStackTrace();
			}
			return accessToken;
		}


		// Exceptions from either forward are printed and turn into a null return. A name already
		// handled above without a return still reaches AssistSdkManager first and then the
		// platform of the current mode.
		try{
			AssistSdkManager.getInstance(Impl).invokeMethod(Impl,methodName,param);
			if(isRepackage){
				return mThridPartyPlatform.invokeMethod(Impl,methodName,param);
			}else{
				return mDefaultPlatform.invokeMethod(Impl,methodName,param);
			}
		}catch (Exception e){
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * 登录/切换账号
	 * 
	 * @param context
	 *            当前Activity
	 */
	public void valroVanLogin(final Activity context) {

		// The condition groups as (initSucc && channel ready && default ready) || !isRepackage,
		// because && binds tighter than ||. Non-repackaged mode therefore always logs in through
		// the default platform. In repackaged mode a platform whose NeedInit flag was cleared
		// counts as ready. For example, with both login and pay on the channel, mValroVanNeedInit
		// is false, so only mThridPartInitSucc matters.
		LogUtil.Info.i(TAG, "valroVanLogin");
		if (FusionSdkContext.isInitSucc()
				&& (mThridPartyNeedInit ? mThridPartInitSucc : true)
				&& (mValroVanNeedInit ? mValroVanInitSucc : true) || !isRepackage) {
			if (isRepackage) {
				// Login goes ahead only when AppCompatUpdateManager.checkState returns true;
				// otherwise this call does nothing further.
				if (AppCompatUpdateManager.getInstance().checkState(context)){
					login(context);
				}
			} else {
				mDefaultPlatform.login(context);
			}
		} else {
		    // If init has not finished, init is run with the loading UI and then valroVanLogin is
		    // called again. A failed init reports -104 to the login callback with the init error
		    // message attached. appInfo is null here, so this path is valid only in repackaged
		    // mode; the non-repackaged branch never reaches it.
		    valroVanInitWithLoadingUi(context, null, new OnInitListener() {
				@Override
				public void onSuccess() {
                    valroVanLogin(context);
				}

				@Override
				public void onFailure(int errcode, String errmsg) {
                    CallbackHandler.onLoginFailure(-104, Message.NOT_INIT + "(" + errmsg + ")");
				}
			});
		}
	}

	/**
	 * Login for repackaged mode. If the init result carries a login notice, the notice dialog is
	 * shown first and the platform login waits until it closes. isOpenLogin selects the channel
	 * platform; otherwise the default platform logs in. FusionSdkContext.initResult is read
	 * without a null check, so this method is reached only after the init checks in valroVanLogin.
	 */
	private void login(final Activity context) {
		if (!StringUtils
				.isEmpty(FusionSdkContext.initResult.getLoginNotice())) {
			NoticeDialogActivity.showNoticeDialog(context,
					Message.GLOBAL_NOTICE, FusionSdkContext.initResult
							.getLoginNotice(), new NoticeDialogActivity.OnCloseListener() {

						@Override
						public void onClose() {
							if (FusionSdkContext.initResult
									.isOpenLogin()) {
								mThridPartyPlatform.login(context);
							} else {
								mDefaultPlatform.login(context);
							}
						}
					});
		} else {
			if (FusionSdkContext.initResult
					.isOpenLogin()) {
				mThridPartyPlatform.login(context);
			} else {
				mDefaultPlatform.login(context);
			}
		}
	}

	/**
	 * 绑定手机
	 * 
	 * @param Impl
	 *            当前Activity
	 */
	public void valroVanBindPhone(Activity Impl) {

		// Only repackaged mode opens a bind page, and only when a user id is set; otherwise it
		// logs and returns. Non-repackaged mode does nothing.
		if (isRepackage) {
			if (FusionSdkContext.curUserId == null) {
				LogUtil.Info.i(TAG, "Invalid login token");
				return;
			}
			valrovanOpenWeb(Impl,
					"lnSdkUrl://uc/user/bind");
		}
	}

	/**
	 * 打开自带webview
	 * 
	 * @param Impl
	 *            当前Activity
	 * @param url
	 *            指定url
	 */
	public void valrovanOpenWeb(final Activity Impl, final String url) {
		// In repackaged mode with a finished init, the URL is first sent to the server for a
		// redirect and the returned URL is opened. If that request fails, a toast is shown and the
		// original URL opens instead. In all other cases the given URL opens directly.
		if (isRepackage) {
			if (FusionSdkContext.isInitSucc()) {
				new OkHttpAsyncTask<>(new IResponse<RediretUrlResponse>() {
					@Override
					public void onStart() {

					}

					@Override
					public void onComplete(RediretUrlResponse t) {
						FloatWebViewActivity.start(Impl,
								t.data.getUrl());
					}

					@Override
					public void onError(ValroVanFusionException e) {
						Toast.makeText(Impl,
								Message.HTTP_CONNECT_ERROR,
								Toast.LENGTH_SHORT).show();
						FloatWebViewActivity.start(Impl, url);
					}
				}, RediretUrlResponse.class, Impl)
						.execute(NetMsgHandler.createRedirectUrlRequest(url));
			} else {
				FloatWebViewActivity.start(Impl, url);
			}
		} else {
			FloatWebViewActivity.start(Impl, url);
		}

	}

	/**
	 * 注销
	 * 
	 * @param context
	 *            当前Activity
	 */
	public void valroVanLogout(final Activity context) {
		// In repackaged mode nothing happens before init succeeds; even the user id stays set.
		LogUtil.Info.i(TAG, "valroVanLogout");
		if (isRepackage) {
			if (!FusionSdkContext.isInitSucc()) {
				return;
			}
		}
		// The rebate view is removed from the constructor's Activity, not from the one passed in.
		RebateManger.getInstance().removeRebateView(mActivity);

		// The channel platform handles logout only when the init result puts login on the channel;
		// otherwise the default platform does.
		if (isRepackage && FusionSdkContext.initResult.isOpenLogin()) {
			mThridPartyPlatform.logout(context);
		} else {
			mDefaultPlatform.logout(context);
		}
		// With the user id cleared, valroVanBindPhone refuses until the id is set again. The
		// online-time timer is also stopped.
		FusionSdkContext.curUserId = null;
		OnlineTimeTask.exit();
	}

	/**
	 * 支付接口
	 * 
	 * @param context
	 *            当前Activity
	 * @param orderId
	 *            订单号
	 * @param goodName
	 *            商品名称
	 * @param amount
	 *            价格
	 * @param serverNo
	 *            服务器号
	 * @param roleName
	 *            游戏角色名称
	 * @param rolelevel
	 *            游戏角色等级
	 * @param isFixed
	 *            是否充值固定金额
	 * @param extension
	 *            扩展字段
	 * @param notifyUrl
	 *            异步通知地址
	 * @param listener
	 *            支付回调
	 */
	public void valroVanCharge(final Context context, final String orderId,
			final String goodName, final long amount, final String serverNo,
			final String roleName, final String rolelevel,
			final boolean isFixed, final String extension, String flag,
			final String notifyUrl, final OnChargeListener listener) {
		// Repackaged mode first asks the server to create an order through PayManager, and
		// OnOrderResponseListener then picks the platform that pays. Non-repackaged mode passes
		// the parameters straight to the default platform.
		LogUtil.Info.i(TAG, "valrovanCharge");

		Map<String, String> map = new HashMap<>();
		map.put("orderId", orderId);
		map.put("goodName", goodName);
		map.put("amount", String.valueOf(amount));
		map.put("serverNo", serverNo);
		map.put("roleName", roleName);
		map.put("roleLevel", rolelevel);
		map.put("isFixed", String.valueOf(isFixed));
		map.put("extension", extension);
		map.put("notifyUrl", notifyUrl);
		map.put("flag", flag);
		LogUtil.Data.iMap(TAG, "charge", map);
		LogUtil.Info.i(TAG, map.toString());
		LogUtil.Info.i(TAG, amount+"");

		// Only repackaged mode needs the init result at this point; without it the call fails at
		// once with -104 and NOT_INIT. Non-repackaged mode continues even without an init result.
		if (FusionSdkContext.initResult == null) {
			if (isRepackage) {
				if (listener != null) {
					listener.onFailure(-104, Constant.Message.NOT_INIT);
				}
				LogUtil.Info.i(TAG, "FusionSdkContext.initResult == null && mIsRepackage");
				return;
			}
		}
		if (isRepackage) {
			try {
				// If context is not an Activity, no order is placed and the listener is not
				// called.
				if (context instanceof Activity) {
					// Role data from setRoleData takes precedence over the arguments. A null or
					// blank mServerId falls back to serverNo: mServerId "" with serverNo "7" gives
					// "7", while mServerId "3" gives "3". With no stored role the role id is
					// empty.
					String server_id = (mServerId == null || ""
							.equals(mServerId.trim())) ? serverNo : mServerId;
					String roleId = (mGameRole == null) ? "" : mGameRole
							.getRoleid();
					final String channel_adver = mThridPartyPlatform.getChannelAdver();
					// When the forced certification status is 0 and anti-addiction is on, the cert
					// UI is shown first, using the stored cert message and expiry and the current
					// time in seconds. The order is placed only if the UI closes with isCancel
					// true; any other close ends the charge without calling the listener.
					if (ValroVanContext.certResult.getForce_cert_status() == 0
							&& FusionSdkContext.initResult.isAntiAddiction()) {
						final String roleId_ = roleId;
						final String server_id_ = server_id;
						CertResult.setCertCallback(new CertCallback() {

							@Override
							public void onClose(boolean isCancel,
									boolean showCarousel, boolean targetCompleted, String msg) {
								if (isCancel) {
									PayManager.getInstance(context).order(context, amount, extension,
											rolelevel, orderId, goodName, roleId_, roleName,
											server_id_, notifyUrl,flag, new OnOrderResponseListener(context, orderId,
											goodName, amount, serverNo, roleName, rolelevel,
											isFixed, extension, listener),
											FusionSdkContext.forceDefaultPlatformPay, channel_adver);
								}
							}
						});
						CertActivity.showCertUI(context, FusionSdkContext.certMsg, System.currentTimeMillis()/1000, FusionSdkContext.expireTime, false,true);
				      
					} else {
						PayManager.getInstance(context).order(context, amount, extension,
								rolelevel, orderId, goodName, roleId, roleName,
								server_id, notifyUrl,flag, new OnOrderResponseListener(context, orderId,
								goodName, amount, serverNo, roleName, rolelevel,
								isFixed, extension, listener), FusionSdkContext.forceDefaultPlatformPay, 
								channel_adver);
					}
				}
			} catch (Exception e) {
				// Any exception while placing the order reaches the listener as -106 with
				// PAY_REQUEST_FAIL. The full argument list goes only into the exception detail.
				e.printStackTrace();
				ValroVanFusionException exception = new ValroVanFusionException(
						-106,
						Constant.Message.PAY_REQUEST_FAIL,
						"valroVanCharge, orderId = " + orderId + ", goodName = "
								+ goodName + ", amount = " + amount
								+ ", serverNo = " + serverNo + ", roleName = "
								+ roleName + ", roleLevel = " + rolelevel
								+ ", isFixed = " + isFixed + ", extendsion = "
								+ extension + ", notifyUrl = " + notifyUrl, e);
				if (listener != null) {
					listener.onFailure(exception.getErrorCode(),
							exception.getMessage());
				}
			}

		} else {
			// Non-repackaged mode: null strings become empty. The amount is sent both as cp_amount
			// and as gold, and orderId both as cp_orderId and as order_id.
			JsonObject payParams = new JsonObject();
			payParams.addProperty("cp_orderId", orderId == null ? "" : orderId);
			payParams.addProperty("cp_goodName", goodName == null ? "" : goodName);
			payParams.addProperty("cp_amount", amount);
			payParams.addProperty("cp_serverNo", serverNo == null ? "" : serverNo);
			payParams.addProperty("cp_roleName", roleName == null ? "" : roleName);
			payParams.addProperty("cp_rolelevel", rolelevel == null ? "" : rolelevel);
			payParams.addProperty("cp_isFixed", isFixed);
			payParams.addProperty("gold", amount);
			payParams.addProperty("ext", extension == null ? "" : extension);
			payParams.addProperty("order_id", orderId == null ? "" : orderId);
			mDefaultPlatform.orderAndPay(context, payParams, listener);
		}

	}

	/**
	 * 游戏退出
	 * 
	 * @param context
	 *            当前Activity
	 * @param callback
	 *            退出回调
	 */
	public void valroVanExit(final Activity context, final OnExitListener callback) {
		LogUtil.Info.i(TAG, "ValroVanExit");
		// Exit goes to one platform only, the channel platform in repackaged mode, and the
		// caller's callback is handed to that platform.
		if (isRepackage) {
			mThridPartyPlatform.exit(context, callback);
		} else {
			mDefaultPlatform.exit(context, callback);
		}
	}

	/**
	 * 验证手机
	 * 
	 * @param context
	 *            当前Activity
	 * @param callback
	 *            验证回调
	 */
	public void valroVanVerifiMobile(final Context context,
			final OnVerifiMobileListener callback) {
		// An exception from the platform is printed and not rethrown, and the callback is not
		// called from here.
		try {
			if (isRepackage) {
				mThridPartyPlatform.verifiMobile(context, callback);
			} else {
				mDefaultPlatform.verifiMobile(context, callback);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * onActivityResult
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(int requestCode,int resultCode,Intent data){
		LogUtil.Info.i(TAG, "onActivityResult");
		// Lifecycle forwarding pattern used below: in repackaged mode both platforms get the call,
		// the default platform first and then the channel platform; otherwise only the default
		// platform does.
		if (isRepackage) {
			mDefaultPlatform.onActivityResult(requestCode, resultCode, data);
			mThridPartyPlatform.onActivityResult(requestCode, resultCode, data);
		} else {
			mDefaultPlatform.onActivityResult(requestCode, resultCode, data);
		}
		// AssistSdkManager is reached through initContext, the Activity last stored by the
		// constructor or valroVanInit. The scan result is checked last.
		AssistSdkManager.getInstance(FusionSdkContext.initContext).onActivityResult(requestCode, resultCode, data);
		getDataForResult(FusionSdkContext.initContext,requestCode,resultCode,data);  //扫码回调
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		LogUtil.Info.i(TAG, "onRequestPermissionsResult");
		if (isRepackage) {
			mDefaultPlatform.onRequestPermissionsResult(requestCode, permissions, grantResults);
			mThridPartyPlatform.onRequestPermissionsResult(requestCode, permissions, grantResults);
		} else {
			mDefaultPlatform.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
		// Results also go to NicePermissionUtils, the helper whose requestDefaultPermissions is
		// called in OnInitResponseListener.
		NicePermissionUtils.getInstance().handleRequestPermissionsResult(requestCode, permissions, grantResults);
		AssistSdkManager.getInstance(FusionSdkContext.initContext).onRequestPermissionsResult(requestCode,permissions,grantResults);
	}

	/**
	 * onResume
	 * 
	 * @param Impl
	 *            Activity
	 */
	public void onResume(Activity Impl) {
		LogUtil.Info.i(TAG, "onResume");
		if (isRepackage) {
			mDefaultPlatform.onResume(Impl);
			mThridPartyPlatform.onResume(Impl);
		} else {

			mDefaultPlatform.onResume(Impl);
		}

		AssistSdkManager.getInstance(Impl).onResume(Impl);
	}

	/**
	 * onRestart
	 * 
	 * @param Impl
	 *            Activity
	 */
	public void onRestart(Activity Impl) {
		LogUtil.Info.i(TAG, "onRestart");
		if (isRepackage) {
			mDefaultPlatform.onRestart(Impl);
			mThridPartyPlatform.onRestart(Impl);
		} else {
			mDefaultPlatform.onRestart(Impl);
		}

		AssistSdkManager.getInstance(Impl).onRestart(Impl);
	}

	/**
	 * onPause
	 * 
	 * @param Impl
	 *            Activity
	 */
	public void onPause(Activity Impl) {
		LogUtil.Info.i(TAG, "onPause");
		if (isRepackage) {
			mDefaultPlatform.onPause(Impl);
			mThridPartyPlatform.onPause(Impl);
		} else {

			mDefaultPlatform.onPause(Impl);
		}
		AssistSdkManager.getInstance(Impl).onPause(Impl);
	}

	/**
	 * onStop
	 * 
	 * @param Impl
	 *            Activity
	 */
	public void onStop(Activity Impl) {
		LogUtil.Info.i(TAG, "onStop");
		if (isRepackage) {
			mDefaultPlatform.onStop(Impl);
			mThridPartyPlatform.onStop(Impl);
		} else {

			mDefaultPlatform.onStop(Impl);
		}

		// Stops all HTTP tasks through OkHttpAsyncTask.stopAllHttpTask and pauses the online-time
		// timer; onStart resumes the timer.
		OkHttpAsyncTask.stopAllHttpTask();
		OnlineTimeTask.pause();
		AssistSdkManager.getInstance(Impl).onStop(Impl);
	}

	/**
	 * onStart
	 * 
	 * @param Impl
	 *            Activity
	 */
	public void onStart(Activity Impl) {
		LogUtil.Info.i(TAG, "onStart");
		// InitialManager.activate runs before either platform receives onStart.
		InitialManager.getInstance(Impl).activate(Impl);
		if (isRepackage) {
			mDefaultPlatform.onStart(Impl);
			mThridPartyPlatform.onStart(Impl);
		} else {

			mDefaultPlatform.onStart(Impl);
		}
		OnlineTimeTask.resume();
		AssistSdkManager.getInstance(Impl).onStart(Impl);
	}

	/**
	 * onNewIntent
	 * 
	 * @param intent
	 *            Intent
	 */
	public void onNewIntent(Intent intent) {
		LogUtil.Info.i(TAG, "onNewIntent");
		if (isRepackage) {
			mDefaultPlatform.onNewIntent(intent);
			mThridPartyPlatform.onNewIntent(intent);
		} else {

			mDefaultPlatform.onNewIntent(intent);
		}

		AssistSdkManager.getInstance(FusionSdkContext.initContext).onNewIntent(intent);
	}

	/**
	 * onCreate
	 * 
	 * @param Impl
	 *            Activity
	 */
	public void onCreate(final Activity Impl) {
		// NicePermissionUtils is initialized with this Activity before any platform is called.
		NicePermissionUtils.getInstance().init(Impl, false, true);
		LogUtil.Info.i(TAG, "onCreate");
		if (isRepackage) {
			mDefaultPlatform.onCreate(Impl);
			mThridPartyPlatform.onCreate(Impl);
		} else {
			mDefaultPlatform.onCreate(Impl);
		}

		AssistSdkManager.getInstance(Impl).onCreate(Impl);
		FusionSdkContext.onCreate(Impl);
		// JLibrary.InitEntry is skipped when the device name contains HUAWEI and the API level is
		// exactly M (23); otherwise it runs. Any Throwable it raises, including linkage errors, is
		// printed rather than thrown.
		if(!(AndroidUtil.getDeviceName(Impl).contains("HUAWEI")&&Build.VERSION_CODES.M== Build.VERSION.SDK_INT)){
			try{
				JLibrary.InitEntry(Impl);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * onDestroy
	 * 
	 * @param Impl
	 *            Activity
	 */
	public void onDestroy(Activity Impl) {
		LogUtil.Info.i(TAG, "onDestroy");
		// The user id is cleared first. The platforms, the online timer, AssistSdkManager
		// (onDestroy and then onExit), NicePermissionUtils, FusionSdkContext and the rebate
		// manager are then torn down in that order.
		FusionSdkContext.curUserId = null;
		if (isRepackage) {
			mDefaultPlatform.onDestroy(Impl);
			mThridPartyPlatform.onDestroy(Impl);
		} else {

			mDefaultPlatform.onDestroy(Impl);
		}
		OnlineTimeTask.exit();
		AssistSdkManager.getInstance(Impl).onDestroy(Impl);
		AssistSdkManager.getInstance(Impl).onExit(Impl);
		NicePermissionUtils.getInstance().destroy();

		FusionSdkContext.onDestroy(Impl);
		RebateManger.getInstance().destroy();
	}

	/**
	 * onConfigurationChanged
	 * 
	 * @param newConfig
	 *            Configuration
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		// Only the channel platform receives configuration changes and saved state; the default
		// platform never gets these calls.
		if (isRepackage) {
			mThridPartyPlatform.onConfigurationChanged(newConfig);
		}

	}

	/**
	 * onSaveInstanceState
	 * 
	 * @param outState
	 *            Bundle
	 */
	public void onSaveInstanceState(Bundle outState) {
		if (isRepackage) {

			mThridPartyPlatform.onSaveInstanceState(outState);
		}

	}

	/**
	 * 创建订单
	 */
	private class OnOrderResponseListener implements IResponse<OrderResponse> {
		/**
		 * Copies of the charge arguments, added to the server's order data as cp_ fields before
		 * payment.
		 */
		Context context;
		String orderId;
		String goodName;
		long amount;
		String serverNo;
		String roleName;
		String rolelevel;
		boolean isFixed;
		String extension;
		/**
		 * Replaced by a wrapper in onComplete, so every later use of this field goes through that
		 * wrapper.
		 */
		OnChargeListener onChargeListener;

		public OnOrderResponseListener(Context context, String orderId,
									   String goodName, long amount, String serverNo, String roleName,
									   String rolelevel, boolean isFixed, String extension,
									   OnChargeListener onChargeListener) {
			this.context = context;
			this.orderId = orderId;
			this.goodName = goodName;
			this.amount = amount;
			this.serverNo = serverNo;
			this.roleName = roleName;
			this.rolelevel = rolelevel;
			this.isFixed = isFixed;
			this.extension = extension;
			this.onChargeListener = onChargeListener;
		}

		@Override
		public void onStart() {

		}

		@Override
		public void onComplete(OrderResponse t) {
			// Adds the game's order fields to the server's order data and then chooses the payer.
			// check_pay "1" means the channel platform pays; any other value means the default
			// platform pays. The payer is used directly if the init result already started it: the
			// channel platform when login or pay is on the channel, the default platform when
			// login or pay is off it. Otherwise the payer is first initialized with
			// mParamProperties and pays on success.
			final JsonObject jsonObject = t.getData();
			jsonObject.addProperty("cp_orderId", orderId == null ? "" : orderId);
			jsonObject.addProperty("cp_goodName", goodName == null ? "" : goodName);
			jsonObject.addProperty("cp_amount", amount);
			jsonObject.addProperty("cp_serverNo", serverNo == null ? "" : serverNo);
			jsonObject.addProperty("cp_roleName", roleName == null ? "" : roleName);
			jsonObject.addProperty("cp_rolelevel", rolelevel == null ? "" : rolelevel);
			jsonObject.addProperty("cp_isFixed", isFixed);
			jsonObject.addProperty("cp_extension", extension == null ? "" : extension);
			// Example: check_pay "1" with openLogin and openPay both false lands in the second
			// branch, where the channel platform is initialized and then pays.
			boolean checkPay = "1".equals(jsonObject.get("check_pay").getAsString());
			final OnChargeListener originalListener =  onChargeListener;
			// The wrapper passes results on to the game's listener. After a success it also
			// reports order_id and cp_amount to AssistSdkManager.onPay; an error in that report is
			// printed and does not change the result already delivered.
			onChargeListener = new OnChargeListener() {
				@Override
				public void onSuccess(PayResult result) {
					if (originalListener != null) {
						originalListener.onSuccess(result);
					}
					try {
						JSONObject payReport = new JSONObject();
						payReport.put("order_id", jsonObject.get("order_id").getAsString());
						payReport.put("amount", jsonObject.get("cp_amount").getAsString());
						AssistSdkManager.getInstance(context).onPay((Activity)context, payReport);
					}catch (Exception e){
						e.printStackTrace();
					}

				}

				@Override
				public void onFailure(int errcode, String errmsg) {
					if (originalListener != null) {
						originalListener.onFailure(errcode, errmsg);
					}
				}

			};
			if (checkPay && (FusionSdkContext.initResult.isOpenLogin() || FusionSdkContext.initResult.isOpenPay())) {
				LogUtil.Info.i(TAG, "mThridPartyPlatform.charge");
				mThridPartyPlatform.orderAndPay(context, jsonObject,
						onChargeListener);
			} else if (checkPay && (!FusionSdkContext.initResult.isOpenLogin() && !FusionSdkContext.initResult.isOpenPay())) {
				LogUtil.Info.i(TAG, "mThridPartyPlatform.init and charge");
				// Uses the agent's mParamProperties, the same settings given to the platforms at
				// app init.
				mThridPartyPlatform.init((Activity) context, mParamProperties,
						new OnInitListener() {

							@Override
							public void onSuccess() {
								mThridPartyPlatform.orderAndPay(context, jsonObject,
										onChargeListener);
							}

							@Override
							public void onFailure(int errcode, String errmsg) {
								if (onChargeListener != null) {
									onChargeListener.onFailure(errcode, errmsg);
								}
							}
						});
			} else if (!checkPay && (!FusionSdkContext.initResult.isOpenLogin() || !FusionSdkContext.initResult.isOpenPay())) {
				LogUtil.Info.i(TAG, "mValroVanPlatform.charge");
				mDefaultPlatform.orderAndPay(context, jsonObject,
						onChargeListener);
			} else if (!checkPay && (FusionSdkContext.initResult.isOpenLogin() && FusionSdkContext.initResult.isOpenPay())) {
				LogUtil.Info.i(TAG, "mValroVanPlatform.init and charge");
				mDefaultPlatform.init((Activity) context, mParamProperties,
						new OnInitListener() {

							@Override
							public void onSuccess() {
								mDefaultPlatform.orderAndPay(context, jsonObject,
										onChargeListener);
							}

							@Override
							public void onFailure(int errcode, String errmsg) {
								if (onChargeListener != null) {
									onChargeListener.onFailure(errcode, errmsg);
								}
							}
						});
			} else {
				LogUtil.Info.i(TAG, Message.NO_PAYMENT);
				if (onChargeListener != null) {
					onChargeListener.onFailure(-103, Message.NO_PAYMENT);
				}
			}

		}

		@Override
		public void onError(ValroVanFusionException e) {
			// Order creation errors reach the listener with the server's code and message, and no
			// platform is called.
			if (onChargeListener != null) {
				onChargeListener.onFailure(e.getErrorCode(), e.getMessage());
			}
		}
	};

	/**
	 * 初始化接口
	 */
	private class OnInitResponseListener implements IResponse<InitResult> {
		/**
		 * The Finish flags are local to this listener and record that a platform's init has
		 * returned; the Succ and NeedInit flags belong to the agent and outlive the listener. The
		 * last error code and message are kept so that whichever init finishes second can report
		 * them.
		 */
		Activity activity;
		private int mErrorCode;
		private String mErrorMsg;
		private volatile boolean mValroVanInitFinish = false;
		private volatile boolean mThridPartInitFinish = false;
		OnInitListener initListener;

		public OnInitResponseListener(Activity activity,
				OnInitListener initListener) {
			this.activity = activity;
			this.initListener = initListener;
		}

		@Override
		public void onStart() {

		}

		@Override
		public void onComplete(final InitResult initResult) {
			// With isBarrage set, the protocol dialog is shown first on the UI thread, and
			// platform init starts only after the user agrees; closing the dialog starts no init
			// and calls no listener. Without it, init starts at once.
			if (initResult.isBarrage()) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ProtocolDialogActivity.showProtocolDialog(activity,
								initResult.getProtocal_url(),
								initResult.getProtocal_version(),
								new ProtocolDialogActivity.OnCloseListener() {
									@Override
									public void onAgree() {
										// Default permissions are requested with empty callbacks,
										// and initThirdOrLnSdk runs right after the request
										// without waiting for the answers.
										NicePermissionUtils.getInstance().requestDefaultPermissions(activity, new NicePermissionUtils.PermissionCallBack() {
											@Override
											public void granted(ArrayList<String> granted) {

											}

											@Override
											public void denied(ArrayList<String> denied) {

											}

											@Override
											public void success() {

											}
										});
										initThirdOrLnSdk(initResult);
									}

									@Override
									public void onClose() {

									}
								});
					}
				});
			} else {
				NicePermissionUtils.getInstance().requestDefaultPermissions(activity, new NicePermissionUtils.PermissionCallBack() {
					@Override
					public void granted(ArrayList<String> granted) {

					}

					@Override
					public void denied(ArrayList<String> denied) {

					}

					@Override
					public void success() {

					}
				});
				initThirdOrLnSdk(initResult);
			}
		}

		// 登录和支付都不走渠道时只初始化默认平台，都走渠道时只初始化渠道平台，否则两者都初始化
		private void initThirdOrLnSdk(InitResult initResult) {

			// The game's listener is called only after both platforms are accounted for. With
			// login and pay both off the channel, the channel flags are preset to finished and
			// succeeded, so the default platform's success alone calls onSuccess. With one on and
			// one off, both inits run, and whichever finishes second reports: success if both
			// succeeded, otherwise the stored error.
			if (!initResult.isOpenLogin() || !initResult.isOpenPay()) {
				if (!initResult.isOpenLogin() && !initResult.isOpenPay()) {
					mThridPartInitSucc = true;
					mThridPartInitFinish = true;
					// With mThridPartyNeedInit false, valroVanLogin no longer checks the channel
					// platform.
					mThridPartyNeedInit = false;
				}
				mDefaultPlatform.init(activity, mParamProperties,
						new OnInitListener() {

							@Override
							public void onSuccess() {
								mValroVanInitFinish = true;
								mValroVanInitSucc = true;
								// If the channel init has not returned yet, nothing is reported
								// here; the channel callback reports later.
								if (mThridPartInitFinish && mThridPartInitSucc) {
									initListener.onSuccess();
								} else if (mThridPartInitFinish
										&& !mThridPartInitSucc) {
									initListener.onFailure(mErrorCode,
											mErrorMsg);
								}
							}

							@Override
							public void onFailure(int errcode, String errmsg) {
								// The error is stored before the flags are set, so the other
								// callback reports this failure if it finishes later. If both
								// inits fail, the later error overwrites the earlier one.
								mErrorCode = errcode;
								mErrorMsg = errmsg;
								mValroVanInitSucc = false;
								mValroVanInitFinish = true;
								if (mThridPartInitFinish) {
									initListener.onFailure(mErrorCode,
											mErrorMsg);
								}
							}
						});
			}

			if (initResult.isOpenLogin() || initResult.isOpenPay()) {
				if (initResult.isOpenLogin() && initResult.isOpenPay()) {
					// With both login and pay on the channel, the default flags are preset, so the
					// channel result alone decides and login no longer waits for the default
					// platform.
					mValroVanInitSucc = true;
					mValroVanInitFinish = true;
					mValroVanNeedInit = false;
				}
					mThridPartyPlatform.init(activity, mParamProperties,
							new OnInitListener() {

								@Override
								public void onSuccess() {
									mThridPartInitSucc = true;
									mThridPartInitFinish = true;
									if (mValroVanInitFinish && mValroVanInitSucc) {
										initListener.onSuccess();
									} else if (mValroVanInitFinish && !mValroVanInitSucc) {
										initListener.onFailure(mErrorCode,
												mErrorMsg);
									}
								}

								@Override
								public void onFailure(int errcode, String errmsg) {
									mErrorCode = errcode;
									mErrorMsg = errmsg;
									mThridPartInitSucc = false;
									mThridPartInitFinish = true;
									if (mValroVanInitFinish) {
										initListener.onFailure(mErrorCode,
												mErrorMsg);
									}
								}
							});
			}
		}

		@Override
		public void onError(ValroVanFusionException e) {
			// A failed server init reaches the game's listener with the server error, and no
			// platform init starts.
			if (initListener != null) {
				initListener.onFailure(e.getErrorCode(), e.getMessage());
			}
		}

	}

	/**
	 * 显示协议
	 * 
	 * @param Impl
	 * @param server_id
	 */
	public void showProtocol(final Activity Impl, String server_id) {

		// Stores server_id as the scan extra and opens RequestPermissionActivity. The result
		// returns through onActivityResult to getDataForResult, which sends the extra with the
		// scanned code.
		this.mGameExt = server_id;
		Intent intent = new Intent(Impl,RequestPermissionActivity.class);
		Impl.startActivityForResult(intent,JUMP_TO_PERMISSION_ACTIVITY_CODE);
	}

	public void scan(final Activity activity, String ext)
	{
		// Same flow as showProtocol, with ext as the extra text.
		this.mGameExt = ext;

		Intent intent = new Intent(activity,RequestPermissionActivity.class);
		activity.startActivityForResult(intent,JUMP_TO_PERMISSION_ACTIVITY_CODE);
	}


	public void setRoleData(final Context context, GameRoleBean gameRoleBean) {
		//{"data":"{\"event\":\"1\",\"roleid\":\"12345678\",\"level\":\"1\",\"server_id\":\"1\",\"roleCreateTime\":\"111111111111\",\"ext\":\"extern\"}"}
		LogUtil.Info.i(TAG, "setRoleData, type = " + gameRoleBean.getType());
		// The server id and role are stored before the init check, so later charges keep them even
		// if this call then fails with -104.
		if (gameRoleBean != null) {
			mServerId = gameRoleBean.getServer_id();
		}
		// The stored role supplies the server id and role id that valroVanCharge uses for later
		// orders.
		mGameRole = gameRoleBean;

		// Without an init result, repackaged mode reports -104 and NOT_INIT through the login
		// failure callback and stops; nothing reaches the platform or AssistSdkManager.
		if (FusionSdkContext.initResult == null) {
			if (isRepackage) {
				CallbackHandler.onLoginFailure(-104, Constant.Message.NOT_INIT);
				return;
			}
		}

		if (isRepackage) {

			// In repackaged mode the steps run in this order: role info is collected; for type "3"
			// the rebate activity is fetched; the role goes to the channel platform; and for type
			// "3" the online-time timer starts with the alive setting from the init result.
			CollectInfoManager.getInstance().collectGameRoleInfo(context, gameRoleBean, null);

			if ("3".equals(gameRoleBean.getType())) {
                RebateManger.getInstance().getRebateAct(mActivity, gameRoleBean);
			}

			mThridPartyPlatform.setRoleData(context, gameRoleBean);

			//3类型 记录在线时长
			if ("3".equals(gameRoleBean.getType())) {
				OnlineTimeTask.start((Activity)context, FusionSdkContext.initResult.getAlive(), new OnlineTimeManager.TimeoutListener() {
                    @Override
                    public void uploadTime(long time) {
                        // Each timer tick uploads the elapsed time with the role id, server id and
                        // channel; errors from the upload are ignored.
                        OnlineTimeManager.getInstance().upload(context, new IResponse<UploadOnlineResponse>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onComplete(UploadOnlineResponse t) {
                                Log.i(TAG, "t.data.current_time = " + t.data.current_time);
                                Log.i(TAG, "t.data.online_time = " + t.data.online_time);
                                Log.i(TAG, "t.data.limit_time = " + t.data.limit_time);
                                Log.i(TAG, "t.data.is_allow_online = " + t.data.is_allow_online);
                                Log.i(TAG, "t.data.cert_msg = " + t.data.cert_msg);
                                Log.i(TAG, "t.data.expire_time = " + t.data.expire_time);
                                Log.i(TAG, "t.data.type = " + t.data.type);
                                // The reply is acted on only when anti-addiction is on. It stores
                                // the cert message and expiry in FusionSdkContext, where
                                // valroVanCharge's cert UI reads them. is_allow_online 0 with type
                                // 1 forces exit at once. 0 with type 2 shows the cert UI with its
                                // first flag true, and 1 with type 2 shows it with that flag
                                // false. Either cert UI forces exit when closed with isCancel true
                                // and targetCompleted false. Any other combination does nothing.
                                if (FusionSdkContext.initResult.isAntiAddiction()) {
                                    final String cert_msg = FusionSdkContext.certMsg = t.data.cert_msg;
                                    FusionSdkContext.expireTime = t.data.expire_time;
                                    byte allow_online = t.data.is_allow_online;
                                    if (allow_online == 0) { 	//0-不允许继续在线
                                        byte type = t.data.type;
                                        if (type == 1) {
                                            foreExit(cert_msg);
                                        } else if (type == 2) {
                                            CertResult.setCertCallback(new CertCallback() {

                                                @Override
                                                public void onClose(boolean isCancel,
                                                                    boolean showCarousel, boolean targetCompleted, String msg) {
                                                    if (isCancel) {
                                                        if (!targetCompleted) {
                                                            foreExit(msg);
                                                        }
                                                    }

                                                }
                                            });
                                            CertActivity.showCertUI(context, t.data.cert_msg, t.data.current_time, t.data.expire_time, true, true);
                                        }
                                    } else if (allow_online == 1) {
                                        byte type = t.data.type;
                                        if (type == 2) {
                                            CertResult.setCertCallback(new CertCallback() {

                                                @Override
                                                public void onClose(boolean isCancel,
                                                                    boolean showCarousel, boolean targetCompleted, String msg) {
                                                    if (isCancel) {
                                                        if (!targetCompleted) {
                                                            foreExit(msg);
                                                        }
                                                    }
                                                }
                                            });
                                            CertActivity.showCertUI(context, t.data.cert_msg, t.data.current_time, t.data.expire_time, false, true);
                                        }
                                    }

                                }

                            }

                            @Override
                            public void onError(ValroVanFusionException e) {

                            }
                        }, gameRoleBean.getRoleid(), gameRoleBean.getServer_id(), gameRoleBean.getChannel(), time);
                    }
                });
			}
        } else {
			mDefaultPlatform.setRoleData(context, gameRoleBean);
		}


		try {
			// Sent to AssistSdkManager in both modes; a failed Activity cast or a JSON error is
			// caught and printed.
			JSONObject roleData = new JSONObject();
			roleData.put("event", gameRoleBean.getType());
			roleData.put("roleid", gameRoleBean.getRoleid());
			roleData.put("level", gameRoleBean.getLevel());
			roleData.put("server_id", gameRoleBean.getServer_id());
			roleData.put("roleCreateTime", gameRoleBean.getRoleCreateTime());
			roleData.put("ext", gameRoleBean.getExt());
			AssistSdkManager.getInstance(context).onCollectData((Activity)context, roleData);
		}catch (Exception e){
			e.printStackTrace();
		}

	}
	/*防沉迷强制下线提示，点击后退出游戏*/
	private void foreExit(String msg){
		// Builds a non-cancelable dialog on the constructor's Activity, so back cannot dismiss it.
		// Its only button finishes that Activity and ends the process with System.exit(0).
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("防沉迷系统");
        builder.setMessage(msg);
        builder.setPositiveButton("下线", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               mActivity.finish();
 			  System.exit(0);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
	}

	private void getDataForResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// Acts only on results that carry the shared request code and an Intent. A missing
		// scan_result extra shows a toast. Otherwise QrManager verifies the code along with the
		// stored extra (empty if none) and the fusion version, key and id, and the server message
		// or error is shown as a toast.
		if (requestCode == JUMP_TO_PERMISSION_ACTIVITY_CODE && data != null) {
			String ret = data.getStringExtra("scan_result");
			if (ret == null){
				Toast.makeText(activity,"二维码为空",Toast.LENGTH_SHORT).show();
			}else {
				mSdkExt = new JSONObject();
				try {
					mSdkExt.put("fusion_ver", FusionSdkContext.fusionVer);
					mSdkExt.put("fusion_app_key", FusionSdkContext.fusionAppKey);
					mSdkExt.put("fusion_app_id", FusionSdkContext.fusionAppId);
				}catch (JSONException e){
					e.printStackTrace();
				}
				QrManager.getInstance(activity).verifyQrCode(activity, ret, mGameExt == null ? "" : mGameExt, mSdkExt, new IResponse<VerifyQrCodeResponse>() {
					@Override
					public void onStart() {

					}

					@Override
					public void onError(ValroVanFusionException e) {
						Toast.makeText(activity,e.getMessage(),Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onComplete(VerifyQrCodeResponse t) {
						Toast.makeText(activity,t.msg,Toast.LENGTH_SHORT).show();
					}

				});
			}


		}
	}
}
