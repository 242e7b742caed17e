/*
 * Auto login in two steps: the presenter finds the saved user for the view, then logs that user
 * in.
 */
package com.valrovan.official.contract;

import com.valrovan.official.vo.UserBean;

public interface AutoLoginContract {

    interface View extends IBaseView {
        void onGetAutoLoginUser(UserBean user);

        void onLoginSuccess(UserBean user);
    }

    interface Presenter {
        void doAutoLogin();

        void tryGetAutoLoginUser();
    }
}
