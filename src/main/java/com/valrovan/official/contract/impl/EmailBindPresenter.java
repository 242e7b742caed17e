/*
 * Binds an email to the current account. It validates the address, sends a verification code, then
 * checks the code and submits both. A shared SmsCountdownManager singleton times the resend
 * countdown and feeds ticks back to the view through a single listener.
 */
package com.valrovan.official.contract.impl;

import android.content.Context;
import android.util.Pair;

import com.valrovan.official.contract.EmailBindContract;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.logic.SmsCountdownManager;
import com.valrovan.official.logic.UserManager;
import com.valrovan.official.rx.IResponse;

public class EmailBindPresenter implements EmailBindContract.Presenter{
    private UserManager mUserManager;
    private SmsCountdownManager mSmsManager;

    private EmailBindContract.View mBindView;
    private Context mContext;

    /** 邮箱绑定的倒计时相关业务逻辑 */
    private SmsCountdownManager.CountdownListener mCountdownListener = new SmsCountdownManager.CountdownListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            mBindView.refreshEmailCountDown((int) millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            mBindView.smsCountDownFinish();
        }
    };

    public EmailBindPresenter(Context context, EmailBindContract.View bindView) {
        mContext = context;
        mBindView = bindView;

        mUserManager = UserManager.getInstance(context);
        mSmsManager = SmsCountdownManager.getInstance();
    }

    @Override
    public void bindEmail(final String email,final String authCode) {
        // Both checks return a Pair of pass flag and message. The first failure shows its message,
        // and no request is made.
        Pair<Boolean, String> valid = mUserManager.checkEmailValid(email);
        if(!valid.first){
            mBindView.showError(valid.second);
            return;
        }
        Pair<Boolean, String> authCodeValid = mUserManager.checkEmailAuthCode(authCode);
        if (!authCodeValid.first) {
            mBindView.showError(authCodeValid.second);
            return;
        }
        mUserManager.bindEmail(mContext, email, authCode, new IResponse<BaseResponse>() {
            @Override
            public void onStart() {}

            @Override
            public void onError(ValroVanException e) {
                mBindView.showError(e.getMessage());
            }

            @Override
            public void onComplete(BaseResponse response) {
                mBindView.bindSuccess(email);
            }
        });
    }

    @Override
    public void checkEmailState() {
        // When a countdown is still running, for example from an earlier screen, this restores the
        // "code sent" state, shows the remaining seconds (42300 ms becomes 42), and re-attaches
        // the listener so ticks reach this view.
        if(mSmsManager.isFinished()){
            return;
        }
        mBindView.sendEmailCodeSuccess();
        mBindView.refreshEmailCountDown((int) mSmsManager.getTimeLeft() / 1000);
        mSmsManager.setCountdownListener(mCountdownListener);
    }

    @Override
    public void sendEmailCode(final String email) {
        Pair<Boolean, String> valid = mUserManager.checkEmailValid(email);
        if(!valid.first){
            mBindView.showError(valid.second);
            return;
        }
        mUserManager.sendEmailCodeForBind(mContext, email, new IResponse<BaseResponse>() {
            @Override
            public void onStart() {}

            @Override
            public void onError(ValroVanException e) {
                mBindView.showError(e.getMessage());
            }

            @Override
            public void onComplete(BaseResponse response) {
                // The countdown starts only after the server confirms the send. A failed send
                // leaves any timer as it was.
                mBindView.sendEmailCodeSuccess();
                mSmsManager.setCountdownListener(mCountdownListener);
                mSmsManager.start();
            }
        });
    }
}
