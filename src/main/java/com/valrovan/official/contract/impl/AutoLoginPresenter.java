/*
 * Drives auto-login for a stored account by passing it to UserManager and sending the result to
 * the view. When the context is an Activity, a successful login may first go to email binding, or
 * to a save-account notice for guests. In either case onLoginSuccess is skipped.
 */
package com.valrovan.official.contract.impl;

import android.app.Activity;
import android.content.Context;

import com.valrovan.official.activity.EmailBindActivity;
import com.valrovan.official.activity.OverSeaSaveNoticeActivity;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.contract.AutoLoginContract;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.logic.UserManager;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.vo.UserBean;

public class AutoLoginPresenter implements AutoLoginContract.Presenter {
    /** 上下文 */
    private Context mContext;
    private AutoLoginContract.View mAutoLoginView;
    private UserManager mUserManager;

    /**
     * 构造方法
     * @param context
     * @param view
     */
    public AutoLoginPresenter(Context context, AutoLoginContract.View view) {
        this.mContext = context;
        this.mAutoLoginView = view;
        mUserManager = UserManager.getInstance(context);
    }

    @Override
    public void doAutoLogin() {
        // When no auto-login user is stored, the method returns at once. The view gets no
        // callback.
        UserBean bean = mUserManager.getAutoLoginUser(mContext);
        if(mUserManager.getAutoLoginUser(mContext) == null){
            return;
        }

        mUserManager.doAutoLogin(mContext, bean, new IResponse<UserBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(UserBean userBean) {

                 // Redirects are only possible from an Activity. With isEmail set, an unbound user
                 // goes to email binding. Without isEmail, a guest sees the save notice. A bound
                 // user under isEmail never reaches the guest check, because it sits in the else
                 // branch.
                 if (mContext instanceof Activity) {
                     if (ValroVanContext.initResultBean.isEmail) {
                         if (!userBean.isBindEmail()) {
                             // Returning here keeps onLoginSuccess from firing, so the binding
                             // screen owns what happens next.
                             EmailBindActivity.startBind((Activity) mContext, userBean, true);
                             return;
                         }
                     }else if (userBean.isGuest()) {
                    //游客账号显示保存账号的提示弹窗
                    OverSeaSaveNoticeActivity.showSaveAccountNotice((Activity) mContext,
                            userBean.getAccount(),
                            userBean.getPassword(),
                            userBean.getUnion_uid(),
                            userBean.getLogin_token(), true);
                    return;
                }
                  mAutoLoginView.onLoginSuccess(userBean);
                } else {
                    //上下文不是 Activity 时，直接返回登录成功
                    mAutoLoginView.onLoginSuccess(userBean);
                }
            }

            @Override
            public void onError(ValroVanException e) {
                // Only the exception message reaches the view.
                mAutoLoginView.showError(e.getMessage());
            }
        });
    }

    @Override
    public void tryGetAutoLoginUser() {
        // Does nothing before init succeeds or when auto-login is off, so the view may never
        // receive onGetAutoLoginUser.
        if(ValroVanContext.isInitSucc()) {
            if (mUserManager.isAutoLogin(mContext)) {
                mAutoLoginView.onGetAutoLoginUser(mUserManager.getAutoLoginUser(mContext));
            }
        }
    }
}
