package com.google.a.c.f.c;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Callback stub: code 1 carries a Status then a save result.
 */
public abstract class j extends b0 implements g {
    public j() {
        super("com.google.android.gms.auth.api.identity.internal.ISavePasswordCallback");
    }

    @Override
    protected final boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }

        a(com.google.auth.api.ParcelHelper.readParcelable(data, Status.CREATOR), com.google.auth.api.ParcelHelper.readParcelable(data, com.google.android.gms.auth.l.f.g.CREATOR));
        return true;
    }
}
