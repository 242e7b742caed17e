/*
 * Pairs the countdown, code-sent and registered callbacks of a mobile screen with a presenter that
 * sends login codes and rebinds views.
 */
package com.valrovan.official.contract;

public interface MobileRegistContract {

    interface View extends IBaseView {
        void regMobileSucc(String account, String password);

        void refeshSmsCountDown(int second);

        void smsCountDownFinish();

        void sendSmsSucc(String account);

        boolean isAgreeProto();
    }

    interface Presenter {
        void sendSmsCodeForLogin(String mobile);

        void refreshRegView(View view);

        /**
         * type is compared with the kind of the last code sent.
         */
        void checkSmsState(int type);
    }
}
