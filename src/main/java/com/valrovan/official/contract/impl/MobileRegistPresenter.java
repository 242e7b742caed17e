/*
 * Sends login SMS codes and drives the shared 60-second wait through one presenter for the whole
 * process. Because getInstance keeps the first view and context, a returning screen must call
 * refreshRegView before its other calls, and checkSmsState to pick up a wait that is still
 * running. The kind of the last code is static and is set only after a send succeeds.
 */
package com.valrovan.official.contract.impl;

import android.content.Context;

import com.valrovan.official.contract.MobileRegistContract;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.logic.SmsCountdownManager;
import com.valrovan.official.logic.UserManager;
import com.valrovan.official.rx.IResponse;

public class MobileRegistPresenter implements MobileRegistContract.Presenter {
    /** The kind of the last code sent (1 login). */
    private static int mLastSmsCodeType;
    private static MobileRegistPresenter sInstance;

    private Context mContext;
    private MobileRegistContract.View mView;
    private UserManager mUserManager;
    private SmsCountdownManager mSmsManager;

    private SmsCountdownManager.CountdownListener mCountdownListener = new SmsCountdownManager.CountdownListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            mView.refeshSmsCountDown((int) millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            mView.smsCountDownFinish();
        }
    };

    /**
     * The arguments are used only on the first call; later calls get the same presenter, still
     * bound to the earlier view.
     */
    public static MobileRegistPresenter getInstance(Context context, MobileRegistContract.View view) {
        if (sInstance == null) {
            sInstance = new MobileRegistPresenter(context, view);
        }
        return sInstance;
    }

    private MobileRegistPresenter(Context context, MobileRegistContract.View view) {
        this.mContext = context;
        this.mView = view;
        this.mUserManager = UserManager.getInstance(context);
        this.mSmsManager = SmsCountdownManager.getInstance();
    }

    @Override
    public void refreshRegView(MobileRegistContract.View view) {
        this.mView = view;
        // The context follows the view only when the view is itself a Context; otherwise the old
        // context stays.
        if (view instanceof Context) this.mContext = (Context) view;
    }

    @Override
    public void checkSmsState(int type) {
        // A running wait of the same kind is shown at once (for example, 42300 ms left shows 42),
        // and later ticks go to this listener. A running wait of another kind leaves the view
        // untouched.
        if (!mSmsManager.isFinished() && type == mLastSmsCodeType) {
            mView.refeshSmsCountDown((int) mSmsManager.getTimeLeft() / 1000);
            mSmsManager.setCountdownListener(mCountdownListener);
        } else if (mSmsManager.isFinished()) {
            mView.smsCountDownFinish();
        }
    }

    @Override
    public void sendSmsCodeForLogin(final String mobile) {
        mUserManager.sendSmsCodeForLogin(mContext, mobile, new IResponse<BaseResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ValroVanException e) {
                mView.showError(e.getMessage());
            }

            @Override
            public void onComplete(BaseResponse response) {
                // Recorded only on success, so after a failed send checkSmsState still compares
                // with the earlier kind.
                mLastSmsCodeType = 1;
                mView.sendSmsSucc(mobile);
                mSmsManager.setCountdownListener(mCountdownListener);
                mSmsManager.start();
            }
        });
    }
}
