package com.valrovan.sdk.agent;

import com.valrovan.sdk.open.CallbackHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the game's user and compat listeners and hands each event on to them.
 */
public class CallbackAgent {
	/**
	 * Static, so there is one listener of each kind per process; setting again replaces the last,
	 * and null turns those events off.
	 */
	private static CallbackHandler.OnUserListener sUserListener;
	private static CallbackHandler.ValroVanCompatListener sCompatListener;

	public static void setOnUserListener(CallbackHandler.OnUserListener listener) {
		sUserListener = listener;
	}

	public static void setCompatListener(CallbackHandler.ValroVanCompatListener listener) {
		sCompatListener = listener;
	}

	/**
	 * Hands one JSON string {"plugin","class","method","data"} to the compat listener and returns
	 * its answer; null while no listener is set.
	 */
	public static Object compatCallback(String plugin, String cls, String method, JSONObject data) {
		if (sCompatListener == null) {
			return null;
		}
		JSONObject json = new JSONObject();
		try {
			json.put("plugin", plugin);
			json.put("class", cls);
			json.put("method", method);
			// An absent data becomes {}, so the listener always finds an object under data.
			json.put("data", data == null ? new JSONObject() : data);
		} catch (JSONException e) {
			// A failed put is only logged; the listener still receives whatever was built.
			e.printStackTrace();
		}
		return sCompatListener.callback(json.toString());
	}

	/**
	 * Each user event is dropped when no listener is set; nothing is queued for a later one.
	 */
	public static void onLoginSuccess(String account, String unionUid, String token) {
		if (sUserListener != null) {
			sUserListener.onLoginSuccess(account, unionUid, token);
		}
	}

	public static void onLoginFailure(int errorCode, String errmsg) {
		if (sUserListener != null) {
			sUserListener.onLoginFailure(errorCode, errmsg);
		}
	}

	public static void onLogoutSuccess() {
		if (sUserListener != null) {
			sUserListener.onLogout();
		}
	}
}
