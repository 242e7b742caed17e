/*
 * Pairs a screen that shows saved accounts in a dropdown, the last account or another login way
 * with a presenter that lists the accounts and logs in quickly.
 */
package com.valrovan.official.contract;

import com.valrovan.official.adapter.DropdownAdapter;
import com.valrovan.official.vo.UserBean;

public interface QuickLoginContract {

    interface View extends IBaseView {
        void showAccountList(DropdownAdapter adapter);

        void showLastAccount(UserBean user);

        void toOtherLogin();

        void onLoginSuccess(UserBean user);
    }

    interface Presenter {
        void getAccountList();

        UserBean getLastAccount();

        void quickLogin();
    }
}
