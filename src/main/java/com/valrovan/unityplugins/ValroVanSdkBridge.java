/*
 * Gives Unity static entry points into the ValroVan SDK on Android and sends every result back as
 * a JSON string through UnityPlayer.UnitySendMessage to one fixed GameObject and method. Each
 * message carries an action code and a result code, which is "0" on success or "-1" with an error
 * code and message added by unitySendErrorMessage. init registers the user and compat listeners
 * along with starting the SDK. The LOGIN, LOGOUT and COMPAT_CALLBACK messages are produced only by
 * those listeners, so Unity gets them only after init has run. Requests from Unity arrive as JSON
 * strings. In setRoleData and pay a parse error is printed and the SDK call is skipped, so Unity
 * gets no reply.
 */
package com.valrovan.unityplugins;

import com.valrovan.push.ValroVanPush;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.open.ValroVanSdk;
import com.valrovan.sdk.vo.AppInfo;
import com.valrovan.sdk.vo.GameRoleBean;
import com.valrovan.sdk.vo.PayResult;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class ValroVanSdkBridge {
    // Unity侧接收回调的GameObject名为LeNiuSdkCallback，两侧必须一样
    public static final String GAME_OBJ_NAME = "ValroVanSdkCallback";
    // Unity侧的实现方法为onValroVanMessageCallback(string jsonString)
    public static final String CALLBACK_FUNC = "onValroVanMessageCallback";

    // 以下为回调的动作码
    public static final String INIT = String.valueOf(1);
    /**
     * Action codes are built with String.valueOf, so the JSON holds strings: LOGIN goes out as
     * "2", not the number 2. Unity must compare against the same strings.
     */
    public static final String LOGIN = String.valueOf(2);
    public static final String LOGOUT = String.valueOf(3);
    public static final String PAY = String.valueOf(4);
    public static final String EXIT = String.valueOf(5);
    public static final String PUSH = String.valueOf(6);
    public static final String COMPAT_CALLBACK = String.valueOf(7);
    public static final String BACK = String.valueOf(8);
    /**
     * UUID is 16, not the next number after BACK (8), and Unity must use the same value.
     */
    public static final String UUID = String.valueOf(16);

    // 以下为回调协议常量
    public static final String ACTION_CODE_KEY = "action_code";
    /**
     * The bridge only ever writes the string "0" or "-1" under this key.
     */
    public static final String RET_CODE_KEY = "result_code";
    /**
     * The error code is written as a JSON number, taken from the int the SDK passes to a failure
     * callback.
     */
    public static final String ERROR_CODE_KEY = "error_code";
    public static final String ERROR_MSG_KEY = "error_msg";
    public static final String UNION_ID_KEY = "union_id";
    public static final String TOKEN_KEY = "token";
    public static final String PUSH_TOKEN = "push_token";
    public static final String COMPAT_CALLBACK_KEY = "campat_callback_key";
    public static final String ACCOUNT_KEY = "account";
    public static final String EXIT_TYPE_KEY = "exit_type";
    /**
     * Exit types are put as JSON numbers, unlike the string action codes, so Unity sees exit_type
     * 1 or 2.
     */
    public static final int EXIT_TYPE_GAME = 1;
    public static final int EXIT_TYPE_CHANNEL = 2;
    public static final String UUID_KEY = "uuid";

    // 角色数据与支付参数
    public static final String EXTENSION_KEY = "extension";
    public static final String ORDER_ID_KEY = "order_id";
    public static final String GOOD_NAME_KEY = "good_name";
    public static final String AMOUNT_KEY = "amount";
    public static final String SERVER_ID_KEY = "server_id";
    public static final String ROLE_ID_KEY = "role_id";
    public static final String ROLE_NAME_KEY = "role_name";
    public static final String ROLE_LEVEL_KEY = "role_level";
    /**
     * setRoleData reads this key with getString, so a missing "type" throws and the role data is
     * not sent.
     */
    public static final String COLLECT_TYPE = "type";
    public static final String BALANCE_KEY = "balance";
    public static final String SERVER_NAME_KEY = "server_name";
    public static final String SWORD = "sword";
    public static final String VIP = "vip";
    /**
     * This key is also read with getString, so it is required in the same way as "type".
     */
    public static final String ROLE_CREATE_TIME = "role_create_time";
    /**
     * This key and P_CALLBACK are optional in pay and default to "".
     */
    public static final String FLAG = "flag";
    public static final String P_CALLBACK = "p_callback";

    /**
     * Expects a JSON object with string fields appId and appSecret. The listeners below are set
     * right after valroVanInit is called, not in its success callback, so they are in place even
     * when init fails.
     */
    public static void init(String appInfoJsonStr){
        // If the JSON is malformed or lacks appId or appSecret, the exception is only printed and
        // appInfo stays null, or keeps only the fields set before the failure, and is still passed
        // to valroVanInit.
        AppInfo appInfo = null;
        try {
            JSONObject jsonObj = new JSONObject(appInfoJsonStr);
            appInfo = new AppInfo();
            appInfo.setAppId(jsonObj.getString("appId"));
            appInfo.setAppSeceret(jsonObj.getString("appSecret"));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Both outcomes report under INIT: success sends result "0", and failure sends "-1" with
        // the SDK's code and message.
        ValroVanSdk.getInstance(UnityPlayer.currentActivity).valroVanInit(UnityPlayer.currentActivity, appInfo, new CallbackHandler.OnInitListener() {
            @Override
            public void onSuccess() {
                try {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put(ACTION_CODE_KEY, INIT);
                    jsonObj.put(RET_CODE_KEY, "0");
                    UnityPlayer.UnitySendMessage(GAME_OBJ_NAME, CALLBACK_FUNC, jsonObj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, final String err) {
                unitySendErrorMessage(INIT, code, err);
            }
        });

        // login() and logout() pass no callback, so the LOGIN and LOGOUT messages Unity receives
        // come only from this listener.
        CallbackHandler.setOnUserListener(new CallbackHandler.OnUserListener() {
            @Override
            public void onLoginSuccess(String account, String unionUid, String token) {
                try {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put(ACTION_CODE_KEY, LOGIN);
                    jsonObj.put(RET_CODE_KEY, "0");
                    // If unionUid, token or account is null, org.json's put leaves that key out of
                    // the message instead of writing a null.
                    jsonObj.put(UNION_ID_KEY, unionUid);
                    jsonObj.put(TOKEN_KEY, token);
                    jsonObj.put(ACCOUNT_KEY, account);
                    UnityPlayer.UnitySendMessage(GAME_OBJ_NAME, CALLBACK_FUNC, jsonObj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoginFailure(int code, String error) {
                unitySendErrorMessage(LOGIN, code, error);
            }

            @Override
            public void onLogout() {
                try {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put(ACTION_CODE_KEY, LOGOUT);
                    jsonObj.put(RET_CODE_KEY, "0");
                    UnityPlayer.UnitySendMessage(GAME_OBJ_NAME, CALLBACK_FUNC, jsonObj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // The SDK's string is forwarded under COMPAT_CALLBACK_KEY. The method returns null because
        // UnitySendMessage passes back no value from Unity.
        CallbackHandler.setCompatListener(new CallbackHandler.ValroVanCompatListener() {
            @Override
            public Object callback(String param) {
                try {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put(ACTION_CODE_KEY, COMPAT_CALLBACK);
                    jsonObj.put(RET_CODE_KEY, "0");
                    jsonObj.put(COMPAT_CALLBACK_KEY, param);
                    UnityPlayer.UnitySendMessage(GAME_OBJ_NAME, CALLBACK_FUNC, jsonObj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * The login result comes back through the user listener that init sets, not from this call.
     */
    public static void login(){
        ValroVanSdk.getInstance(UnityPlayer.currentActivity).valroVanLogin(UnityPlayer.currentActivity);
    }

    public static void logout(){
        ValroVanSdk.getInstance(UnityPlayer.currentActivity).valroVanLogout(UnityPlayer.currentActivity);
    }

    /**
     * Unity tells the two exit paths apart by exit_type. onGameExit sends 1 and onChannelExit
     * sends 2, and both use result "0".
     */
    public static void exit(){
        ValroVanSdk.getInstance(UnityPlayer.currentActivity).ValroVanExit(UnityPlayer.currentActivity, new CallbackHandler.OnExitListener() {
            @Override
            public void onGameExit() {
                try {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put(ACTION_CODE_KEY, EXIT);
                    jsonObj.put(RET_CODE_KEY, "0");
                    jsonObj.put(EXIT_TYPE_KEY, EXIT_TYPE_GAME);
                    UnityPlayer.UnitySendMessage(GAME_OBJ_NAME, CALLBACK_FUNC, jsonObj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onChannelExit() {
                try {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put(ACTION_CODE_KEY, EXIT);
                    jsonObj.put(RET_CODE_KEY, "0");
                    jsonObj.put(EXIT_TYPE_KEY, EXIT_TYPE_CHANNEL);
                    UnityPlayer.UnitySendMessage(GAME_OBJ_NAME, CALLBACK_FUNC, jsonObj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Optional role fields that are missing become "", and mount, partyname and sex are always set
     * to fixed values. If parsing fails or a required key is missing, the SDK call on the last
     * line of the try is never reached.
     */
    public static void setRoleData(String gameRoleJsonStr){
        try {
            JSONObject gameRoleJsonObj = new JSONObject(gameRoleJsonStr);
            GameRoleBean gameRole = new GameRoleBean();
            gameRole.setBalance(gameRoleJsonObj.optString(BALANCE_KEY, ""));
            gameRole.setLevel(gameRoleJsonObj.optString(ROLE_LEVEL_KEY, ""));
            gameRole.setMount("");
            gameRole.setPartyname("");
            gameRole.setRoleid(gameRoleJsonObj.optString(ROLE_ID_KEY, ""));
            gameRole.setRolename(gameRoleJsonObj.optString(ROLE_NAME_KEY, ""));
            gameRole.setServer_id(gameRoleJsonObj.optString(SERVER_ID_KEY, ""));
            gameRole.setServer_name(gameRoleJsonObj.optString(SERVER_NAME_KEY, ""));
            gameRole.setSex("0");
            gameRole.setSword(gameRoleJsonObj.optString(SWORD, ""));
            gameRole.setType(gameRoleJsonObj.getString(COLLECT_TYPE));
            // optString without a default also returns "" for a missing key in org.json, so vip
            // acts like the other optional fields.
            gameRole.setVip(gameRoleJsonObj.optString(VIP));
            gameRole.setRoleCreateTime(gameRoleJsonObj.getString(ROLE_CREATE_TIME));
            ValroVanSdk.getInstance(UnityPlayer.currentActivity).setRoleData(UnityPlayer.currentActivity, gameRole);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every field except flag and p_callback is read with getString or getLong, so any missing one
     * aborts the charge with no PAY message to Unity.
     */
    public static void pay(String orderInfoJson){
        try {
            JSONObject oInfoObj = new JSONObject(orderInfoJson);
            String orderId = oInfoObj.getString(ORDER_ID_KEY);
            String goodName = oInfoObj.getString(GOOD_NAME_KEY);
            // getLong accepts a number or a numeric string and truncates fractions. For example,
            // 600 or "600" gives 600, and "6.5" gives 6.
            long amount = oInfoObj.getLong(AMOUNT_KEY);
            String serverId = oInfoObj.getString(SERVER_ID_KEY);
            String roleName = oInfoObj.getString(ROLE_NAME_KEY);
            String roleLevel = oInfoObj.getString(ROLE_LEVEL_KEY);
            String ext = oInfoObj.getString(EXTENSION_KEY);
            String flag = oInfoObj.optString(FLAG, "");
            String pcallback = oInfoObj.optString(P_CALLBACK, "");
            ValroVanSdk.getInstance(UnityPlayer.currentActivity).valroVanCharge(UnityPlayer.currentActivity, orderId, goodName, amount, serverId, roleName, roleLevel, true, ext, flag, pcallback, new CallbackHandler.OnChargeListener() {
                @Override
                public void onSuccess(PayResult payResult) {
                    try {
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put(ACTION_CODE_KEY, PAY);
                        jsonObj.put(RET_CODE_KEY, "0");
                        UnityPlayer.UnitySendMessage(GAME_OBJ_NAME, CALLBACK_FUNC, jsonObj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int code, String error) {
                    unitySendErrorMessage(PAY, code, error);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs synchronously and replies through UnitySendMessage, not a return value. A null push id
     * leaves push_token out of the message.
     */
    public static void getPushToken(){
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(ACTION_CODE_KEY, PUSH);
            jsonObj.put(RET_CODE_KEY, "0");
            jsonObj.put(PUSH_TOKEN, ValroVanPush.getPushId(UnityPlayer.currentActivity));
            UnityPlayer.UnitySendMessage(GAME_OBJ_NAME, CALLBACK_FUNC, jsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void scan(String ext){
        ValroVanSdk.getInstance(UnityPlayer.currentActivity).scan(UnityPlayer.currentActivity, ext);
    }

    /**
     * The SDK's return value is discarded here. getUuid and isEmulator call the same SDK method
     * with fixed names and empty args when they need the result.
     */
    public static void valrovanInvokeMethod(String method, String args) {
        ValroVanSdk.getInstance(UnityPlayer.currentActivity).valroVanInvokeMethod(UnityPlayer.currentActivity, method, args);
    }

    /**
     * Returns the id to the caller and also sends it to Unity as a UUID message. When the SDK
     * returns null, both carry "unknown".
     */
    public static String getUuid(){
        Object res = ValroVanSdk.getInstance(UnityPlayer.currentActivity).valroVanInvokeMethod(UnityPlayer.currentActivity, "getDeviceUUIDSpec", "");
        String uuid = "unknown";
        if(res!=null) {
            uuid = (String) res;
        }

        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(ACTION_CODE_KEY, UUID);
            jsonObj.put(RET_CODE_KEY, "0");
            jsonObj.put(UUID_KEY, uuid);
            UnityPlayer.UnitySendMessage(GAME_OBJ_NAME, CALLBACK_FUNC, jsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return uuid;
    }

    /**
     * Unlike getUuid, this sends no Unity message. A null SDK result counts as false.
     */
    public static boolean isEmulator(){
        Object res = ValroVanSdk.getInstance(UnityPlayer.currentActivity).valroVanInvokeMethod(UnityPlayer.currentActivity,"isEmulatorSpec", "");
        boolean isEmulator = false;
        if(res!=null) {
            isEmulator = (Boolean)res;
        }
        return isEmulator;
    }

    /**
     * Common failure path for INIT, LOGIN and PAY. A null msg makes put drop error_msg, so Unity
     * should treat that key as optional.
     */
    private static void unitySendErrorMessage(String actionCode, int code, String msg){
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(ACTION_CODE_KEY, actionCode);
            jsonObj.put(RET_CODE_KEY, "-1");
            jsonObj.put(ERROR_CODE_KEY, code);
            jsonObj.put(ERROR_MSG_KEY, msg);
            UnityPlayer.UnitySendMessage(GAME_OBJ_NAME, CALLBACK_FUNC, jsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
