/*
 * Lets the user pick a saved account and log in with it through the auto-login request.
 * mCurrentAccount holds the selection. The dropdown's select sets it, while getLastAccount resets
 * it to the last-logged-in user. quickLogin sends whatever is held at that moment.
 */
package com.valrovan.official.contract.impl;

import android.content.Context;

import com.valrovan.official.adapter.DropdownAdapter;
import com.valrovan.official.contract.QuickLoginContract;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.logic.UserManager;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.vo.UserBean;

import java.util.List;

public class QuickLoginPresenter implements QuickLoginContract.Presenter{
    private Context mContext;
    private QuickLoginContract.View mQuickLoginView;
    private UserManager mUserManager;
    private UserBean mCurrentAccount;

    public QuickLoginPresenter(Context context, QuickLoginContract.View view) {
        mContext = context;
        mQuickLoginView = view;
        mUserManager = UserManager.getInstance(context);
    }

    @Override
    public void getAccountList() {
        List<UserBean> userBeanList = mUserManager.findAllUser();
        // Choices made in the dropdown come back through the listener. Selecting an account makes
        // it the current one, while adding, closing and removal affect it as the callbacks below
        // describe.
        mQuickLoginView.showAccountList(new DropdownAdapter(userBeanList, mContext, new DropdownAdapter.SelectListener() {
            @Override
            public void select(UserBean userBean) {
                mCurrentAccount = userBean;
                mQuickLoginView.showLastAccount(mCurrentAccount);
            }

            @Override
            public void addAccount() {
                // Resets the current account to the last login user before switching to the other
                // login screen.
                mQuickLoginView.showLastAccount(getLastAccount());
                mQuickLoginView.toOtherLogin();
            }

            @Override
            public void removeAccount(UserBean userBean) {
                // Deletes the saved record but does not clear mCurrentAccount, even if it was the
                // removed account.
                mUserManager.delUser(userBean.getAccount());
            }

            @Override
            public void finish() {
                mQuickLoginView.showLastAccount(getLastAccount());
            }
        }));
    }

    @Override
    public UserBean getLastAccount() {
       // Besides returning the last login user, this overwrites the current selection, which may
       // set it to null.
       mCurrentAccount =  mUserManager.getLastLoginUser(mContext);
        return mCurrentAccount;
    }

    @Override
    public void quickLogin() {
        // With no account held, the call returns without notifying the view.
        if(mCurrentAccount!=null){
            mUserManager.doAutoLogin(mContext, mCurrentAccount, new IResponse<UserBean>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onError(ValroVanException e) {
                    mQuickLoginView.showError(e.getMessage());
                }

                @Override
                public void onComplete(UserBean userBean) {
                    mQuickLoginView.onLoginSuccess(userBean);
                }
            });
        }
    }
}
