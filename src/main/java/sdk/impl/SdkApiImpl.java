/*
 * Implements SdkApi by delegating each method to one SdkCore owned by this instance, so the SDK
 * work lives in that core; GameSdk.init creates this object only while its static sdkApi is still
 * null.
 */
package sdk.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.meizu.gamesdk.model.callback.MzAuthenticateListener;
import com.meizu.gamesdk.model.callback.MzExitListener;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;

import sdk.api.SdkApi;
import app.game.platform.sdk.api.impl.local.internal.core.SdkCore;

public class SdkApiImpl implements SdkApi {
    /**
     * Built together with this object; nothing here replaces it.
     */
    private SdkCore sdk = new SdkCore();

    @Override
    public void init(Context context, String appId, String appSecret) {
        sdk.init(context, appId, appSecret);
    }

    /**
     * Kept separate from login so that SafeGameSdk's main-thread path reaches its own SdkCore
     * entry point.
     */
    @Override
    public void loginOnMainThread(Activity activity, MzLoginListener listener) {
        sdk.loginOnMainThread(activity, listener);
    }

    @Override
    public void login(Activity activity, MzLoginListener listener) {
        sdk.login(activity, listener);
    }

    @Override
    public void authenticate(Activity activity, MzAuthenticateListener listener) {
        // Only the listener is passed on; the Activity argument is dropped here, unlike in
        // authenticateId below.
        sdk.authenticate(listener);
    }

    @Override
    public void pay(Activity activity, Bundle payInfo, MzPayListener listener) {
        sdk.pay(activity, payInfo, listener);
    }

    @Override
    public void logout(Context context, MzLoginListener listener) {
        sdk.logout(context, listener);
    }

    @Override
    public void exit(final Activity activity, final MzExitListener listener) {
        sdk.exit(activity, listener);
    }

    @Override
    public void authenticateId(Activity activity, final MzAuthenticateListener listener) {
        sdk.authenticateId(activity, listener);
    }

    @Override
    public void submitRoleInfo(Activity activity, Bundle gameRoleInfo) {
        sdk.submitRoleInfo(activity, gameRoleInfo);
    }
}
