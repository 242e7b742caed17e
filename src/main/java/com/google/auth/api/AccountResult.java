/*
 * Immutable pair of a Status and an Account returned for add-account requests; on failure
 * AccountCallback fills it with a failure status and a null account.
 */
package com.google.auth.api;

import android.accounts.Account;

import com.google.android.gms.common.api.Status;

final class AccountResult implements com.google.android.gms.auth.k.WorkAccountApi.AddAccountResult {
    private final Account account;
    private final Status status;

    public AccountResult(Status status, Account account) {
        this.status = status;
        this.account = account;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final Account getAccount() {
        return this.account;
    }
}
