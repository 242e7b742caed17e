/*
 * Auth service contract: performProxyRequest sends a ProxyRequest and getToken asks for a token,
 * and both answer through the IAuthCallbacks passed in.
 */
package com.google.auth.api;

import android.os.IInterface;
import android.os.RemoteException;

public interface IAuthService extends IInterface {
    void performProxyRequest(IAuthCallbacks callbacks, com.google.android.gms.auth.l.h.ProxyRequest request) throws RemoteException;

    void getToken(IAuthCallbacks callbacks) throws RemoteException;
}
