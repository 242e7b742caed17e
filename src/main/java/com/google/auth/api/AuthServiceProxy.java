/*
 * Sending side of IAuthService. Each method fills a parcel with the callback binder and any
 * request, then sends it under a fixed transaction code.
 */
package com.google.auth.api;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AuthServiceProxy extends com.google.a.c.f.c.BinderProxy implements IAuthService {
    AuthServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.auth.api.internal.IAuthService");
    }

    @Override
    public final void performProxyRequest(IAuthCallbacks callbacks, com.google.android.gms.auth.l.h.ProxyRequest request) throws RemoteException {
        Parcel data = obtainData();
        // The callback is written first and the request second. The receiving service must read
        // them in this order, and codes 1 and 3 must match its dispatch.
        ParcelHelper.writeInterface(data, callbacks);
        ParcelHelper.writeParcelable(data, request);
        sendTransaction(1, data);
    }

    @Override
    public final void getToken(IAuthCallbacks callbacks) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, callbacks);
        sendTransaction(3, data);
    }
}
