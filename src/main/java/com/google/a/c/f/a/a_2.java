package com.google.a.c.f.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy base: holds the remote binder and the interface descriptor written at the head
 * of every request.
 */
public class a_2 implements IInterface {
    private final IBinder c;
    private final String d;

    protected a_2(IBinder remote, String descriptor) {
        this.c = remote;
        this.d = descriptor;
    }

    /**
     * Sends a synchronous transaction and returns the reply, which the caller must recycle; data
     * is always recycled here.
     */
    protected final Parcel a(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            c.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    @Override
    public IBinder asBinder() {
        return c;
    }

    /**
     * Every request starts with the interface token so the remote side can check the descriptor.
     */
    protected final Parcel z() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(d);
        return parcel;
    }
}
