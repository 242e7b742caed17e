/*
 * Connection-level client for the credential-saving service, built by
 * CredentialSavingClientBuilder. The GmsClient base binds using the start action and descriptor
 * given here, sends the stored options bundle with the bind, and turns the returned binder into an
 * ICredentialSavingService through createServiceInterface. SavePasswordCall later casts
 * getService() to that interface.
 */
package com.google.a.c.f.c;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class CredentialSavingServiceClient extends com.google.android.gms.common.internal.GmsClient {
    private final Bundle extras;

    public CredentialSavingServiceClient(Context context, Looper looper, com.google.android.gms.auth.l.f.CredentialSavingOptions options,
            com.google.android.gms.common.internal.ClientSettings settings,
            com.google.android.gms.common.api.internal.ConnectionCallbacks connectedListener,
            com.google.android.gms.common.api.internal.OnConnectionFailedListener failedListener) {
        // 223 is the service id this client hands to GmsClient.
        super(context, looper, 223, settings, connectedListener, failedListener);
        // Options bundle kept for getGetServiceRequestExtraArgs(), sent when binding.
        this.extras = options.toBundle();
    }

    @Override
    @androidx.annotation.Nullable
    protected final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields a null interface rather than a proxy around nothing.
        if (binder == null) {
            return null;
        }

        IInterface local = binder.queryLocalInterface("com.google.android.gms.auth.api.identity.internal.ICredentialSavingService");
        // Same-process objects of type ICredentialSavingService are used directly; otherwise a proxy wraps the binder.
        if (local instanceof ICredentialSavingService) {
            return local;
        }

        return new CredentialSavingServiceProxy(binder);
    }

    @Override
    public final com.google.android.gms.common.Feature[] getApiFeatures() {
        // Features this client declares, taken from IdentityFeatures.ALL_FEATURES.
        return IdentityFeatures.ALL_FEATURES;
    }

    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        return this.extras;
    }

    @Override
    public final int getMinApkVersion() {
        // Minimum Play services APK version this client declares for connecting.
        return 17895000;
    }

    @Override
    @androidx.annotation.NonNull
    protected final String getServiceDescriptor() {
        // Must equal the string queried in createServiceInterface, or the same-process check there
        // would never match.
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
