/*
 * Shared base for the CredentialsApi operations. It is bound to Auth.CREDENTIALS_API, so the
 * GoogleApiClient routes each operation to that API's connected client.
 */
package com.google.a.c.f.c;

import android.content.Context;
import android.os.RemoteException;

/**
 * Operation on the credentials Api: hands the subclass the client's context and bound service.
 */
abstract class CredentialsOperation extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl {
    CredentialsOperation(com.google.android.gms.common.api.GoogleApiClient client) {
        super(com.google.android.gms.auth.l.Auth.CREDENTIALS_API, client);
    }

    @Override
    protected final void doExecute(com.google.android.gms.common.api.Api.Client client) throws RemoteException {
        // The casts assume the API's client is a CredentialsServiceClient whose bound service
        // implements ICredentialsService; otherwise a ClassCastException is thrown.
        CredentialsServiceClient credentialsClient = (CredentialsServiceClient) client;
        runWithService(credentialsClient.getContext(), (ICredentialsService) credentialsClient.getService());
    }

    protected abstract void runWithService(Context context, ICredentialsService service) throws RemoteException;
}
