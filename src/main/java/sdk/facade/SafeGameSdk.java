/*
 * Variant of GameSdk.login that routes main-thread calls to SdkApi.loginOnMainThread, using the
 * sdkApi that GameSdk.init sets.
 */
package sdk.facade;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.meizu.gamesdk.model.callback.MzLoginListener;

import app.game.platform.util.ThreadUtils;

public class SafeGameSdk extends GameSdk {
    public static final void loginSafely(final Activity activity, final MzLoginListener listener) {
        Log.i("MzGameSDK", "call loginInterface");
        // Unlike GameSdk.login, only the toast is posted; the listener gets code 4 right away on
        // the calling background thread.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(activity, "请在主线程调用登录", Toast.LENGTH_SHORT).show();
                }
            });
            listener.onLoginResult(4, null, "请在主线程调用登录");
        } else if (sdkApi != null) {
            sdkApi.loginOnMainThread(activity, listener);
        }
    }
}
