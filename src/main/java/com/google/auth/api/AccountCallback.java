/*
 * Turns the work-account service's add-account reply into an AccountResult and hands it to the
 * waiting AccountResultOperation through setResult.
 */
package com.google.auth.api;

import android.accounts.Account;

import com.google.android.gms.common.api.Status;

final class AccountCallback extends BaseAuthCallbacks {
    private final AccountResultOperation operation;

    AccountCallback(AccountResultOperation operation) {
        this.operation = operation;
    }

    @Override
    public final void onAccountAdded(Account account) {
        // A null account means the add failed, so the result carries
        // WorkAccountApiImpl.failureStatus together with the null account.
        Status status;
        if (account != null) {
            status = Status.RESULT_SUCCESS;
        } else {
            status = WorkAccountApiImpl.failureStatus;
        }
        this.operation.setResult(new AccountResult(status, account));
    }
}
