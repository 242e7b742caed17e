package com.google.a.c.f.c;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * Client for the service with id 223; options are turned into a bundle once, at construction.
 */
public final class b_2 extends com.google.android.gms.common.internal.n {
    private final Bundle L;

    public b_2(Context context, Looper looper, com.google.android.gms.auth.l.f.n options,
            com.google.android.gms.common.internal.h settings,
            com.google.android.gms.common.api.internal.f connectedListener,
            com.google.android.gms.common.api.internal.p failedListener) {
        super(context, looper, 223, settings, connectedListener, failedListener);
        // Options bundle kept for x(), sent when binding.
        this.L = options.a();
    }

    @Override
    @androidx.annotation.i0
    protected final IInterface a(IBinder binder) {
        if (binder == null) {
            return null;
        }

        IInterface local = binder.queryLocalInterface("com.google.android.gms.auth.api.identity.internal.ICredentialSavingService");
        // Same-process objects of type c_2 are used directly; otherwise a proxy wraps the binder.
        if (local instanceof c_2) {
            return (c_2) local;
        }

        return new f(binder);
    }

    @Override
    public final com.google.android.gms.common.d_2[] v() {
        // Features this client declares, taken from y.h.
        return y.h;
    }

    @Override
    protected final Bundle x() {
        return this.L;
    }

    @Override
    public final int k() {
        // Minimum version number this client reports as required.
        return 17895000;
    }

    @Override
    @androidx.annotation.h0
    protected final String C() {
        return "com.google.android.gms.auth.api.identity.internal.ICredentialSavingService";
    }

    @Override
    @androidx.annotation.h0
    protected final String D() {
        return "com.google.android.gms.auth.api.identity.service.credentialsaving.START";
    }

    @Override
    protected final boolean F() {
        return true;
    }
}
