package com.google.a.c.f.a;

import android.os.IBinder;
import android.os.IInterface;

public abstract class f extends b_2 implements e {
    /**
     * Returns null for a null binder, the local object if it implements e, otherwise a proxy.
     */
    public static e a(IBinder binder) {
        if (binder == null) {
            return null;
        }

        // A same-process binder returns its own object here, skipping parcel marshalling.
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (local instanceof e) {
            return (e) local;
        }

        return new g(binder);
    }
}
