/*
 * Pairs a screen that shows a code countdown in seconds and its end, a code sent for an email, and
 * a finished registration, and that reports whether the agreement is ticked, with the presenter
 * calls that drive it.
 */
package com.valrovan.official.contract;

public interface EmailRegistContract {

    interface View extends IBaseView {
        void refeshCodeCountDown(int second);

        void codeCountDownFinish();

        void sendCodeSucc(String email, boolean isReg);

        void regEmailSucc(String email, String password);

        boolean isAgreeProto();
    }

    interface Presenter {
        void checkCodeState(int type);

        void refreshCode();

        void refreshRegView(View view);

        void regEmail(String email, String code, String password);

        void sendCodeCode(String email, String type);
    }
}
