/*
 * Client-side binder proxy for ICredentialSavingService that marshals savePassword into a
 * transaction on the remote binder.
 */
package com.google.a.c.f.c;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CredentialSavingServiceProxy extends BinderProxy implements ICredentialSavingService {

    CredentialSavingServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.auth.api.identity.internal.ICredentialSavingService");
    }

    @Override
    public final void savePassword(ISavePasswordCallback callback, com.google.android.gms.auth.l.f.SavePasswordRequest request) throws RemoteException {
        // Writes the callback binder before the request, under transaction code 2; the receiving
        // side must read them in that order.
        Parcel data = obtainData();
        com.google.auth.api.ParcelHelper.writeInterface(data, callback);
        com.google.auth.api.ParcelHelper.writeParcelable(data, request);
        sendTransaction(2, data);
    }
}
