package com.google.a.c.f.b;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy base for calls that return nothing; both parcels are recycled in every case.
 */
public class a_2 implements IInterface {
    private final IBinder c;
    private final String d;

    protected a_2(IBinder remote, String descriptor) {
        this.c = remote;
        this.d = descriptor;
    }

    /**
     * The code argument is ignored.
     */
    protected final void a(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // every call goes out as transaction 1, whatever the code
            c.transact(1, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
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

    protected final Parcel z() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(d);
        return parcel;
    }
}
