package com.google.android.gms.auth.l;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.auth.api.AuthServiceClient;

/** Stand-in holder of Play services' auth proxy Api, whose client is the project's AuthServiceClient. */
public final class AuthProxy {
    private AuthProxy() {
    }

    public static final Api<AuthProxyOptions> API = new Api<>("Auth.PROXY_API", new Api.AbstractClientBuilder<AuthServiceClient, AuthProxyOptions>() {
        @Override
        public AuthServiceClient buildClient(Context context, Looper looper, ClientSettings settings, AuthProxyOptions options, GoogleApiClient.ConnectionCallbacks connected, GoogleApiClient.OnConnectionFailedListener failed) {
            return new AuthServiceClient(context, looper, settings, options, connected, failed);
        }
    }, new Api.ClientKey<AuthServiceClient>());
}
