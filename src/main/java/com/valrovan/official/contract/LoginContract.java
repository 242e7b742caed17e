/*
 * Pairs a login screen, told of success separately for email logins, with a presenter that logs in
 * by email code, Facebook token, Google, guest, saved user, SMS or token, and reads or removes
 * saved login records.
 */
package com.valrovan.official.contract;

import android.app.Activity;

import com.valrovan.official.vo.UserBean;

import java.util.List;

public interface LoginContract {

    interface View extends IBaseView {
        void onLoginSuccess(UserBean user);

        void onEmailLoginSuccess(UserBean user);
    }

    interface Presenter {
        void doEmailCodeLogin(String email, String code);

        void doFaceBookLogin(Activity activity, String accessToken);

        void doGoogleLogin(Activity activity);

        void doGuestLogin();

        void doLogin(UserBean user);

        void doSmsLogin(UserBean user);

        void doTokenLogin(UserBean user);

        UserBean getLastUser();

        List<UserBean> getLoginRecord();

        void removeLoginRecord(String account);
    }
}
