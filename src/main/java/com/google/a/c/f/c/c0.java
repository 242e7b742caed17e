package com.google.a.c.f.c;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy base for calls with no reply value; data and reply are always recycled.
 */
public class c0 implements IInterface {
    private final IBinder c;
    private final String d;

    protected c0(IBinder remote, String descriptor) {
        this.c = remote;
        this.d = descriptor;
    }

    protected final void a(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            c.transact(code, data, reply, 0);
            // Rethrows an exception the remote side wrote.
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return c;
    }

    protected final Parcel e() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(d);
        return parcel;
    }
}
