/*
 * Serves the result callback. The base stub checks the token, then code 1 is read as a Status and
 * passed to onResult; any other code is left unhandled by returning false.
 */
package com.google.a.c.f.b;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Callback stub: code 1 carries the Status the SMS retriever ended with.
 */
public abstract class SmsRetrieverResultCallbackStub extends BinderStub implements ISmsRetrieverResultCallback {
    public SmsRetrieverResultCallbackStub() {
        super("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onResult(com.google.auth.api.ParcelHelper.readParcelable(data, Status.CREATOR));
        return true;
    }
}
