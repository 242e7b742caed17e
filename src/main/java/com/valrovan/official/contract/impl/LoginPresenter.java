/*
 * Handles every login route on the login screen: email code, Facebook, Google, guest, saved
 * account, SMS and token. Each route hands its credentials to UserManager and sends the resulting
 * user or error message to the view. Several routes check the email-binding rule first. Saved
 * login records are also read and removed through UserManager.
 */
package com.valrovan.official.contract.impl;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.valrovan.official.activity.EmailBindActivity;
import com.valrovan.official.activity.OverSeaSaveNoticeActivity;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.contract.LoginContract;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.google.GoogleLoginManager;
import com.valrovan.official.logic.UserManager;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.util.PreferencesHelper;
import com.valrovan.official.vo.UserBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter implements LoginContract.Presenter {
    private Context mContext;
    private LoginContract.View mLoginView;
    private UserManager mUserManager;

    public LoginPresenter(Context context, LoginContract.View view) {
        this.mContext = context;
        this.mLoginView = view;
        this.mUserManager = UserManager.getInstance(context);
    }

    @Override
    public void doEmailCodeLogin(String email, String emailCode) {
        mUserManager.doEmailCodeLogin(mContext, email, emailCode, new IResponse<UserBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ValroVanException e) {
                mLoginView.showError(e.getMessage());
            }

            @Override
            public void onComplete(UserBean bean) {
                mLoginView.onEmailLoginSuccess(bean);
            }
        });
    }

    @Override
    public void doFaceBookLogin(Activity activity, String accessToken) {
        mUserManager.doFaceBookLogin(activity, accessToken, new IResponse<UserBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ValroVanException e) {
                mLoginView.showError(e.getMessage());
            }

            @Override
            public void onComplete(UserBean bean) {
                // Casts the stored context, not the activity argument, so this needs the presenter
                // to be built with an Activity.
                if (ValroVanContext.initResultBean.isEmail) {
                    if (!bean.isBindEmail()) {
                        EmailBindActivity.startBind((Activity) mContext, bean, false);
                        return;
                    }
                }
                mLoginView.onLoginSuccess(bean);
            }
        });
    }

    @Override
    public void doGoogleLogin(Activity activity) {
        // This is a two-step login. Google sign-in runs first, and its account id and ID token are
        // then sent to UserManager. A Google sign-in failure reaches loginFailure, which shows
        // nothing.
        GoogleLoginManager.getInstance().login(activity, new GoogleLoginManager.GoogleLoginCallback() {
            @Override
            public void loginSuccess(GoogleSignInAccount account) {
                mUserManager.doGoogleLogin(mContext, account.getId(), account.getIdToken(), new IResponse<UserBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(ValroVanException e) {
                        // Skips all view work once the view reference is null.
                        if (mLoginView != null) {
                            mLoginView.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete(UserBean bean) {
                        if (mLoginView != null) {
                            if (ValroVanContext.initResultBean.isEmail) {
                                if (!bean.isBindEmail()) {
                                    EmailBindActivity.startBind((Activity) mContext, bean, false);
                                    return;
                                }
                            }
                            bean.setAccount(bean.getAccount());
                            mLoginView.onLoginSuccess(bean);
                        }
                    }
                });
            }

            @Override
            public void loginFailure(ApiException error) {
            }
        });
    }

    @Override
    public void doGuestLogin() {
        mUserManager.doGuestLogin(mContext, new IResponse<UserBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ValroVanException e) {
                if (mLoginView != null) {
                    mLoginView.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete(UserBean bean) {
                if (mLoginView != null) {
                    // A one-time marker kept under "guest" in the "other_data" preferences. While
                    // it is empty, the first guest login reports a register event with type
                    // "guest" and is_update "true". Writing "not guest" afterwards stops later
                    // guest logins from reporting again.
                    PreferencesHelper preferencesHelper = new PreferencesHelper(mContext, "other_data");
                    String is_guest = preferencesHelper.getString("guest", "");

                    if ("".equals(is_guest)) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("type", "guest");
                            jsonObject.put("is_update", "true");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        CallbackHelper.onRegisterSuccess(bean.getAccount(), jsonObject);

                        preferencesHelper.setString("guest", "not guest");

                    }

                    // The routing matches auto-login. Under isEmail, an unbound account goes to
                    // email binding. Otherwise a guest gets the save-account notice with false as
                    // the last argument. Any other account goes straight to onLoginSuccess.
                    if (mContext instanceof Activity) {
                        if (ValroVanContext.initResultBean.isEmail) {
                            if (!bean.isBindEmail()) {
                                EmailBindActivity.startBind((Activity) mContext, bean, false);
                                return;
                            }
                        } else if (bean.isGuest()) {
                            //游客账号显示保存账号的提示弹窗
                            OverSeaSaveNoticeActivity.showSaveAccountNotice((Activity) mContext,
                                    bean.getAccount(),
                                    bean.getPassword(),
                                    bean.getUnion_uid(),
                                    bean.getLogin_token(), false);
                            return;
                        }
                        mLoginView.onLoginSuccess(bean);
                    } else {
                        //上下文不是 Activity 时，直接返回登录成功
                        mLoginView.onLoginSuccess(bean);
                    }
                }
            }
        });
    }


    @Override
    public void doLogin(final UserBean user) {
        mUserManager.doLogin(mContext, user, new IResponse<UserBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ValroVanException e) {
                if (mLoginView != null) {
                    mLoginView.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete(UserBean bean) {
                if (mLoginView != null) {
                    if (ValroVanContext.initResultBean.isEmail) {
                        if (!bean.isBindEmail()) {
                            EmailBindActivity.startBind((Activity) mContext, bean, false);
                            return;
                        }
                    }
                    // Puts the account from the submitted user onto the result before the view
                    // sees it.
                    bean.setAccount(user.getAccount());
                    mLoginView.onLoginSuccess(bean);
                }
            }
        });
    }

    @Override
    public void doSmsLogin(UserBean bean) {
        // Unlike the routes above, the SMS and token logins skip the email-binding check and the
        // null check on the view.
        mUserManager.doSmsLogin(mContext, bean, new IResponse<UserBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ValroVanException e) {
                mLoginView.showError(e.getMessage());
            }

            @Override
            public void onComplete(UserBean bean) {
                mLoginView.onLoginSuccess(bean);
            }
        });
    }

    @Override
    public void doTokenLogin(final UserBean bean) {
        // Token login reuses the auto-login request with the given user.
        mUserManager.doAutoLogin(mContext, bean, new IResponse<UserBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ValroVanException e) {
                mLoginView.showError(e.getMessage());
            }

            @Override
            public void onComplete(UserBean bean) {
                mLoginView.onLoginSuccess(bean);
            }
        });
    }

    @Override
    public UserBean getLastUser() {
        return mUserManager.getLastLoginUser(mContext);
    }

    @Override
    public List<UserBean> getLoginRecord() {
        return mUserManager.findAllUser();
    }

    @Override
    public void removeLoginRecord(String account) {
        mUserManager.delUser(account);
    }

}
