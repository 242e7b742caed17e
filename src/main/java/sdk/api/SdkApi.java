/*
 * Contract that the GameSdk facade calls into, with one method per SDK operation; SdkApiImpl is
 * the implementation that GameSdk.init installs.
 */
package sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.meizu.gamesdk.model.callback.MzAuthenticateListener;
import com.meizu.gamesdk.model.callback.MzExitListener;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;

public interface SdkApi {
    void init(Context context, String appId, String appSecret);

    void authenticate(Activity activity, MzAuthenticateListener listener);

    /**
     * SafeGameSdk.loginSafely calls this once it has confirmed the caller is on the main thread,
     * while GameSdk.login goes to login below.
     */
    void loginOnMainThread(Activity activity, MzLoginListener listener);

    void login(Activity activity, MzLoginListener listener);

    void pay(Activity activity, Bundle payInfo, MzPayListener listener);

    void logout(Context context, MzLoginListener listener);

    void exit(Activity activity, MzExitListener listener);

    void authenticateId(Activity activity, MzAuthenticateListener listener);

    void submitRoleInfo(Activity activity, Bundle gameRoleInfo);
}
