/*
 * Static entry point for games: init installs one SdkApiImpl in the shared sdkApi field, and the
 * other calls log, check their input or thread, then forward to it. Calls that null-check sdkApi
 * and run before init return without calling their listener. The auth-info lookups never touch
 * sdkApi and go straight to AuthInfoFetcher, and submitRoleInfo validates the role Bundle before
 * forwarding.
 */
package sdk.facade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.meizu.gamesdk.model.callback.MzAuthInfoListener;
import com.meizu.gamesdk.model.callback.MzAuthenticateListener;
import com.meizu.gamesdk.model.callback.MzExitListener;
import com.meizu.gamesdk.model.callback.MzGetAuthInfoListener;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.model.model.MzAccountInfo;
import com.meizu.gamesdk.model.model.MzAuthInfo;

import app.game.platform.net.AuthInfoFetcher;
import app.game.platform.util.ThreadUtils;
import role.error.RoleInfoException;
import sdk.api.SdkApi;
import sdk.impl.SdkApiImpl;

public class GameSdk {
    /**
     * Protected so SafeGameSdk reaches the same instance; it stays null until the first init.
     */
    protected static SdkApi sdkApi;

    public static final void init(Context context, String appId, String appSecret) {
        Log.i("MzGameSDK", "call initInterface");
        // Created only on the first call, so repeated init calls reuse the instance but still pass
        // the new appId and appSecret to its init.
        if (sdkApi == null) {
            sdkApi = new SdkApiImpl();
        }
        sdkApi.init(context, appId, appSecret);
    }

    public static final void authenticate(final Activity activity, MzAuthenticateListener listener) {
        sdkApi.authenticate(activity, listener);
    }

    public static final void login(final Activity activity, MzLoginListener listener) {
        Log.i("MzGameSDK", "call loginInterface");
        // Compares the current thread's id with the main looper thread's id to detect a call from
        // a background thread.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            // Off the main thread the login is refused: the toast and the listener's result code 4
            // are both posted to the main thread, and sdkApi is not called.
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(activity, "请在主线程调用登录", Toast.LENGTH_SHORT).show();
                    listener.onLoginResult(4, null, "请在主线程调用登录");
                }
            });
        } else if (sdkApi != null) {
            sdkApi.login(activity, listener);
        }
    }

    public static final void pay(final Activity activity, Bundle payInfo, MzPayListener listener) {
        Log.i("MzGameSDK", "call payInterface");
        if (sdkApi != null) {
            sdkApi.pay(activity, payInfo, listener);
        }
    }

    public static final void logout(Context context, MzLoginListener listener) {
        Log.i("MzGameSDK", "call logoutInterface");
        if (sdkApi != null) {
            sdkApi.logout(context, listener);
        }
    }

    public static final void exit(Activity activity, MzExitListener listener) {
        Log.i("MzGameSDK", "call exitSDKInterface");
        if (sdkApi != null) {
            sdkApi.exit(activity, listener);
        }
    }

    public static final void getAuthInfo(Activity activity, String app_id, MzAccountInfo accountInfo, final MzAuthInfoListener listener) {
        Log.i("MzGameSDK", "call getMzAuthenticationInfoInterface");
        // A missing account fails at once with code 3 and no lookup; the listener is called
        // directly here, so it must be non-null.
        if (accountInfo == null) {
            Log.e("MzGameSDK", "MzGameCenterPlatform: getMzAuthenticationInfo accountInfo Null");
            listener.onFailed(3, "accountInfo can't be null");
        } else {
            // The final argument is 1 here, while getAuthInfoWithCallback passes 0.
            AuthInfoFetcher.fetch(app_id, accountInfo, listener, 1);
        }
    }

    @Deprecated
    public static final void getAuthInfoWithCallback(Activity activity, String app_id, MzAccountInfo accountInfo, final MzGetAuthInfoListener listener) {
        Log.i("MzGameSDK", "call getMzAuthenticationInfoInterface");
        if (accountInfo == null) {
            Log.e("MzGameSDK", "MzGameCenterPlatform: getMzAuthenticationInfo accountInfo Null");
            listener.fail(3, "accountInfo can't be null");
            return;
        }
        // Adapts the older MzGetAuthInfoListener to MzAuthInfoListener: a failure passes code and
        // message through, and a success passes the code with only the age taken from MzAuthInfo.
        AuthInfoFetcher.fetch(app_id, accountInfo, new MzAuthInfoListener() {
            @Override
            public final void onFailed(int code, String message) {
                if (listener != null) {
                    listener.fail(code, message);
                }
            }

            @Override
            public final void onSuccess(int code, MzAuthInfo authInfo) {
                if (listener != null) {
                    listener.success(code, authInfo.getAge());
                }
            }
        }, 0);
    }

    public static final void authenticateId(Activity activity, MzAuthenticateListener listener) {
        Log.i("MzGameSDK", "call authenticateIDInterface");
        if (sdkApi != null) {
            sdkApi.authenticateId(activity, listener);
        }
    }

    public static final void submitRoleInfo(Activity activity, Bundle gameRoleInfo) throws RoleInfoException {
        Log.i("MzGameSDK", "call submitRoleInfo");
        // Checks stop at the first failure, in the order null Bundle, roleId, roleName, with a
        // missing key or an empty string counting as invalid; for example, a Bundle with roleId
        // set but no roleName throws the roleName message.
        if (gameRoleInfo == null) {
            throw new RoleInfoException("gameRoleInfo can't be null");
        } else if (TextUtils.isEmpty(gameRoleInfo.getString("roleId"))) {
            throw new RoleInfoException("roleId can't be null or empty string! Please setRoleId before submitRoleInfo.");
        } else if (TextUtils.isEmpty(gameRoleInfo.getString("roleName"))) {
            throw new RoleInfoException("roleName can't be null or empty string! Please setRoleName before submitRoleInfo.");
        } else {
            // Validation runs even before init, so bad input throws while valid input is dropped
            // without notice if sdkApi is still null.
            if (sdkApi != null) {
                sdkApi.submitRoleInfo(activity, gameRoleInfo);
            }
        }
    }
}
