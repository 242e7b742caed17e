package com.google.auth.api;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Binder client for the IAuthService, bound through the START action returned by D.
 */
public final class AuthServiceClient extends com.google.android.gms.common.internal.n {
    private final Bundle extras;

    public AuthServiceClient(Context context, Looper looper, com.google.android.gms.common.internal.h settings,
            com.google.android.gms.auth.l.c_2 options, com.google.android.gms.common.api.k.b_2 connectionCallbacks,
            com.google.android.gms.common.api.k.c_2 failureListener) {
        // 16 is passed to the superclass as this client's service id.
        super(context, looper, 16, settings, connectionCallbacks, failureListener);
        // Only null options are accepted; any options object fails at once.
        if (options != null) {
            throw new NoSuchMethodError();
        }
        this.extras = new Bundle();
    }

    @Override
    protected final IInterface a(IBinder iBinder) {
        // A null binder yields no interface.
        if (iBinder != null) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
            // A same-process binder is used directly, and any other binder is wrapped in a proxy.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IAuthService)) ? new AuthServiceProxy(iBinder) : (IAuthService)queryLocalInterface;
        }
        return null;
    }

    @Override
    public final boolean o() {
        com.google.android.gms.common.internal.h settings = G();
        return !TextUtils.isEmpty(settings.b()) && !settings.a(com.google.android.gms.auth.l.b_2.c).isEmpty();
    }

    @Override
    protected final Bundle x() {
        // The same empty Bundle is returned on every call.
        return this.extras;
    }

    @Override
    protected final String C() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    protected final String D() {
        return "com.google.android.gms.auth.service.START";
    }

    @Override
    public final int k() {
        // Minimum service version this client reports.
        return 12451000;
    }
}
