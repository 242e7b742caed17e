/*
 * Follows the same execute path as AuthRequestOperation, but for calls whose result is a
 * SpatulaHeaderResult. The connected client is cast to AuthServiceClient, and its Context and
 * IAuthService go to runWithService. Failures become a TokenResult that holds only a status.
 */
package com.google.auth.api;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

abstract class AuthRequestOperationWithResult extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl {
    /**
     * Builds the failure result that both createFailedResult and TokenCallback use.
     */
    protected static com.google.android.gms.auth.l.h.ProxyApi.SpatulaHeaderResult createResult(Status status) {
        return new TokenResult(status);
    }

    public AuthRequestOperationWithResult(com.google.android.gms.common.api.GoogleApiClient client) {
        super(com.google.android.gms.auth.l.AuthProxy.API, client);
    }

    @Override
    protected void doExecute(com.google.android.gms.common.api.Api.Client client) throws RemoteException {
        // A client that is not an AuthServiceClient throws ClassCastException here, before
        // runWithService is reached.
        AuthServiceClient authServiceClient = (AuthServiceClient)client;
        runWithService(authServiceClient.getContext(), (IAuthService)authServiceClient.getService());
    }

    protected abstract void runWithService(Context context, IAuthService iAuthService) throws RemoteException;

    @Override
    protected com.google.android.gms.common.api.Result createFailedResult(Status status) {
        return createResult(status);
    }
}
