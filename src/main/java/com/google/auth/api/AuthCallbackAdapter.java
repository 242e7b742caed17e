/*
 * Default IAuthCallbacks receiver whose two methods throw UnsupportedOperationException.
 * ConsentCallback overrides only onResult and TokenCallback only onToken, so each accepts one kind
 * of reply.
 */
package com.google.auth.api;

import android.os.RemoteException;

public class AuthCallbackAdapter extends AuthCallbacksStub {
    @Override
    public void onResult(com.google.android.gms.auth.l.h.ProxyResponse response) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onToken(String token) throws RemoteException {
        throw new UnsupportedOperationException();
    }
}
