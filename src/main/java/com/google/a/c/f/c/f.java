package com.google.a.c.f.c;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy; the callback is written before the request, matching the order the service expects.
 */
public final class f extends c0 implements c_2 {

    f(IBinder remote) {
        super(remote, "com.google.android.gms.auth.api.identity.internal.ICredentialSavingService");
    }

    @Override
    public final void a(g callback, com.google.android.gms.auth.l.f.f request) throws RemoteException {
        Parcel data = e();
        com.google.auth.api.ParcelHelper.writeInterface(data, callback);
        com.google.auth.api.ParcelHelper.writeParcelable(data, request);
        // Transaction 2 of the service.
        a(2, data);
    }
}
