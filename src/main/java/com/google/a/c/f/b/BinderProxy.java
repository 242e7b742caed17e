/*
 * Base for the proxies in this package. obtainData starts a parcel with the descriptor token, and
 * sendTransaction sends it, rethrows a remote exception and recycles both parcels, so no reply
 * data reaches the caller.
 */
package com.google.a.c.f.b;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    protected final void sendTransaction(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // every call goes out as transaction 1, whatever the code
            remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            // Both parcels are recycled even when the call throws, so callers must not touch data
            // afterwards.
            reply.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected final Parcel obtainData() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }
}
