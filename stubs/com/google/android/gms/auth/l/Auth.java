package com.google.android.gms.auth.l;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * Stand-in for Play services' Auth: the credentials Api, the key of its client and its options; the
 * client is the project's {@link com.google.a.c.f.c.CredentialsServiceClient}.
 */
public final class Auth {
    private Auth() {
    }

    public static final com.google.android.gms.common.api.Api.ClientKey<com.google.a.c.f.c.CredentialsServiceClient> CREDENTIALS_CLIENT_KEY = new com.google.android.gms.common.api.Api.ClientKey<>();

    public static final com.google.android.gms.common.api.Api<AuthCredentialsOptions> CREDENTIALS_API = new com.google.android.gms.common.api.Api<>("Auth.CREDENTIALS_API",
            new com.google.android.gms.common.api.Api.AbstractClientBuilder<com.google.a.c.f.c.CredentialsServiceClient, AuthCredentialsOptions>() {
                @Override
                public com.google.a.c.f.c.CredentialsServiceClient buildClient(Context context, Looper looper, ClientSettings settings, AuthCredentialsOptions options, GoogleApiClient.ConnectionCallbacks connected, GoogleApiClient.OnConnectionFailedListener failed) {
                    return new com.google.a.c.f.c.CredentialsServiceClient(context, looper, settings, options, connected, failed);
                }
            }, CREDENTIALS_CLIENT_KEY);

    /** Credentials options: the id that ties the calls of one session together. */
    public static final class AuthCredentialsOptions {
        private final String logSessionId;

        public AuthCredentialsOptions(String logSessionId) {
            this.logSessionId = logSessionId;
        }

        public String getLogSessionId() {
            return logSessionId;
        }
    }
}
