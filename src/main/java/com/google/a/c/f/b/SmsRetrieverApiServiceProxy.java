/*
 * Client side of the SMS retriever service. startSmsRetriever writes the callback as a binder
 * after the token and sends it through this package's BinderProxy, which returns no reply data.
 */
package com.google.a.c.f.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy of the SMS retriever service; writes the callback binder and sends transaction 1.
 */
public final class SmsRetrieverApiServiceProxy extends BinderProxy implements ISmsRetrieverApiService {
    SmsRetrieverApiServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
    }

    @Override
    public final void startSmsRetriever(ISmsRetrieverResultCallback callback) throws RemoteException {
        Parcel data = obtainData();
        com.google.auth.api.ParcelHelper.writeInterface(data, callback);
        sendTransaction(1, data);
    }
}
