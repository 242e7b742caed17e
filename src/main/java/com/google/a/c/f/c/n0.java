package com.google.a.c.f.c;

import android.content.Context;
import android.os.RemoteException;

/**
 * Operation on the credentials Api: hands the subclass the client's context and bound service.
 */
abstract class n0 extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl {
    n0(com.google.android.gms.common.api.GoogleApiClient client) {
        super(com.google.android.gms.auth.l.Auth.CREDENTIALS_API, client);
    }

    @Override
    protected final void doExecute(com.google.android.gms.common.api.Api.Client client) throws RemoteException {
        p0 credentialsClient = (p0) client;
        a(credentialsClient.getContext(), (w0) credentialsClient.getService());
    }

    protected abstract void a(Context context, w0 service) throws RemoteException;
}
