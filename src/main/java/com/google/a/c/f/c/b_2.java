package com.google.a.c.f.c;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * Client for the service with id 223; options are turned into a bundle once, at construction.
 */
public final class b_2 extends com.google.android.gms.common.internal.GmsClient {
    private final Bundle L;

    public b_2(Context context, Looper looper, com.google.android.gms.auth.l.f.n options,
            com.google.android.gms.common.internal.ClientSettings settings,
            com.google.android.gms.common.api.internal.ConnectionCallbacks connectedListener,
            com.google.android.gms.common.api.internal.OnConnectionFailedListener failedListener) {
        super(context, looper, 223, settings, connectedListener, failedListener);
        // Options bundle kept for x(), sent when binding.
        this.L = options.a();
    }

    @Override
    @androidx.annotation.Nullable
    protected final IInterface createServiceInterface(IBinder binder) {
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
    public final com.google.android.gms.common.Feature[] getApiFeatures() {
        // Features this client declares, taken from y.h.
        return y.h;
    }

    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        return this.L;
    }

    @Override
    public final int getMinApkVersion() {
        // Minimum version number this client reports as required.
        return 17895000;
    }

    @Override
    @androidx.annotation.NonNull
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.identity.internal.ICredentialSavingService";
    }

    @Override
    @androidx.annotation.NonNull
    protected final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.identity.service.credentialsaving.START";
    }

    @Override
    protected final boolean getUseDynamicLookup() {
        return true;
    }
}
