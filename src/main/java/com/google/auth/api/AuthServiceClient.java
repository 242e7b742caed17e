/*
 * Connects to the auth service for AuthProxy.API. GmsClient binds with the start action and the
 * descriptor, then createServiceInterface turns the binder into the IAuthService that
 * AuthRequestOperation and AuthRequestOperationWithResult call. requiresSignIn decides from the
 * client settings whether an account is needed.
 */
package com.google.auth.api;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Binder client for the IAuthService, bound through the START action returned by getStartServiceAction.
 */
public final class AuthServiceClient extends com.google.android.gms.common.internal.GmsClient {
    private final Bundle extras;

    public AuthServiceClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings,
            com.google.android.gms.auth.l.AuthProxyOptions options, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failureListener) {
        super(context, looper, 16, settings, connectionCallbacks, failureListener);
        // Any non-null AuthProxyOptions throws NoSuchMethodError, so only a null options value can
        // be used.
        if (options != null) {
            throw new NoSuchMethodError();
        }
        // One empty Bundle is created here and the same instance is returned by every
        // getGetServiceRequestExtraArgs call.
        this.extras = new Bundle();
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        if (binder != null) {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
            // A same-process IAuthService is returned as is. Any other binder, or a local object
            // of another type, is wrapped in an AuthServiceProxy that sends transactions. A null
            // binder gives null.
            return (local == null || !(local instanceof IAuthService)) ? new AuthServiceProxy(binder) : local;
        }
        return null;
    }

    @Override
    public final boolean requiresSignIn() {
        com.google.android.gms.common.internal.ClientSettings settings = getClientSettings();
        // Sign-in is required only when an account name is set and AuthProxy.API has scopes. For
        // example, an empty account name gives false whatever the scopes are.
        return !TextUtils.isEmpty(settings.getAccountName()) && !settings.getApplicableScopes(com.google.android.gms.auth.l.AuthProxy.API).isEmpty();
    }

    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        return this.extras;
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.auth.service.START";
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }
}
