package com.google.auth.api;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IAuthService; writes the callbacks binder first and then the arguments.
 */
public final class AuthServiceProxy extends com.google.a.c.f.c.c0 implements IAuthService {
    AuthServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.api.internal.IAuthService");
    }

    @Override
    public final void connectWithRequest(IAuthCallbacks callbacks, com.google.android.gms.auth.l.h.ProxyRequest request) throws RemoteException {
        Parcel data = e();
        ParcelHelper.writeInterface(data, callbacks);
        ParcelHelper.writeParcelable(data, request);
        // Transaction code 1 carries a request.
        a(1, data);
    }

    @Override
    public final void connect(IAuthCallbacks callbacks) throws RemoteException {
        Parcel data = e();
        ParcelHelper.writeInterface(data, callbacks);
        // Code 3 has no request payload; code 2 is not used by this proxy.
        a(3, data);
    }
}
