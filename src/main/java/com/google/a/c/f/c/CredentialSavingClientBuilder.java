/*
 * Factory that the Api framework calls to create a CredentialSavingServiceClient when a connection
 * to the credential-saving service is needed.
 */
package com.google.a.c.f.c;

import android.content.Context;
import android.os.Looper;

/**
 * Builds the credential-saving client CredentialSavingServiceClient with the Api's options.
 */
final class CredentialSavingClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder<CredentialSavingServiceClient, com.google.android.gms.auth.l.f.CredentialSavingOptions> {
    @Override
    public final CredentialSavingServiceClient buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings,
            com.google.android.gms.auth.l.f.CredentialSavingOptions options, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connected,
            com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failed) {
        // The options argument moves ahead of settings here to match the order of the
        // CredentialSavingServiceClient constructor; the two listeners pass through unchanged.
        return new CredentialSavingServiceClient(context, looper, options, settings, connected, failed);
    }
}
