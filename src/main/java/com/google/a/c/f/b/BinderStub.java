/*
 * Base for Binder objects served to a remote side. The constructor attaches the object under its
 * descriptor, and onTransact checks the interface token of each call code before handing the call
 * to dispatchTransaction. Subclasses override dispatchTransaction, which returns false by default.
 */
package com.google.a.c.f.b;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    @SuppressWarnings("unused")
    private static d_2 c;

    protected BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // Codes above LAST_CALL_TRANSACTION (0xFFFFFF) are system transactions, passed to Binder.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // enforceInterface throws SecurityException when the token does not match this
            // descriptor, so such a call never reaches dispatchTransaction.
            data.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }
        if (handled) {
            return true;
        }
        return dispatchTransaction(code, data, reply, flags);
    }
}
