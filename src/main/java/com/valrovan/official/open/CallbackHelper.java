/*
 * Keeps one user listener and one charge listener in static fields and forwards login, logout and
 * charge events to them. Each setter replaces the previous listener. An event that arrives while
 * its listener is null is dropped without error.
 */
package com.valrovan.official.open;

import com.valrovan.official.vo.PayResult;

import org.json.JSONObject;

/** Hands the account SDK's results to the listeners the platform set. */
public class CallbackHelper {

    /**
     * Static, so the listener stays referenced for the life of the process until it is replaced;
     * setting null stops delivery.
     */
    private static OnUserListener sUserListener;
    private static OnChargeListener sChargeListener;

    public static void setOnUserListener(OnUserListener listener) {
        sUserListener = listener;
    }

    public static void setOnChargeListener(OnChargeListener listener) {
        sChargeListener = listener;
    }

    public static void onLoginSuccess(String account, String unionUid, String token) {
        if (sUserListener != null) sUserListener.onLoginSuccess(account, unionUid, token);
    }

    public static void onLoginFailure(int code, String msg) {
        if (sUserListener != null) sUserListener.onLoginFailure(code, msg);
    }

    public static void onLogoutSuccess() {
        if (sUserListener != null) sUserListener.onLogout();
    }

    /** A new account: the platform has no register listener, so it is only logged. */
    public static void onRegisterSuccess(String account, JSONObject info) {
        // Written with android.util.Log directly, so it appears even when LogUtil.DEBUG is false;
        // the JSONObject's toString gives its JSON text.
        android.util.Log.i("CallbackHelper", "register " + account + " " + info);
    }

    public static void onChargeSuccess(PayResult result) {
        if (sChargeListener != null) sChargeListener.onSuccess(result);
    }

    public static void onChargeFailure(int code, String msg) {
        if (sChargeListener != null) sChargeListener.onFailure(code, msg);
    }

    public interface OnInitListener {
        void onSuccess();

        void onFailure(int code, String msg);
    }

    public interface OnExitListener {
        void onGameExit();

        void onChannelExit();
    }

    public interface OnChargeListener {
        void onSuccess(PayResult result);

        void onFailure(int code, String msg);
    }

    public interface OnUserListener {
        void onLoginSuccess(String account, String unionUid, String token);

        void onLoginFailure(int code, String msg);

        void onLogout();
    }
}
