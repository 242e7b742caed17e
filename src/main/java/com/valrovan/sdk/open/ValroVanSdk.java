/*
 * Exposes the game-facing calls (init, login, logout, exit, role data, charge, QR scan and a
 * generic method invoke) along with the host activity's lifecycle and result callbacks. Each is
 * passed straight to one SdkAgent with the same arguments. The class adds no logic and keeps no
 * state besides that agent, so the agent learns only what reaches it through these calls.
 */
package com.valrovan.sdk.open;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.valrovan.sdk.agent.SdkAgent;
import com.valrovan.sdk.vo.AppInfo;
import com.valrovan.sdk.vo.GameRoleBean;

/**
 * The fusion SDK's open API: every method only forwards to the one SdkAgent, created with the
 * first Activity that asks for the instance.
 *
 * @see com.valrovan.sdk.agent.SdkAgent
 */
public class ValroVanSdk {

    /**
     * Created on the first getInstance call and then kept; later calls return it unchanged.
     */
    private static ValroVanSdk sInstance;
    private final SdkAgent mAgent;

    private ValroVanSdk(Activity activity) {
        mAgent = new SdkAgent(activity);
    }

    /**
     * Only the first caller's activity builds the agent; the activity passed on any later call is
     * ignored here.
     */
    public static synchronized ValroVanSdk getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new ValroVanSdk(activity);
        }
        return sInstance;
    }

    public void valroVanInit(Activity activity, AppInfo appInfo, CallbackHandler.OnInitListener listener) {
        mAgent.valroVanInit(activity, appInfo, listener);
    }

    public void valroVanLogin(Activity activity) {
        mAgent.valroVanLogin(activity);
    }

    public void valroVanLogout(Activity activity) {
        mAgent.valroVanLogout(activity);
    }

    public void ValroVanExit(Activity activity, CallbackHandler.OnExitListener listener) {
        mAgent.valroVanExit(activity, listener);
    }

    public void setRoleData(Activity activity, GameRoleBean gameRoleBean) {
        mAgent.setRoleData(activity, gameRoleBean);
    }

    public void valroVanCharge(Activity activity, String orderId, String goodName, long amount, String serverId,
                               String roleName, String roleLevel, boolean isFixed, String ext, String flag,
                               String notifyUrl, CallbackHandler.OnChargeListener listener) {
        mAgent.valroVanCharge(activity, orderId, goodName, amount, serverId, roleName, roleLevel, isFixed, ext,
                flag, notifyUrl, listener);
    }

    public void scan(Activity activity, String ext) {
        mAgent.scan(activity, ext);
    }

    /**
     * Returns whatever the agent returns for the named method; this class does not read method or
     * param.
     */
    public Object valroVanInvokeMethod(Activity activity, String method, String param) {
        return mAgent.valroVanInvokeMethod(activity, method, param);
    }

    /**
     * Each lifecycle forward below passes one host-activity callback to the agent, and the agent
     * sees only the events the game actually forwards.
     */
    public void onCreate(Activity activity) {
        mAgent.onCreate(activity);
    }

    public void onStart(Activity activity) {
        mAgent.onStart(activity);
    }

    public void onRestart(Activity activity) {
        mAgent.onRestart(activity);
    }

    public void onResume(Activity activity) {
        mAgent.onResume(activity);
    }

    public void onPause(Activity activity) {
        mAgent.onPause(activity);
    }

    public void onStop(Activity activity) {
        mAgent.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        mAgent.onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        mAgent.onNewIntent(intent);
    }

    /**
     * Activity results and permission results are passed on untouched, with the request codes the
     * platform delivered.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mAgent.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mAgent.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        mAgent.onConfigurationChanged(newConfig);
    }

    public void onSaveInstanceState(Bundle outState) {
        mAgent.onSaveInstanceState(outState);
    }
}
