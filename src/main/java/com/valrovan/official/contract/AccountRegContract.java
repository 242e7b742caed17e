/*
 * The two sides of account registration: the presenter registers, and the view reports success and
 * protocol agreement.
 */
package com.valrovan.official.contract;

public interface AccountRegContract {

    interface View extends IBaseView {
        void regAccountSucc(String account, String password);

        boolean isAgreeProto();
    }

    interface Presenter {
        void regAccount(String account, String password);
    }
}
