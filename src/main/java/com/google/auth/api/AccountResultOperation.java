package com.google.auth.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Pending operation that asks the work-account service to add an account and ends with the account
 * it answers.
 */
final class AccountResultOperation extends com.google.android.gms.common.api.internal.e.a_2 {
    private final String accountName;

    AccountResultOperation(com.google.android.gms.common.api.k client, String accountName) {
        super(WorkAccountApiImpl.API, client);
        this.accountName = accountName;
    }

    @Override
    protected final void a(com.google.android.gms.common.api.a_2.b_2 client) throws RemoteException {
        ((com.google.android.gms.auth.k.f) ((WorkAccountClient) client).B()).a(new AccountCallback(this), this.accountName);
    }

    @Override
    protected final com.google.android.gms.common.api.t b(Status status) {
        return new AccountResult(status, null);
    }
}
