/*
 * Email binding: the presenter checks state, sends a code and binds. The view shows each countdown
 * second, its end, the code sent, and the bound email.
 */
package com.valrovan.official.contract;

public interface EmailBindContract {

    interface View extends IBaseView {
        void refreshEmailCountDown(int second);

        void smsCountDownFinish();

        void sendEmailCodeSuccess();

        void bindSuccess(String email);
    }

    interface Presenter {
        void bindEmail(String email, String code);

        void checkEmailState();

        void sendEmailCode(String email);
    }
}
