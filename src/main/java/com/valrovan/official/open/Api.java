/*
 * Exposes the SDK's public entry points as one process-wide instance that forwards every call,
 * unchanged and without checks of its own, to a single ApiAgent. Callers get the instance from
 * getInstance. Through it they pass both the SDK actions (init, login, logout, charge, exit, role
 * data) and the host Activity's lifecycle callbacks and activity results. This class holds nothing
 * beyond the agent reference, so whatever state the SDK keeps sits behind that agent.
 */
package com.valrovan.official.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valrovan.official.agent.ApiAgent;
import com.valrovan.official.vo.AppInfo;
import com.valrovan.official.vo.GameRoleBean;

/**
 * SDK的接口聚合类
 *
 * @see com.valrovan.official.agent.ApiAgent
 */
public class Api {

    /**
     * Lazily created by getInstance. That method's class-level lock means concurrent first calls
     * still end up with one instance.
     */
    private static Api sInstance;
    /**
     * Created with the Api and never replaced, so every call made through the singleton reaches
     * the same agent.
     */
    private ApiAgent mAgent = new ApiAgent();

    /**
     * Private, so getInstance is the only way to obtain an Api.
     */
    private Api() {
    }

    public void ValroVanExit(Activity activity, CallbackHelper.OnExitListener listener) {
        mAgent.ValroVanExit(activity, listener);
    }

    /**
     * Full charge overload. It takes product, price and coin count, role and server identity, a
     * callBackUrl flag and extra info, and hands them to the agent in the same order. The listener
     * receives the outcome.
     */
    public void valroVanCharge(Context context, String productId, String price,
                            long consumeCoinNum, String roleId, String serverId, String
                                    roleName, boolean callBackUrl, String
                                    exInfo, CallbackHelper.OnChargeListener listener) {
        mAgent.valroVanCharge
                (context, productId, price, consumeCoinNum, roleId, serverId, roleName,
                        callBackUrl, exInfo, listener);
    }

    /**
     * Short charge overload that takes a product name in place of price, role and server data, and
     * forwards to the agent's matching overload.
     */
    public void valroVanCharge(Context context, String productId,
                            String productName, long consumeCoinNum, CallbackHelper.OnChargeListener
                                    listener) {
        mAgent.valroVanCharge(context, productId, productName, consumeCoinNum,
                listener);
    }

    public void valroVanInit(Activity activity, AppInfo appInfo, CallbackHelper.OnInitListener listener) {
        mAgent.valroVanInit(activity, appInfo, listener);
    }

    public void valroVanLogin(Activity activity) {
        mAgent.valroVanLogin(activity);
    }

    public void valroVanLogout(Activity activity) {
        mAgent.valroVanLogout(activity);
    }

    /**
     * Passes the host's request code, result code and intent data through to the agent untouched.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mAgent.onActivityResult(requestCode, resultCode, data);
    }

    public void onCreate(Activity activity) {
        mAgent.onCreate(activity);
    }

    public void onDestroy(Activity activity) {
        mAgent.onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        mAgent.onNewIntent(intent);
    }

    public void onPause(Activity activity) {
        mAgent.onPause(activity);
    }

    public void onRestart(Activity activity) {
        mAgent.onRestart(activity);
    }

    public void onResume(Activity activity) {
        mAgent.onResume(activity);
    }

    public void onStart(Activity activity) {
        mAgent.onStart(activity);
    }

    public void onStop(Activity activity) {
        mAgent.onStop(activity);
    }

    public void setRoleData(Context context, GameRoleBean gameRoleBean) {
        mAgent.setRoleData(context, gameRoleBean);
    }

    /**
     * Synchronized lazy initialization. The first call creates the instance and every later call
     * returns that same object.
     */
    public static synchronized Api getInstance() {
        if (sInstance == null) {
            sInstance = new Api();
        }
        return sInstance;
    }

}
