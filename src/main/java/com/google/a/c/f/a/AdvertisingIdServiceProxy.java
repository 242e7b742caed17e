/*
 * Client side of the advertising-id Binder interface. Each method starts a parcel with the
 * interface token, sends one transaction code, reads the result from the reply and recycles it.
 * getId uses code 1, isLimitAdTrackingEnabled code 2 and e code 6.
 */
package com.google.a.c.f.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends BinderProxy implements IAdvertisingIdService {
    AdvertisingIdServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean isLimitAdTrackingEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        // the argument is not sent; true is always written
        com.google.auth.api.ParcelHelper.writeBoolean(data, true);
        // sendTransaction has already checked the reply for a remote exception, so only the result
        // is left to read.
        Parcel reply = sendTransaction(2, data);
        boolean result = com.google.auth.api.ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean e() throws RemoteException {
        Parcel data = obtainData();
        Parcel reply = sendTransaction(6, data);
        boolean result = com.google.auth.api.ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel data = obtainData();
        Parcel reply = sendTransaction(1, data);
        String result = reply.readString();
        reply.recycle();
        return result;
    }
}
