/*
 * Pairs the callbacks of a reset screen with presenter calls that send an email code, reset with
 * that code and refresh the wait.
 */
package com.valrovan.official.contract;

public interface ForgetPasswordContract {

    interface View extends IBaseView {
        void smsCountDownFinish();

        /**
         * False when the shown presenter skipped sending because the wait for the same email is
         * still running.
         */
        void sendEmailSucc(boolean isReSend);

        void refeshSmsCountDown(int second);

        void sendSmsSucc();

        void resetSuccess(String account, String password);
    }

    interface Presenter {
        void sendEmailCode(String email, String type);

        void doEmailReset(String email, String code, String password);

        void refreshCode();
    }
}
