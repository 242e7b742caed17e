/*
 * Registers an account by email in two steps: send a code to the address, then submit the address,
 * code and password. The send is guarded by a countdown on the shared SmsCountdownManager. The
 * last email and code type are stored in static fields, so they outlive any one presenter.
 * getInstance caches the first presenter it creates, and later screens attach through
 * refreshRegView.
 */
package com.valrovan.official.contract.impl;

import android.content.Context;

import com.valrovan.official.contract.EmailRegistContract;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.logic.SmsCountdownManager;
import com.valrovan.official.logic.UserManager;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.util.ResourcesUtil;

public class EmailRegistPresenter implements EmailRegistContract.Presenter{
    /** 注册的标识 */
    public static final int EMAIL_CODE_TYPE_REG = 0x04;

    private static EmailRegistPresenter sInstance;

    private UserManager mUserManager;
    private SmsCountdownManager mSmsManager;
    private Context mContext;

    private EmailRegistContract.View mRegView;
    /**
     * Static, so they are shared by every instance. mLastSmsCodeType stays 0 until the first
     * successful send.
     */
    private static String mEmail;
    private static int mLastSmsCodeType;

    /** 用于处理验证码的倒计时 */
    private SmsCountdownManager.CountdownListener mCountdownListener = new SmsCountdownManager.CountdownListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            mRegView.refeshCodeCountDown((int)millisUntilFinished/1000);
        }

        @Override
        public void onFinish() {
            mRegView.codeCountDownFinish();
        }
    };

    /**
     * Only the first call's context and view are used. Later calls return that cached instance and
     * ignore their arguments, so a new view must be attached with refreshRegView.
     */
    public static EmailRegistPresenter getInstance(Context context, EmailRegistContract.View view) {
        if (sInstance == null) {
            sInstance = new EmailRegistPresenter(context, view);
        }
        return sInstance;
    }

    public EmailRegistPresenter(Context context, EmailRegistContract.View view) {
        this.mContext = context;
        this.mRegView = view;
        this.mUserManager = UserManager.getInstance(context);
        mSmsManager = SmsCountdownManager.getInstance();
    }

    @Override
    public void checkCodeState(int codeType) {
        // Resumes the countdown only when it is still running and was started for the same code
        // type. A running countdown for another type shows neither the countdown nor the finished
        // state.
        if(!mSmsManager.isFinished() && codeType == mLastSmsCodeType){
            mRegView.refeshCodeCountDown((int)mSmsManager.getTimeLeft()/1000);
            mSmsManager.setCountdownListener(mCountdownListener);
            return;
        }

        if(mSmsManager.isFinished()){
            mRegView.codeCountDownFinish();
        }
    }

    @Override
    public void refreshCode() {
        if(mSmsManager.isFinished()){
            //验证码倒计时已结束，需要重新获取
            mRegView.codeCountDownFinish();
        }else{
            // While the countdown runs, this only calls reset on the manager. Once it has
            // finished, the view is told to allow a new request.
            mSmsManager.reset();
        }
    }

    @Override
    public void refreshRegView(EmailRegistContract.View view) {
        this.mRegView = view;
    }

    @Override
    public void regEmail(final String email,String code, final String upass) {
        // The protocol agreement is checked before anything else. Without it, the localized
        // message under "ln_ovs_regist_protocol_check" is shown and no request is sent.
        if (!mRegView.isAgreeProto()) {
            mRegView.showError(mContext.getString(ResourcesUtil.get().getString("ln_ovs_regist_protocol_check")));
            return;
        }
        mUserManager.doEmailRegister(mContext, email, code, upass, new IResponse<BaseResponse>() {
            @Override
            public void onStart() {}

            @Override
            public void onError(ValroVanException e) {
                mRegView.showError(e.getMessage());
            }

            @Override
            public void onComplete(BaseResponse response) {
                mRegView.regEmailSucc(email, upass);
            }
        });
    }

    @Override
    public void sendCodeCode(final String email, final String code) {
        // Sending again to the same email while its countdown runs makes no request and reports
        // success with the current countdown. isFinished() is false in this branch.
        if(!mSmsManager.isFinished() && mEmail != null && mEmail.equals(email)){
            mRegView.sendCodeSucc(mEmail, mSmsManager.isFinished());
            return;
        }
        mUserManager.sendEmailCode(mContext, email, code, new IResponse<BaseResponse>() {
            @Override
            public void onStart() {}

            @Override
            public void onError(ValroVanException e) {
                mRegView.showError(e.getMessage());
            }

            @Override
            public void onComplete(BaseResponse response) {
                // The email and code type are recorded only on server success, so a failed send
                // does not change the resend guard.
                mEmail = email;
                mLastSmsCodeType = EMAIL_CODE_TYPE_REG;
                mRegView.sendCodeSucc(mEmail, true);
                mSmsManager.setCountdownListener(mCountdownListener);
                mSmsManager.start();
            }
        });
    }
}
