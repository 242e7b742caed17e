package com.google.a.c.f.b;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Callback stub: code 1 carries the Status the SMS retriever ended with.
 */
public abstract class h extends b_2 implements g {
    public h() {
        super("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback");
    }

    @Override
    protected final boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        d(com.google.auth.api.ParcelHelper.readParcelable(data, Status.CREATOR));
        return true;
    }
}
