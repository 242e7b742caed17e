/*
 * Served callback for begin-sign-in. On code 1 it reads a Status and then a BeginSignInResult from
 * the parcel, in that order, and passes both to onResult; other codes return false.
 */
package com.google.a.c.f.c;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class BeginSignInCallbackStub extends BinderStub implements IBeginSignInCallback {
    public BeginSignInCallbackStub() {
        super("com.google.android.gms.auth.api.identity.internal.IBeginSignInCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }

        onResult(com.google.auth.api.ParcelHelper.readParcelable(data, Status.CREATOR), com.google.auth.api.ParcelHelper.readParcelable(data, com.google.android.gms.auth.l.f.BeginSignInResult.CREATOR));
        return true;
    }
}
