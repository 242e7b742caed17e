/*
 * Receiving side of the save-password callback binder; subclasses, such as the one in
 * SavePasswordCall, implement onResult.
 */
package com.google.a.c.f.c;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class SavePasswordCallbackStub extends BinderStub implements ISavePasswordCallback {
    public SavePasswordCallbackStub() {
        super("com.google.android.gms.auth.api.identity.internal.ISavePasswordCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }

        // Reads the Status first and the SavePasswordResult second; this must match the order in
        // which the sender writes them.
        onResult(com.google.auth.api.ParcelHelper.readParcelable(data, Status.CREATOR), com.google.auth.api.ParcelHelper.readParcelable(data, com.google.android.gms.auth.l.f.SavePasswordResult.CREATOR));
        return true;
    }
}
