package com.google.a.c.f.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy of the SMS retriever service; writes the callback binder and sends transaction 1.
 */
public final class f extends a_2 implements e {
    f(IBinder remote) {
        super(remote, "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
    }

    @Override
    public final void a(g callback) throws RemoteException {
        Parcel data = z();
        com.google.auth.api.ParcelHelper.writeInterface(data, callback);
        a(1, data);
    }
}
