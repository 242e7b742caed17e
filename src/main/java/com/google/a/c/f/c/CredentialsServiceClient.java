/*
 * GmsClient for ICredentialsService, reached through the start action below. It keeps the
 * AuthCredentialsOptions for two uses: getOptions serves the hint picker in CredentialsApiImpl,
 * and the log session id is sent as a bind extra.
 */
package com.google.a.c.f.c;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * Client for the credentials service, with service id 68; it keeps the Api's options.
 */
public final class CredentialsServiceClient extends com.google.android.gms.common.internal.GmsClient {
    /**
     * May be null; getGetServiceRequestExtraArgs checks for that.
     */
    private final com.google.android.gms.auth.l.Auth.AuthCredentialsOptions options;

    public CredentialsServiceClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings,
            com.google.android.gms.auth.l.Auth.AuthCredentialsOptions options, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connected,
            com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failed) {
        super(context, looper, 68, settings, connected, failed);
        this.options = options;
    }

    public final com.google.android.gms.auth.l.Auth.AuthCredentialsOptions getOptions() {
        return options;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(ICredentialsService.DESCRIPTOR);
        // Uses a same-process ICredentialsService directly and otherwise wraps the binder in
        // ICredentialsService.Proxy.
        return local instanceof ICredentialsService ? local : new ICredentialsService.Proxy(binder);
    }

    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        Bundle extras = new Bundle();
        // The log_session_id key is always present; with null options its value is null, not
        // absent.
        extras.putString("log_session_id", options != null ? options.getLogSessionId() : null);
        return extras;
    }

    @Override
    protected final String getServiceDescriptor() {
        return ICredentialsService.DESCRIPTOR;
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.credentials.service.START";
    }
}
