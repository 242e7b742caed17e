package com.google.a.c.f.a;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Only the static asInterface is meant for use; the inherited binder methods throw
 * NoSuchMethodError.
 */
public abstract class AdvertisingIdServiceStub extends BinderStub implements IAdvertisingIdService {
    /**
     * Returns null for a null binder, the local object if it implements IAdvertisingIdService, otherwise a proxy.
     */
    public static IAdvertisingIdService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }

        // A same-process binder returns its own object here, skipping parcel marshalling.
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (local instanceof IAdvertisingIdService) {
            return (IAdvertisingIdService) local;
        }

        // The proxy sends each call across the binder under the same descriptor.
        return new AdvertisingIdServiceProxy(binder);
    }
}
