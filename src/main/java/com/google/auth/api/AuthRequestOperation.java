package com.google.auth.api;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Operation on the auth API whose result type is AuthResultImpl.
 */
abstract class AuthRequestOperation extends com.google.android.gms.common.api.internal.e.a_2 {
    public AuthRequestOperation(com.google.android.gms.common.api.k client) {
        super(com.google.android.gms.auth.l.b_2.c, client);
    }

    @Override
    protected void a(com.google.android.gms.common.api.a_2.b_2 client) throws RemoteException {
        AuthServiceClient authServiceClient = (AuthServiceClient)client;
        // Hands the subclass the client's context and bound service.
        runWithService(authServiceClient.w(), (IAuthService)authServiceClient.B());
    }

    protected abstract void runWithService(Context context, IAuthService iAuthService) throws RemoteException;

    @Override
    protected com.google.android.gms.common.api.t b(Status status) {
        return new AuthResultImpl(status);
    }
}
