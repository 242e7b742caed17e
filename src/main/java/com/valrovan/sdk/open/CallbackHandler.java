/*
 * Static relay between the platform layer and CallbackAgent. Login, logout and compat events are
 * forwarded to the agent. Listeners supplied by the game are wrapped before they are registered,
 * so a null listener is tolerated and user events reach the game on the UI thread. It also
 * declares the listener interfaces the game implements for init, login, payment, exit, protocol
 * and mobile verification results.
 */
package com.valrovan.sdk.open;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.valrovan.official.common.ValroVanContext;
import com.valrovan.sdk.agent.CallbackAgent;
import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.vo.PayResult;

import org.json.JSONObject;

public class CallbackHandler {
    /**
     * Passes the call straight to CallbackAgent and returns whatever it returns, including null.
     */
    public static Object compatCallback(final String plugin, final String cls, final String method, final JSONObject data) {
        return CallbackAgent.compatCallback(plugin, cls, method, data);
    }

    /**
     * Reads the boolean manifest meta-data entry isShowToast to decide whether the error text is
     * also shown as a short toast; the failure reaches CallbackAgent either way, after any toast.
     */
    public static void onLoginFailure(final int errorCode, final String errmsg) {
        boolean isShowToast = false;
        try {
            // Any exception here, such as a missing meta-data bundle or an unset
            // ValroVanContext.context, leaves the flag false so no toast is shown.
            ApplicationInfo info = ValroVanContext.context.getPackageManager().getApplicationInfo(ValroVanContext.context.getPackageName(), PackageManager.GET_META_DATA);
            isShowToast = info.metaData.getBoolean("isShowToast", false);
            Log.e("lnsdk", "存在配置isShowToast: " + isShowToast);
        } catch (final Exception e) {
            Log.e("lnsdk", "isShowToast获取错误: " + isShowToast);
            e.printStackTrace();
        }
        if (isShowToast) {
            Toast.makeText(ValroVanContext.context, errmsg, Toast.LENGTH_SHORT).show();
        }

        CallbackAgent.onLoginFailure(errorCode, errmsg);
    }

    public static void onLoginSuccess(final String account, final String unionUid, final String login_token) {
        CallbackAgent.onLoginSuccess(account, unionUid, login_token);
    }

    public static void onLogoutSuccess() {
        CallbackAgent.onLogoutSuccess();
    }

    /**
     * Registers a wrapper rather than the listener itself, so the agent always gets a non-null
     * listener and a null compatListener makes every callback return null.
     */
    public static void setCompatListener(final ValroVanCompatListener compatListener) {
        CallbackAgent.setCompatListener(new ValroVanCompatListener() {
            @Override
            public Object callback(final String methodParam) {
                if (compatListener != null) {
                    return compatListener.callback(methodParam);
                } else {
                    return null;
                }
            }

        });
    }

    /**
     * Each user event is reposted to the UI thread of FusionSdkContext.initContext, so that
     * activity must be set before any event arrives; the game's callback runs later, not inside
     * the agent's call, and a null listener drops the event.
     */
    public static void setOnUserListener(final OnUserListener onUserListener) {
        CallbackAgent.setOnUserListener(new OnUserListener() {
            @Override
            public void onLoginFailure(final int errorCode, final String errmsg) {
                if (onUserListener != null) {
                    FusionSdkContext.initContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onUserListener.onLoginFailure(errorCode, errmsg);
                        }
                    });
                }
            }

            @Override
            public void onLoginSuccess(final String account, final String unionUid, final String login_token) {
                if (onUserListener != null) {
                    FusionSdkContext.initContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onUserListener.onLoginSuccess(account, unionUid, login_token);
                        }
                    });
                }
            }

            @Override
            public void onLogout() {
                if (onUserListener != null) {
                    FusionSdkContext.initContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onUserListener.onLogout();
                        }
                    });
                }
            }

        });
    }

    public interface ValroVanCompatListener {

        Object callback(String methodParam);

    }

    public interface OnChargeListener {

        void onFailure(int errorCode, String errmsg);

        void onSuccess(PayResult result);

    }

    /**
     * GooglePlatform.exit calls onGameExit when it has no official Api, and otherwise relays
     * whichever exit the Api reports.
     */
    public interface OnExitListener {


        void onChannelExit();

        void onGameExit();

    }

    public interface OnInitListener {
        void onFailure(int errorCode, String errmsg);

        void onSuccess();
    }

    public interface OnProtocolListener {

        void onGetFailure(int errorCode, String errmsg);

        void onGetSuccess(boolean serviceHtml, String privateHtml);
    }

    public interface OnUserListener {
        void onLoginFailure(int errorCode, String errmsg);

        void onLoginSuccess(String account, String unionUid, String login_token);

        void onLogout();
    }


    public interface OnVerifiMobileListener {
        void onFailure(int errorCode, String errmsg);

        void onSuccess();
    }

}
