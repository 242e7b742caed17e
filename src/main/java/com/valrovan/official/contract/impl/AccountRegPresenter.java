/*
 * Registers an account and password. It checks the agreement box first, then each local rule on
 * the pair, and only then asks UserManager to register. The view gets either the first problem
 * found or the success. Nothing is sent when any check fails.
 */
package com.valrovan.official.contract.impl;

import android.content.Context;
import android.util.Pair;

import com.valrovan.official.contract.AccountRegContract;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.logic.UserManager;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.util.ResourcesUtil;

import java.util.List;

public class AccountRegPresenter implements AccountRegContract.Presenter {
    private Context mContext;
    private AccountRegContract.View mRegView;
    private UserManager mUserManager;

    public AccountRegPresenter(Context context, AccountRegContract.View view) {
        this.mContext = context;
        this.mRegView = view;
        this.mUserManager = UserManager.getInstance(context);
    }

    @Override
    public void regAccount(final String account, final String password) {
        // This is checked before the field rules, so an unticked box is reported even when the
        // fields are also wrong.
        if (!mRegView.isAgreeProto()) {
            mRegView.showError(mContext.getString(ResourcesUtil.get().getString("ln_ovs_regist_protocol_check")));
            return;
        }
        // Checks are read in list order, and the first failing one stops the rest, so at most one
        // error is shown.
        List<Pair<Boolean, String>> checks = mUserManager.checkAccountAndPwd(account, password);
        for (Pair<Boolean, String> check : checks) {
            if (!check.first) {
                mRegView.showError(check.second);
                return;
            }
        }
        mUserManager.doAccountReg(mContext, account, password, new IResponse<BaseResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ValroVanException e) {
                mRegView.showError(e.getMessage());
            }

            @Override
            public void onComplete(BaseResponse response) {
                // The view gets back the same account and password that were passed in, not values
                // taken from the response.
                mRegView.regAccountSucc(account, password);
            }
        });
    }
}
