package app.game.platform.sdk.api.impl.local.internal.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.meizu.gamesdk.model.callback.MzAuthenticateListener;
import com.meizu.gamesdk.model.callback.MzExitListener;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.model.model.MzAccountInfo;

import channel.ChannelService;
import role.submit.RoleInfoSubmitter;

/**
 * The SDK's own part: keeps the app's id and secret and the signed-in account, and answers each
 * call through the channel's account and payment service. Result codes: 0 success, 1 failure
 * (GameSdk itself reports 3 for a missing account and 4 for a login off the main thread).
 */
public class SdkCore {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILED = 1;

    private String appId;
    private String appSecret;
    private MzAccountInfo account;

    /**
     * context is not kept; only the id and the secret are stored.
     */
    public void init(Context context, String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public void login(Activity activity, MzLoginListener listener) {
        // The account is taken from the channel on every login, and a failed login clears any
        // earlier account.
        ChannelService.Account signedIn = ChannelService.signedInAccount();
        if (signedIn == null) {
            account = null;
            listener.onLoginResult(CODE_FAILED, null, "登录失败：没有登录的账号");
            return;
        }
        account = new MzAccountInfo(signedIn.uid, signedIn.name, signedIn.session);
        // The listener hears of the success before any cached role is sent again.
        listener.onLoginResult(CODE_SUCCESS, account, "登录成功");
        // a role kept from a failed submit is sent again
        RoleInfoSubmitter.submit(activity, null);
    }

    /**
     * This does the same as login; no thread switch happens here.
     */
    public void loginOnMainThread(Activity activity, MzLoginListener listener) {
        login(activity, listener);
    }

    public void logout(Context context, MzLoginListener listener) {
        // With no account, logout fails and the channel is left signed in.
        if (account == null) {
            listener.onLoginResult(CODE_FAILED, null, "未登录");
            return;
        }
        account = null;
        ChannelService.signOut();
        listener.onLoginResult(CODE_SUCCESS, null, "已退出登录");
    }

    public void exit(Activity activity, MzExitListener listener) {
        // Exit drops the local account but does not sign out of the channel, and it always reports
        // success.
        account = null;
        listener.onExitResult(CODE_SUCCESS);
    }

    public void pay(Activity activity, Bundle payInfo, MzPayListener listener) {
        if (account == null) {
            listener.onPayResult(CODE_FAILED, payInfo, "请先登录");
        } else if (ChannelService.pay(payInfo == null ? null : payInfo.getString("orderId"))) {
            listener.onPayResult(CODE_SUCCESS, payInfo, "支付成功");
        } else {
            listener.onPayResult(CODE_FAILED, payInfo, "未支付");
        }
    }

    public void authenticate(MzAuthenticateListener listener) {
        // The account is looked up again by uid, so the real-name state is the channel's current
        // one, not the one from login.
        ChannelService.Account channelAccount = account == null ? null : ChannelService.account(account.getUid());
        if (channelAccount == null) {
            listener.onAuthenticateResult(CODE_FAILED, "请先登录");
        } else if (channelAccount.age <= 0) {
            listener.onAuthenticateResult(CODE_FAILED, "未实名认证");
        } else {
            listener.onAuthenticateResult(CODE_SUCCESS, "已实名认证");
        }
    }

    /**
     * The channel's ID check, which answers from the account's real-name state as authenticate does.
     */
    public void authenticateId(Activity activity, MzAuthenticateListener listener) {
        authenticate(listener);
    }

    /**
     * Sends the role with the signed-in account's uid (none when signed out).
     */
    public void submitRoleInfo(Activity activity, Bundle gameRoleInfo) {
        // The copy keeps the caller's bundle free of the uid added below.
        Bundle role = new Bundle(gameRoleInfo);
        if (account != null) {
            // This replaces any uid the caller put in.
            role.putString("uid", account.getUid());
        }
        RoleInfoSubmitter.submit(activity, role);
    }
}
