package com.google.a.c.f.c;

import android.content.Context;
import android.os.Looper;

/**
 * Builds the credential-saving client b_2 with the Api's options.
 */
final class m extends com.google.android.gms.common.api.Api.AbstractClientBuilder<b_2, com.google.android.gms.auth.l.f.n> {
    @Override
    public final b_2 buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings,
            com.google.android.gms.auth.l.f.n options, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connected,
            com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failed) {
        return new b_2(context, looper, options, settings, connected, failed);
    }
}
