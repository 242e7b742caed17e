/*
 * Removes a work account. Once the client is connected, doExecute calls removeWorkAccount on the
 * bound service with an AuthOperationCallback, and that callback later completes this operation
 * with a StatusResultWrapper.
 */
package com.google.auth.api;

import android.accounts.Account;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

final class AccountOperation extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl {
    private final Account account;

    AccountOperation(WorkAccountApiImpl workAccountApi, com.google.android.gms.common.api.Api api,
            com.google.android.gms.common.api.GoogleApiClient client, Account account) {
        super(api, client);
        this.account = account;
    }

    /**
     * The client passed in must be a WorkAccountClient, and its service is cast to
     * IWorkAccountService, so a client of another type fails here with ClassCastException.
     */
    @Override
    protected final void doExecute(com.google.android.gms.common.api.Api.Client client) throws RemoteException {
        ((com.google.android.gms.auth.k.IWorkAccountService)((WorkAccountClient)client).getService()).removeWorkAccount(new AuthOperationCallback(this), this.account);
    }

    /**
     * Used when the call cannot run; the result carries only the failure status.
     */
    @Override
    protected final com.google.android.gms.common.api.Result createFailedResult(Status status) {
        return new StatusResultWrapper(status);
    }
}
