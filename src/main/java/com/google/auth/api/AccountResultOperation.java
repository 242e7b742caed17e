/*
 * Adds a work account through the binder service. doExecute receives the connected client, casts
 * it to WorkAccountClient and calls addWorkAccount with the account name and an AccountCallback
 * that completes this operation. On failure, createFailedResult supplies an AccountResult holding
 * the status and a null account.
 */
package com.google.auth.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Pending operation that asks the work-account service to add an account and ends with the account
 * it answers.
 */
final class AccountResultOperation extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl {
    private final String accountName;

    AccountResultOperation(com.google.android.gms.common.api.GoogleApiClient client, String accountName) {
        super(WorkAccountApiImpl.API, client);
        this.accountName = accountName;
    }

    @Override
    protected final void doExecute(com.google.android.gms.common.api.Api.Client client) throws RemoteException {
        ((com.google.android.gms.auth.k.IWorkAccountService) ((WorkAccountClient) client).getService()).addWorkAccount(new AccountCallback(this), this.accountName);
    }

    @Override
    protected final com.google.android.gms.common.api.Result createFailedResult(Status status) {
        return new AccountResult(status, null);
    }
}
