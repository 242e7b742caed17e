package com.google.auth.api;

import android.accounts.Account;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Pending operation that sends an account to the work-account service and ends with a status-only
 * result.
 */
final class AccountOperation extends com.google.android.gms.common.api.internal.e.a_2 {
    private final Account account;

    AccountOperation(WorkAccountApiImpl workAccountApi, com.google.android.gms.common.api.a_2 api,
            com.google.android.gms.common.api.k client, Account account) {
        super(api, client);
        this.account = account;
    }

    @Override
    protected final void a(com.google.android.gms.common.api.a_2.b_2 client) throws RemoteException {
        ((com.google.android.gms.auth.k.f)((WorkAccountClient)client).B()).a(new AuthOperationCallback(this), this.account);
    }

    @Override
    protected final com.google.android.gms.common.api.t b(Status status) {
        return new StatusResultWrapper(status);
    }
}
