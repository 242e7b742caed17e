package com.google.android.gms.auth.l.g;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.tasks.Task;

/** Stand-in for Play services' SmsRetrieverClient; its client is the project's {@link com.google.a.c.f.b.SmsRetrieverApiClient}. */
public abstract class SmsRetrieverClient extends GoogleApi<Void> {
    private static final com.google.android.gms.common.api.Api<Void> API = new com.google.android.gms.common.api.Api<>("SmsRetriever.API", new com.google.android.gms.common.api.Api.AbstractClientBuilder<com.google.a.c.f.b.SmsRetrieverApiClient, Void>() {
        @Override
        public com.google.a.c.f.b.SmsRetrieverApiClient buildClient(Context context, Looper looper, ClientSettings settings, Void options,
                com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connected, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failed) {
            return new com.google.a.c.f.b.SmsRetrieverApiClient(context, looper, settings, connected, failed);
        }
    }, new com.google.android.gms.common.api.Api.ClientKey<com.google.a.c.f.b.SmsRetrieverApiClient>());

    protected SmsRetrieverClient(Activity activity) {
        super(activity, API, null, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    protected SmsRetrieverClient(Context context) {
        super(context, API, null, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    /** Starts listening for one SMS; the task completes with the service's status. */
    public abstract Task<Void> startSmsRetriever();
}
