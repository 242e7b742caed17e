package com.google.android.gms.host;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.function.Consumer;

/**
 * Part of the Google Play services stand-in (a host): a local binder that checks the interface token
 * of each transaction and answers it from what it carries; an unknown code is refused.
 */
abstract class PlayService extends Binder {
    private final String descriptor;

    PlayService(String descriptor) {
        this.descriptor = descriptor;
    }

    /** Answers one call; false when the code is not one of the service's calls. */
    abstract boolean answer(int code, Parcel data, Parcel reply) throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags);
        data.enforceInterface(descriptor);
        return answer(code, data, reply);
    }

    /** Reads a parcelable written as a flag int (0 for null) and its fields. */
    static <T> T read(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    static void write(Parcel parcel, Parcelable value) {
        parcel.writeInt(value == null ? 0 : 1);
        if (value != null) value.writeToParcel(parcel, 0);
    }

    /** Sends a transaction to a caller's callback binder. */
    static void callBack(IBinder callback, String descriptor, int code, Consumer<Parcel> body) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            body.accept(data);
            callback.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
