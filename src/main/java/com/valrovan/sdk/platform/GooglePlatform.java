/*
 * Connects the fusion SDK's platform contract to the ValroVan official Api, to Google Play billing
 * through GooglePayManager, and to Adjust, Facebook and Firebase analytics. init must run first:
 * it creates the order store, loads Adjust event codes, obtains mApi and the loggers, and
 * registers the login and billing callbacks. The lifecycle, login and payment methods skip their
 * work while mApi is null. A purchase goes from parseOrderAndPay, which remembers the listener and
 * order id, through GooglePayManager to paySuccess, and then doPayNotify reports it to the server.
 * A notify that fails is saved in preferences under its order id and resent by checkOrder on the
 * next init.
 */
package com.valrovan.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.Purchase;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.JsonObject;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.google.GooglePayManager;
import com.valrovan.official.open.Api;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.vo.AppInfo;
import com.valrovan.sdk.agent.SdkAgent;
import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.common.IResponse;
import com.valrovan.sdk.common.ThridPartyPlatform;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.dto.BaseResponse;
import com.valrovan.sdk.dto.GooglePlayComsumeRequest;
import com.valrovan.sdk.dto.LoginResponse;
import com.valrovan.sdk.exception.ValroVanFusionException;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.official.util.LogUtil;
import com.valrovan.official.util.PreferencesHelper;
import com.valrovan.official.util.StringUtils;
import com.valrovan.sdk.vo.GameRoleBean;
import com.valrovan.sdk.vo.PayResult;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Currency;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GooglePlatform extends ThridPartyPlatform {
    private static final String TAG = "GooglePlatform";
    /**
     * The server config's adjust object; when it is non-empty, its entries replace the asset-file
     * event codes in mProperties.
     */
    private JSONObject adjust;
    private Activity mActivity;
    /**
     * Set by parseOrderAndPay and used both by the billing callbacks and by the server notify; it
     * holds the last listener given.
     */
    private CallbackHandler.OnChargeListener mOnChargeListener;
    /**
     * Maps event names to Adjust event codes and is read by getAdjustEventCode.
     */
    private Properties mProperties = new Properties();
    private InputStream is;

    private JSONObject config;
    private JSONArray jsonArray;
    /**
     * Backed by the google_order preferences file; each key is an order id and each value a JSON
     * string with sku, payToken and ext, kept until the server accepts the notify.
     */
    private PreferencesHelper preferencesHelper;
    /**
     * Order id of the purchase in progress; only one is held, so a second parseOrderAndPay before
     * paySuccess replaces it.
     */
    private String mOrderId;
    private double amount;
    private AppEventsLogger appEventsLogger;
    /**
     * Key names of the JSON saved for a failed notify, read back by checkOrder.
     */
    private static final String SKU = "sku";
    private static final String PAY_TOKEN = "payToken";
    private static final String EXT = "ext";

    private FirebaseAnalytics mFirebaseAnalytics;
    private Api mApi;

    /**
     * 本地未成功上报的订单继续重试
     */
    private void checkOrder() {
        // Must run after init has created preferencesHelper; it sends one new notify per stored
        // order. Any exception, such as an entry without one of the three keys, ends the loop, and
        // the remaining orders wait for the next init.
        try {
            Map<String, ?> all = preferencesHelper.getAll();
            if (all != null && all.size() > 0) {
                for (String key : all.keySet()) {
                    // Entries whose value is empty are skipped.
                    if (!StringUtils.isEmpty(preferencesHelper.getString(key, ""))) {
                        JSONObject jsonObject = new JSONObject(preferencesHelper.getString(key, ""));

                        doPayNotify(jsonObject.getString(SKU), jsonObject.getString(PAY_TOKEN), jsonObject.getString(EXT));
                        LogUtil.i(TAG, jsonObject.toString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param sku      商品ID
     * @param payToken 购买票据
     * @param ext      订单ID
     */
    private void doPayNotify(final String sku, final String payToken, final String ext) {

        // Sends the purchase to /sdk/google/notify. On success it removes the saved order and
        // reports a purchase to Adjust, Facebook and Firebase; on failure it saves the order for
        // checkOrder and tells the charge listener.
        OkHttpAsyncTask<BaseResponse> notifyTask = new OkHttpAsyncTask<BaseResponse>(new IResponse<BaseResponse>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(BaseResponse result) {
                // The game only sees success if a listener was set; the PayResult carries amount 0
                // and the pay identifier googleplay.
                if (mOnChargeListener != null) {
                    PayResult payResult = new PayResult();
                    payResult.setAmount(0L);
                    payResult.setPayIdentify("googleplay");
                    mOnChargeListener.onSuccess(payResult);
                    mOrderId = null;
                }
                // Runs even with no listener, so an order retried from checkOrder is cleared once
                // the server accepts it.
                preferencesHelper.removeKey(ext);
                Log.e(TAG, "上报金额-" + amount);
                AdjustEvent adjustEvent = new AdjustEvent("ivv0tm");
                adjustEvent.setRevenue(Double.valueOf(amount), "USD");
                Adjust.trackEvent(adjustEvent);

                Bundle bundle = new Bundle();
                bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
                appEventsLogger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance("USD"), bundle);
                Bundle fpd = new Bundle();
                fpd.putString("currency", "USD");
                fpd.putDouble("value", amount);
                mFirebaseAnalytics.logEvent("purchase", fpd);

            }

            @Override
            public void onError(ValroVanFusionException e) {
                // Rebuilds the same JSON shape that checkOrder reads, keyed by the order id ext,
                // so a later failure for that order overwrites this entry.
                JSONObject json = new JSONObject();
                try {
                    json.put(SKU, sku);
                    json.put(PAY_TOKEN, payToken);
                    json.put(EXT, ext);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                preferencesHelper.setString(ext, json.toString());
                if (mOnChargeListener != null) {
                    mOnChargeListener.onFailure(e.getErrorCode(), e.getMessage());
                }

            }
        }, BaseResponse.class, mActivity);


        notifyTask.setCancelAble(false);
        // The request is built at execute time, so it picks up the current access token and
        // timestamp.
        notifyTask.execute(getPayNotifyRequest(sku, payToken, ext));

    }

    /**
     * 获取adjust事件码
     */
    private String getAdjustEventCode(String eventName) {
        // Returns null when no code is configured for the name.
        Log.e(TAG, "adjust-" + mProperties.getProperty(eventName));
        return mProperties.getProperty(eventName);
    }

    private BaseRequest getPayNotifyRequest(final String googleOrderId, final String googlePayToken, final String ext) {
        GooglePlayComsumeRequest request = new GooglePlayComsumeRequest();

        // Reads FusionSdkContext.initResult, so the fusion init must have completed; time is the
        // current epoch in milliseconds, as a string.
        request.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        request.setApiUrl("/sdk/google/notify");
        request.setAppsecret(FusionSdkContext.fusionAppKey);
        request.setPay_token(googlePayToken);
        request.setProduct_id(googleOrderId);
        request.setExt(ext);
        request.setTime(String.valueOf(System.currentTimeMillis()));
        return request;
    }

    /**
     * 配置adjust所有key与事件码
     */
    private void setAdjustList(JSONObject paramJson) {
        // Copies every key of the adjust object into mProperties as a string; a nested object or
        // array is stored as its JSON text.
        Iterator<String> it = paramJson.keys();
        while (it.hasNext()) {
            String key = it.next();
            try {
                Object value = paramJson.get(key);
                mProperties.setProperty(key, value.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void exit(Activity activity, final CallbackHandler.OnExitListener onExitListener) {
        // Without an Api the exit is treated as a game exit, so a caller that passes a listener
        // still receives one callback.
        if (mApi != null) {
            mApi.ValroVanExit(activity, new CallbackHelper.OnExitListener() {

                @Override
                public void onChannelExit() {
                    if (onExitListener != null) {
                        onExitListener.onChannelExit();
                    }
                }

                @Override
                public void onGameExit() {
                    if (onExitListener != null) {
                        onExitListener.onGameExit();
                    }
                }

            });
        } else if (onExitListener != null) {
            onExitListener.onGameExit();
        }
    }

    @Override
    protected JSONObject getLoginParam(String... params) throws JSONException {
        // Expects at least three values, in the order account, union uid, login token; fewer
        // throws ArrayIndexOutOfBoundsException.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("account", params[0]);
        jsonObject.put("union_uid", params[1]);
        jsonObject.put("login_token", params[2]);
        return jsonObject;
    }


    @Override
    public void init(final Activity activity, Properties initParams, final CallbackHandler.OnInitListener initListener) {
        preferencesHelper = new PreferencesHelper(activity, "google_order");

        mActivity = activity;

        // A missing or unreadable assets/adjust_event.properties just leaves mProperties empty or
        // partly loaded.
        try {
            is = activity.getAssets().open("adjust_event.properties");
            mProperties.load(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Server-side codes win: a non-empty adjust object clears the asset values first, while an
        // empty object, a missing key or bad JSON keeps them.
        try {
            config = new JSONObject(FusionSdkContext.initResult.getConfig());
            Log.e(TAG, "adjust---" + config.get("adjust").toString());
            adjust = new JSONObject(config.get("adjust").toString());
            if (adjust.length() == 0) {
                Log.e(TAG, "无adjust配置");
            } else {
                mProperties.clear();
                setAdjustList(adjust);
            }
        } catch (JSONException e) {
            Log.e(TAG, "无adjust配置");
            e.printStackTrace();
        }

        mActivity = activity;
        mApi = Api.getInstance();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        final AppInfo appInfo = new AppInfo();

        // Maps the fusion init parameters ln_appid, ln_appkey and ln_fusion_ver onto the official
        // AppInfo; host and language come from FusionSdkContext.
        appInfo.setAppId(initParams.getProperty("ln_appid"));
        appInfo.setAppSeceret(initParams.getProperty("ln_appkey"));
        appInfo.setAdVer(initParams.getProperty("ln_fusion_ver"));
        appInfo.setHost(FusionSdkContext.host);
        appInfo.setLanguage(FusionSdkContext.language);
        mApi.valroVanInit(activity, appInfo, new CallbackHelper.OnInitListener() {

            @Override
            public void onSuccess() {
                // Copies the fusion anti-addiction flag and login notice into the official SDK
                // context before the game hears of success.
                ValroVanContext.initResultBean.isAntiAddiction = FusionSdkContext.initResult.isAntiAddiction();
                ValroVanContext.initResultBean.fusion_login_notice = FusionSdkContext.initResult.getLoginNotice();
                if (initListener != null) {
                    initListener.onSuccess();
                }
            }

            @Override
            public void onFailure(int errorCode, String errmsg) {
                if (initListener != null) {
                    initListener.onFailure(errorCode, errmsg);
                }
            }
        });

        // Login results from the official SDK reach the game through CallbackHandler, which posts
        // them to the UI thread.
        CallbackHelper.setOnUserListener(new CallbackHelper.OnUserListener() {

            @Override
            public void onLoginSuccess(final String account, final String unionUid, final String login_token) {
                Log.e(TAG, "account:" + account + "-unionUid:" + unionUid);
                //重打包代码
                boolean repackage = SdkAgent.isRepackage();
                // In a repackaged build the login is sent to the fusion server through
                // doFusionSdkLogin, and this callback only reports registration; otherwise the
                // result is forwarded to the game directly.
                if (repackage) {
                    doFusionSdkLogin(activity, true, new IResponse<LoginResponse>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onComplete(LoginResponse result) {
                            // is_new_user equal to 1 marks a first login. It is logged as
                            // registration to Firebase, to Facebook when its logger exists, and to
                            // Adjust with the code stored under registration.
                            if (1 == result.data.getIs_new_user()) {
                                //首次注册 上报注册
                                Log.e(TAG, "new_user");
                                Bundle bundle = new Bundle();
                                mFirebaseAnalytics.logEvent("registration", bundle);
                                Log.e(TAG, "firebase-用户注册上报-registration");
                                if (appEventsLogger != null) {
                                    appEventsLogger.logEvent("registration");
                                    Log.e(TAG, "fb手动事件-用户注册上报-registration");
                                }
                                Adjust.trackEvent(new AdjustEvent(getAdjustEventCode("registration")));
                                Log.e(TAG, "Adjust-用户注册上报-registration");
                            }
                        }

                        @Override
                        public void onError(ValroVanFusionException e) {

                        }
                    }, account, unionUid, login_token);
                } else {
                    CallbackHandler.onLoginSuccess(account, unionUid, login_token);
                }


            }

            @Override
            public void onLoginFailure(int errorCode, String errmsg) {
                CallbackHandler.onLoginFailure(errorCode, errmsg);
            }

            @Override
            public void onLogout() {
                CallbackHandler.onLogoutSuccess();
            }

        });

        // Purchases completed by GooglePayManager are notified with its purchase values plus the
        // stored mOrderId as ext.
        GooglePayManager.getInstance().init(activity, new GooglePayManager.GooglePayCallback() {
            @Override
            public void paySuccess(Purchase purchase) {
                doPayNotify(purchase.j(), purchase.h(), mOrderId);
            }

            @Override
            public void payFailure(int errorCode, String message) {
                if (mOnChargeListener != null) {
                    // An empty message is replaced by Pay failed.
                    mOnChargeListener.onFailure(errorCode, message.isEmpty() ? "Pay failed." : message);
                }
            }
        });
        // Runs after preferencesHelper and the pay manager are set up, so each init resends every
        // order whose notify had failed.
        checkOrder();

        appEventsLogger = AppEventsLogger.newLogger(activity);
        Log.e(TAG, "fb手动事件-appevent激活");
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
    }

    @Override
    public Object invokeMethod(Activity activity, String methodName, String methodParam) {
        Log.e(TAG, "methodName-" + methodName + "-params-" + methodParam);
        // Starts a purchase of the fixed product product1 with mActivity; unlike parseOrderAndPay,
        // it leaves mOrderId and the charge listener unchanged.
        if ("pay".equals(methodName)) {
            GooglePayManager.getInstance().pay(mActivity, "product1");
        }
        // methodParam must be JSON with event_name. The name value reports revenue from a nested
        // data string; any other name is logged with no parameters to Firebase, to Facebook when
        // its logger exists, and to Adjust.
        if ("reportEvent".equals(methodName)) {
            Bundle bundle = new Bundle();
            JSONObject json;
            try {
                json = new JSONObject(methodParam);
                Log.e(TAG, "params-" + methodParam);
                Log.e(TAG, "get-" + json.getString("event_name"));
                if (json.getString("event_name").equals("value")) {
                    try {
                        JSONObject jsonParams = new JSONObject(methodParam);
                        // data is itself a JSON string; when it is missing or empty, nothing is
                        // reported.
                        String methodParams = jsonParams.optString("data", null);
                        if (methodParams != null && !methodParams.isEmpty()) {
                            JSONObject _data = new JSONObject(methodParams);
                            // For data with amount 9.99 and currency EUR, the Adjust event under
                            // value gets revenue 9.99 EUR and Facebook logs a 9.99 EUR purchase;
                            // Firebase is not called on this path.
                            String amount = _data.get("amount").toString();
                            String currency = _data.get("currency").toString();
                            Log.e(TAG, "amount-" + amount + "-currency-" + currency);
                            AdjustEvent adjustEvent = new AdjustEvent(getAdjustEventCode(json.getString("event_name")));
                            adjustEvent.setRevenue(Double.valueOf(amount), currency);
                            Adjust.trackEvent(adjustEvent);
                            Bundle purchaseBundle = new Bundle();
                            purchaseBundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
                            appEventsLogger.logPurchase(BigDecimal.valueOf(Double.valueOf(amount)), Currency.getInstance(currency), purchaseBundle);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    mFirebaseAnalytics.logEvent(json.getString("event_name"), bundle);
                    Log.e(TAG, "firebase-埋点上报-" + json.getString("event_name"));
                    if (appEventsLogger != null) {
                        appEventsLogger.logEvent(json.getString("event_name"));
                        Log.e(TAG, "fb手动事件-埋点上报-" + json.getString("event_name"));
                    }
                    Adjust.trackEvent(new AdjustEvent(getAdjustEventCode(json.getString("event_name"))));
                    Log.e(TAG, "Adjust-埋点上报-" + json.getString("event_name"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Both handled methods return null, as does any other name, which is ignored.
        return null;
    }

    @Override
    public void login(Activity activity) {
        // Login, logout and the lifecycle relays below do nothing until init has obtained the Api.
        if (mApi != null) {
            mApi.valroVanLogin(activity);
        }
    }

    @Override
    public void logout(Activity activity) {
        if (mApi != null) {
            mApi.valroVanLogout(activity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mApi != null) {
            mApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Activity activity) {
        if (mApi != null) {
            mApi.onCreate(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        if (mApi != null) {
            mApi.onDestroy(activity);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (mApi != null) {
            mApi.onNewIntent(intent);

        }
    }

    @Override
    public void onPause(Activity activity) {
        if (mApi != null) {
            mApi.onPause(activity);

        }
    }

    @Override
    public void onRestart(Activity activity) {
        if (mApi != null) {
            mApi.onRestart(activity);

        }
    }

    @Override
    public void onResume(Activity activity) {
        if (mApi != null) {
            // The pay manager also gets the resume, but only once init has run.
            GooglePayManager.getInstance().onResume();
            mApi.onResume(activity);
        }
    }

    @Override
    public void onStart(Activity activity) {
        if (mApi != null) {
            mApi.onStart(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        if (mApi != null) {
            mApi.onStop(activity);
        }
    }

    @Override
    public void parseOrderAndPay(Context context, JsonObject orderJson, CallbackHandler.OnChargeListener onChargeListener) {
        // The listener is stored even when mApi is null, but no purchase starts then.
        mOnChargeListener = onChargeListener;
        if (mApi == null) {
            return;
        }

        try {

            // Expects orderJson shaped like order_id plus a config object holding sku; a missing
            // field throws and is caught, so no purchase starts and the listener is not called.
            String sku = orderJson.get("config").getAsJsonObject().get("sku").getAsString();
            // Kept until paySuccess, which passes it to doPayNotify as ext and as the key for a
            // failed notify.
            mOrderId = orderJson.get("order_id").getAsString();

            GooglePayManager.getInstance().pay(mActivity, sku);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRoleData(Context context, GameRoleBean gameRoleBean) {
        if (mApi != null) {
            // Copies each field into the official SDK's own GameRoleBean, since mApi takes that
            // type rather than the fusion one.
            com.valrovan.official.vo.GameRoleBean roleBean = new com.valrovan.official.vo.GameRoleBean();
            roleBean.setBalance(gameRoleBean.getBalance());
            roleBean.setChannel(gameRoleBean.getChannel());
            roleBean.setLevel(gameRoleBean.getLevel());
            roleBean.setMount(gameRoleBean.getMount());
            roleBean.setPartyname(gameRoleBean.getPartyname());
            roleBean.setRoleid(gameRoleBean.getRoleid());
            roleBean.setRolename(gameRoleBean.getRolename());
            roleBean.setServer_id(gameRoleBean.getServer_id());
            roleBean.setSex(gameRoleBean.getSex());
            roleBean.setSword(gameRoleBean.getSword());
            roleBean.setType(gameRoleBean.getType());
            roleBean.setVip(gameRoleBean.getVip());
            mApi.setRoleData(context, roleBean);
        }
    }

}
