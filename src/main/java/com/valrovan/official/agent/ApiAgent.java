/*
 * Gates each request from the host game on the server's init result before it acts. Login and
 * charge first check ValroVanContext.isInitSucc() and the is_login, is_pay and notice fields of
 * initResultBean. When a flag blocks the request or a notice is present, they show a
 * NoticeDialogActivity, and then go on to doLogin, showPay or PyWebViewActivity. valroVanInit must
 * run first, because it stores appInfo, host, language and clound_game and reloads
 * Constant.Message; login retries it on its own when appInfo is present but init has not
 * succeeded. Results reach the game through CallbackHelper's static methods, while the non-empty
 * lifecycle hooks show or hide the floating view and stop pending HTTP tasks.
 */
package com.valrovan.official.agent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.valrovan.official.activity.AutoLoginActivity;
import com.valrovan.official.activity.BaseActivity;
import com.valrovan.official.activity.NoticeDialogActivity;
import com.valrovan.official.activity.OverSeaLoginActivity;
import com.valrovan.official.activity.PyWebViewActivity;
import com.valrovan.official.common.Constant;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.dto.InitializeResponse;
import com.valrovan.official.dto.WebOrderResponse;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.logic.CollectInfoManager;
import com.valrovan.official.logic.FloatManager;
import com.valrovan.official.logic.InitialManager;
import com.valrovan.official.logic.PayManager;
import com.valrovan.official.logic.UserManager;
import com.valrovan.official.oknet.OkHttpAsyncTask;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.util.StringUtils;
import com.valrovan.official.vo.AppInfo;
import com.valrovan.official.vo.GameRoleBean;
import com.valrovan.official.vo.InitialResult;
import com.valrovan.official.vo.UserBean;

/**
 * Entry point that routes the host game's login, logout, init, charge and lifecycle calls; most
 * state it reads and writes is static on ValroVanContext, so it is shared by every instance.
 */
@SuppressLint("NewApi")
public class ApiAgent {
    private static final String TAG = "ApiAgent";
    /**
     * Static, so it keeps the last Activity passed to valroVanLogin or valroVanInit alive until
     * replaced.
     */
    public static Activity curActivity;

    /**
     * Fetched once in the constructor; in this class only showPay uses it, to create the web
     * order.
     */
    private PayManager mPayManager;
    /**
     * Set by valroVanLogout and consumed once by doLogin, so the next login after a switch shows the
     * login screen instead of the guest or auto-login path.
     */
    private boolean isLogout = false;

    /**
     * Last role passed to setRoleData; showPay reads its role id and sends an empty id when no
     * role has been set on this instance.
     */
    private GameRoleBean mGameRole;

    public ApiAgent(){
        mPayManager = PayManager.getInstance();
    }

    /**
     * With init done there are three outcomes. If login is disabled, login_notice is shown and
     * -102 is reported when the dialog closes. If login_notice is non-empty, it is shown as a
     * bulletin and login continues on close. Otherwise doLogin runs at once. curActivity is
     * replaced first in every case.
     */
    public void valroVanLogin(final Activity activity) {
        ApiAgent.curActivity = activity;
        if (ValroVanContext.isInitSucc()) {
            if (!ValroVanContext.initResultBean.is_login) {
                NoticeDialogActivity.showNoticeDialog(activity,
                        Constant.Message.LOGIN_DISABLE_TITLE,
                        ValroVanContext.initResultBean.login_notice,
                        new NoticeDialogActivity.OnCloseListener() {

                            @Override
                            public void onClose() {
                                // The failure is reported only after the player closes the dialog,
                                // so the game gets no answer while it is open.
                                CallbackHelper.onLoginFailure(
                                        -102,
                                        Constant.Message.LOGIN_DISABLE_MESSAGE);
                            }

                        });
            } else if (!StringUtils
                    .isEmpty(ValroVanContext.initResultBean.login_notice)) {
                NoticeDialogActivity.showNoticeDialog(activity,
                        Constant.Message.BULLETIN,
                        ValroVanContext.initResultBean.login_notice,
                        new NoticeDialogActivity.OnCloseListener() {

                            @Override
                            public void onClose() {
                                doLogin(activity);
                            }

                        });
            } else {
                doLogin(activity);
            }
        } else {// 未初始化或初始化失败
            // 调用了登录,但是没有初始化,会主动触发初始化

            // 说明没有初始化过
            if (!ValroVanContext.isInitSucc()) {
                // No AppInfo means valroVanInit was never called, so there is nothing to retry with;
                // report -104 straight away.
                if (ValroVanContext.appInfo == null) {
                    CallbackHelper.onLoginFailure(
                            -104,
                            Constant.Message.INIT_NULL);
                } else {
                    // Any init failure reaches the game as login failure -104 with
                    // LOGIN_INIT_FAIL, so the code and message from init are not passed on.
                    CallbackHelper.OnInitListener onInitListener = new CallbackHelper.OnInitListener() {
                        @Override
                        public void onFailure(int code, String message) {
                            CallbackHelper.onLoginFailure(
                                    -104,
                                    Constant.Message.LOGIN_INIT_FAIL);
                        }

                        @Override
                        public void onSuccess() {

                            // This path goes straight to doLogin; the is_login and login_notice
                            // checks in the branch above are not applied after this retry.
                            doLogin(activity);
                        }
                    };
                    // This init call replaces curActivity and ValroVanContext.context with the
                    // activity passed to login.
                    this.valroVanInit(activity, ValroVanContext.appInfo,
                            onInitListener);
                }

            }
        }
    }


    /**
     * 切换账号
     */
    public void valroVanLogout(Activity activity) {
        // The flag is per ApiAgent instance, so only a later login through this same object sees
        // it.
        isLogout = true;
        UserManager userManager = UserManager.getInstance(activity);
        userManager.logoutUser(activity, ValroVanContext.currentUser);
        // Success is reported as soon as logoutUser returns, since that call takes no callback.
        CallbackHelper.onLogoutSuccess();
    }

    /**
     * Nothing is torn down here; the exit decision goes straight to the listener, and a null
     * listener makes the call do nothing.
     */
    public void ValroVanExit(Activity activity, CallbackHelper.OnExitListener listener) {
        if (listener != null) {
            listener.onGameExit();
        }
    }

    /**
     * Routes in a fixed order. A pending logout opens the login screen first, then clound_game "2"
     * takes guest login, then a saved auto-login user is tried. With none of these, the login
     * screen opens.
     */
    private void doLogin(final Activity activity) {
        if (isLogout) {
            // Only this path passes true as the third argument; the flag is cleared right after,
            // so the following login takes the normal route.
            OverSeaLoginActivity.startOvsLogin(activity, false, true);
            isLogout = false;
            return;
        }
        // Compared against the literal, so clound_game must already be set by valroVanInit; if it is
        // still null this line throws.
        if (ValroVanContext.clound_game.equalsIgnoreCase("2")) {
            UserManager userManager = UserManager.getInstance(activity);
            // Guest login reports straight to the game: a toast plus onLoginFailure with the
            // exception's own code on error, onLoginSuccess with account, union id and token on
            // success.
            userManager.doGuestLogin(activity, new IResponse<UserBean>() {

                @Override
                public void onStart() {

                }

                @Override
                public void onError(ValroVanException e) {

                    // A failed guest login shows a toast and reports the failure to the game.
                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                    CallbackHelper.onLoginFailure(e.getErrorCode(), e.getMessage());
                }

                @Override
                public void onComplete(UserBean user) {
                    // 登录回调
                    CallbackHelper.onLoginSuccess(user.getAccount(),
                            user.getUnion_uid(), user.getLogin_token());
                    // Set after the game is told, and read by onResume, onStop and onDestroy to
                    // decide whether to show or remove the float view.
                    ValroVanContext.isLogin = true;
                }
            });
            return;//免注册登录
        }

        UserManager userManager = UserManager.getInstance(activity);
        if (userManager.isAutoLogin(activity)) { // 自动登陆
            // Silent auto login runs only when init has succeeded and login_sec is 0; any other
            // login_sec, or no init, opens AutoLoginActivity instead.
            if (ValroVanContext.isInitSucc()
                    && ValroVanContext.initResultBean.login_sec == 0) {
                UserBean user = userManager.getAutoLoginUser(activity);
                userManager.doAutoLogin(activity, user,
                        new IResponse<UserBean>() {

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onError(ValroVanException e) {
                                // A failed auto login shows the error and falls back to the login
                                // screen; this method sends no failure callback to the game on
                                // this path.
                                Toast.makeText(
                                        activity.getApplicationContext(),
                                        e.getMessage(), Toast.LENGTH_SHORT)
                                        .show();
                                OverSeaLoginActivity.startOvsLogin(activity,
                                        false, false);
                            }

                            @Override
                            public void onComplete(UserBean user) {
                                // This method makes no CallbackHelper call on success; it shows
                                // the float view and hands the user to BaseActivity.checkCert.
                                FloatManager.getInstance(activity).showFloat();
                                BaseActivity.checkCert(user);
                            }
                        });
            } else { // 跳转到自动登陆界面
                AutoLoginActivity.startAutoLogin(activity);
            }
        } else {
            // 跳转到登陆界面
            OverSeaLoginActivity.startOvsLogin(activity, false, false);
        }

    }

    /**
     * Stores appInfo fields in ValroVanContext and reloads Constant.Message before the network init,
     * because the message texts depend on the language just set.
     */
    public void valroVanInit(final Activity activity, AppInfo appInfo,
                          final CallbackHelper.OnInitListener listener) {
        // A null activity leaves ValroVanContext.context unchanged, but curActivity is still
        // overwritten with null.
        if (activity != null) {
            ValroVanContext.context = activity;
        }
        ApiAgent.curActivity = activity;
        // appInfo is dereferenced with no null check, so it must be non-null; it is kept so
        // valroVanLogin can retry init with it later.
        ValroVanContext.appInfo = appInfo;
        ValroVanContext.host = appInfo.getHost();
        ValroVanContext.language = appInfo.getLanguage();
        ValroVanContext.source_language = appInfo.getSource_language();
        // doLogin compares this value with "2", so it has to be set before any login.
        ValroVanContext.clound_game = appInfo.getClound_game();
        // 初始化提示消息
        Constant.Message.init();

        InitialManager initManager = InitialManager.getInstance(activity);
        // The InitializeResponse is not read here; only success or failure reaches the listener,
        // which may be null.
        initManager.init(activity, new IResponse<InitializeResponse>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onError(ValroVanException e) {
                if (listener != null) {
                    listener.onFailure(e.getErrorCode(), e.getMessage());// 失败回调
                }
            }

            @Override
            public void onComplete(InitializeResponse pojo) {
                if (listener != null) {
                    listener.onSuccess();// 成功回调
                }
            }
        });

    }

    /**
     * 充值接口
     */
    public void valroVanCharge(final Context cruActivity, final String order,
                            final String productName, final long totalPrice,
                            final String serviceNumber, final String roleName,
                            final String userLevel, final boolean reserve, final String callBackInfo,
                            final CallbackHelper.OnChargeListener onChargeListener) {
        // The listener is replaced before any check. If init has not succeeded, the method ends
        // here with no dialog and no callback.
        CallbackHelper.setOnChargeListener(onChargeListener);
        if (ValroVanContext.isInitSucc()) {
            // With pay disabled, pay_notice is shown under the disable title and -102 is reported
            // once the dialog closes.
            if (!ValroVanContext.initResultBean.is_pay) { // 支付关闭
                NoticeDialogActivity.showNoticeDialog(cruActivity,
                        Constant.Message.PAY_DISABLE_TITLE,
                        ValroVanContext.initResultBean.pay_notice,
                        new NoticeDialogActivity.OnCloseListener() {

                            @Override
                            public void onClose() {
                                // 返回支付失败信息_支付维护中
                                CallbackHelper.onChargeFailure(
                                        -102,
                                        Constant.Message.PAY_DISABLE_MESSAGE);
                            }

                        });
            } else if (!StringUtils
                    .isEmpty(ValroVanContext.initResultBean.pay_notice)) {
                // A non-empty pay_notice is shown as a bulletin, and the order is only created
                // after the player closes it.
                NoticeDialogActivity.showNoticeDialog(cruActivity,
                        Constant.Message.BULLETIN,
                        ValroVanContext.initResultBean.pay_notice,
                        new NoticeDialogActivity.OnCloseListener() {

                            @Override
                            public void onClose() {
                                // 充值过程
                                showPay(cruActivity, order, productName,
                                        totalPrice, serviceNumber, roleName,
                                        userLevel, reserve, callBackInfo,
                                        onChargeListener);
                            }

                        });
            } else {
                // 充值过程
                showPay(cruActivity, order, productName, totalPrice,
                        serviceNumber, roleName, userLevel, reserve,
                        callBackInfo, onChargeListener);
            }

        }
    }

    /**
     * Same gating as the other overload, but the given url and js open directly in
     * PyWebViewActivity; no web order is requested and currentUser is not checked.
     */
    public void valroVanCharge(final Context cruActivity,
                            final String url, final String js, final long amount,
                            final CallbackHelper.OnChargeListener onChargeListener) {

        CallbackHelper.setOnChargeListener(onChargeListener);


        if (ValroVanContext.isInitSucc()) {

            if (!ValroVanContext.initResultBean.is_pay) { // 支付关闭
                NoticeDialogActivity.showNoticeDialog(cruActivity,
                        Constant.Message.PAY_DISABLE_TITLE,
                        ValroVanContext.initResultBean.pay_notice,
                        new NoticeDialogActivity.OnCloseListener() {

                            @Override
                            public void onClose() {
                                // 返回支付失败信息_支付维护中
                                CallbackHelper.onChargeFailure(
                                        -102,
                                        Constant.Message.PAY_DISABLE_MESSAGE);
                            }

                        });
            } else if (!StringUtils
                    .isEmpty(ValroVanContext.initResultBean.pay_notice)) {
                NoticeDialogActivity.showNoticeDialog(cruActivity,
                        Constant.Message.BULLETIN,
                        ValroVanContext.initResultBean.pay_notice,
                        new NoticeDialogActivity.OnCloseListener() {

                            @Override
                            public void onClose() {
                                // 充值过程
                                PyWebViewActivity.startPay(cruActivity,
                                        url, js, amount);
                            }

                        });
            } else {
                // 充值过程
                PyWebViewActivity.startPay(cruActivity,
                        url, js, amount);
            }
        }

    }

    /**
     * Stores the role for later orders and forwards it to CollectInfoManager with a null third
     * argument.
     */
    public void setRoleData(Context context, GameRoleBean data) {
        this.mGameRole = data;
        CollectInfoManager.getInstance().collectGameRoleInfo(context, data,
                null);
    }

    public void onCreate(Activity activity) {

    }

    public void onStart(Activity activity) {

    }

    public void onRestart(Activity activity) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    public void onNewIntent(Intent intent) {

    }

    public void onPause(Activity activity) {

    }

    /**
     * onDestroy and onStop remove the float view only while logged in; onResume shows it again
     * under the same condition.
     */
    public void onDestroy(Activity activity) {
        if (ValroVanContext.isLogin) {
            FloatManager.getInstance(activity).removeFloat();
        }
    }

    public void onResume(Activity activity) {
        if (ValroVanContext.isLogin) {
            FloatManager.getInstance(activity).showFloat();
        }
    }

    public void onStop(Activity activity) {
        if (ValroVanContext.isLogin) {
            FloatManager.getInstance(activity).removeFloat();
        }

        // Runs on every onStop whether or not a user is logged in, so HTTP tasks still running
        // when the game goes to the background are stopped.
        OkHttpAsyncTask.stopAllHttpTask();
    }


    /**
     * Parameter names do not match valroVanCharge: its productName arrives here as roleName and its
     * roleName as userName; they are passed on in that order.
     */
    private void showPay(final Context cruActivity,
                         final String order, final String roleName, final long totalPrice,
                         final String serviceNumber, final String userName,
                         final String userLevel, final boolean reserve, final String callBackInfo,
                         final CallbackHelper.OnChargeListener onChargeListener) {
        // Without a logged-in user no order is created and no charge callback fires.
        if (ValroVanContext.currentUser == null) // 用户未登录或者user丢失
        {
            return;
        }
        // 游戏传入角色id
        String role_id = "";
        if (this.mGameRole == null) {
            role_id = "";
        } else {
            role_id = mGameRole.getRoleid();
        }

        // roleName here carries the product name and userName the role name; role_id goes between
        // serviceNumber and userName.
        mPayManager.doWebOrderRequest(cruActivity, order, roleName, totalPrice,
                serviceNumber, role_id, userName, userLevel, callBackInfo,
                new IResponse<WebOrderResponse>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(ValroVanException e) {
                        // Every order failure reaches the game as -102 with the exception's
                        // message; its own error code is dropped.
                        CallbackHelper.onChargeFailure(
                                -102, e.getMessage());
                    }

                    @Override
                    public void onComplete(WebOrderResponse t) {
                        // The pay page uses the URL and script from the order response, with the
                        // totalPrice the game passed in.
                        PyWebViewActivity.startPay(cruActivity,
                                t.data.getUrl(), t.data.getHackjs(), totalPrice);
                    }
                });

    }


}
