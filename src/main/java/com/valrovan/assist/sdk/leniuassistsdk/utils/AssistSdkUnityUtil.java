/*
 * Builds small JSON messages and delivers them to Unity through UnityPlayer.UnitySendMessage. Each
 * message carries an action code naming its kind, a result code of "0" and one payload field. A
 * JSONException while building is logged and that message is dropped.
 */
package com.valrovan.assist.sdk.leniuassistsdk.utils;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends results to Unity as JSON strings to the game object ValroVanAssistSdkCallback, method
 * onAssistSdkMessageCallback; the Unity side must use exactly these names.
 */
public class AssistSdkUnityUtil {
    private static final String GAME_OBJ_NAME = "ValroVanAssistSdkCallback";
    private static final String CALLBACK_FUNC = "onAssistSdkMessageCallback";

    private static final String ACTION_CODE_KEY = "action_code";
    private static final String RET_CODE_KEY = "result_code";
    private static final String ERROR_MSG_KEY = "error_msg";
    private static final String ERROR_CODE_KEY = "error_code";

    private static final String SOFT_KEYBOARD_HEIGHT = "height";
    private static final String SIGNAL_STRENGTH = "signal_strength";

    /**
     * Action codes go out as strings, "1" for keyboard height and "2" for signal strength, while
     * the payload values stay JSON numbers.
     */
    private static final String GET_SOFTKEYBOARD_HEIGHT = String.valueOf(1);
    private static final String GET_SIGNAL_STRENGTH = String.valueOf(2);

    public static void sendKeyBoardHeight(int height) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(ACTION_CODE_KEY, GET_SOFTKEYBOARD_HEIGHT);
            jsonObj.put(RET_CODE_KEY, "0");
            jsonObj.put(SOFT_KEYBOARD_HEIGHT, height);
            UnityPlayer.UnitySendMessage(GAME_OBJ_NAME, CALLBACK_FUNC, jsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * For asu 14 the message holds action_code "2", result_code "0" and signal_strength 14.
     */
    public static void sendSignalStrength(int asu){
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(ACTION_CODE_KEY, GET_SIGNAL_STRENGTH);
            jsonObj.put(RET_CODE_KEY, "0");
            jsonObj.put(SIGNAL_STRENGTH, asu);
            UnityPlayer.UnitySendMessage(GAME_OBJ_NAME, CALLBACK_FUNC, jsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
