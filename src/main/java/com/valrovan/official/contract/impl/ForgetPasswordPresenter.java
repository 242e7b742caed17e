/*
 * Runs a password reset by email code. It validates the email and sends a code, unless the shared
 * 60-second wait for that same email is still running, and starts that wait when the send
 * succeeds. For the reset it validates the email, the code and the password before asking
 * UserManager. The email that owns the running wait is kept in a static field, so it outlives one
 * presenter. Errors from the checks or from the server reach the view as text.
 */
package com.valrovan.official.contract.impl;

import android.content.Context;
import android.util.Pair;

import com.valrovan.official.contract.ForgetPasswordContract;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.logic.SmsCountdownManager;
import com.valrovan.official.logic.UserManager;
import com.valrovan.official.rx.IResponse;

public class ForgetPasswordPresenter implements ForgetPasswordContract.Presenter {
    private Context mContext;
    private ForgetPasswordContract.View mView;
    private UserManager mUserManager;
    private SmsCountdownManager mSmsManager;
    /**
     * Because this is static, a new presenter for a recreated screen still knows the email of the
     * running wait; it is set only after a send succeeds.
     */
    private static String mEmail;

    private SmsCountdownManager.CountdownListener mCountdownListener = new SmsCountdownManager.CountdownListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            // The cast applies before the division, so 59400 ms becomes 59 seconds.
            mView.refeshSmsCountDown((int) millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            mView.smsCountDownFinish();
        }
    };

    public ForgetPasswordPresenter(Context context, ForgetPasswordContract.View view) {
        this.mContext = context;
        this.mView = view;
        this.mUserManager = UserManager.getInstance(context);
        this.mSmsManager = SmsCountdownManager.getInstance();
    }

    @Override
    public void sendEmailCode(final String email, String type) {
        Pair<Boolean, String> valid = mUserManager.checkEmailValid(email);
        if (!valid.first) {
            mView.showError(valid.second);
            return;
        }
        // A running wait for a different email does not block the send: the code goes out and
        // start restarts the wait for the new address.
        if (!mSmsManager.isFinished() && email.equals(mEmail)) {
            // No request is made here; false tells the view that nothing was resent.
            mView.sendEmailSucc(false);
            return;
        }
        mUserManager.sendEmailCode(mContext, email, type, new IResponse<BaseResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ValroVanException e) {
                mView.showError(e.getMessage());
            }

            @Override
            public void onComplete(BaseResponse response) {
                mEmail = email;
                mView.sendEmailSucc(true);
                // The countdown manager is shared, so this listener replaces whichever screen
                // listened before. It is set before start so that the first tick reaches this
                // view.
                mSmsManager.setCountdownListener(mCountdownListener);
                mSmsManager.start();
            }
        });
    }

    @Override
    public void doEmailReset(final String email, String code, final String password) {
        // Email, code and password are checked in that order, and only the first failure is shown.
        Pair<Boolean, String> valid = mUserManager.checkEmailValid(email);
        if (!valid.first) {
            mView.showError(valid.second);
            return;
        }
        Pair<Boolean, String> codeValid = mUserManager.checkEmailAuthCode(code);
        if (!codeValid.first) {
            mView.showError(codeValid.second);
            return;
        }
        Pair<Boolean, String> pswValid = mUserManager.checkPassword(password);
        if (!pswValid.first) {
            mView.showError(pswValid.second);
            return;
        }
        mUserManager.doEmailFindPsw(mContext, email, code, password, new IResponse<BaseResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ValroVanException e) {
                mView.showError(e.getMessage());
            }

            @Override
            public void onComplete(BaseResponse response) {
                mView.resetSuccess(email, password);
            }
        });
    }

    @Override
    public void refreshCode() {
        // When the wait is over, the view is told so. Otherwise reset cancels the wait without
        // calling onFinish, so the view hears nothing, and the next send goes out for any email.
        if (mSmsManager.isFinished()) {
            mView.smsCountDownFinish();
        } else {
            mSmsManager.reset();
        }
    }
}
