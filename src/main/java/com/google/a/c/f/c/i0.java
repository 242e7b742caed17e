package com.google.a.c.f.c;

import android.app.PendingIntent;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.Status;

/**
 * Each method rejects a null client or argument with the given message before queuing work.
 */
public final class i0 implements com.google.android.gms.auth.api.credentials.e {
    @Override
    public final com.google.android.gms.common.api.n<com.google.android.gms.auth.api.credentials.c_2> a(
            com.google.android.gms.common.api.k googleApiClient, com.google.android.gms.auth.api.credentials.a_2 request) {
        com.google.android.gms.common.internal.e0.a(googleApiClient, "client must not be null");
        com.google.android.gms.common.internal.e0.a(request, "request must not be null");
        // Read requests go through a(); the write calls below use b().
        return googleApiClient.a(new h0(this, googleApiClient, request));
    }

    @Override
    public final com.google.android.gms.common.api.n<Status> a(com.google.android.gms.common.api.k googleApiClient,
            Credential credential) {
        com.google.android.gms.common.internal.e0.a(googleApiClient, "client must not be null");
        com.google.android.gms.common.internal.e0.a(credential, "credential must not be null");
        // Save call; the credential is wrapped in y0 before sending.
        return googleApiClient.b(new j0(this, googleApiClient, credential));
    }

    @Override
    public final com.google.android.gms.common.api.n<Status> b(com.google.android.gms.common.api.k googleApiClient,
            Credential credential) {
        com.google.android.gms.common.internal.e0.a(googleApiClient, "client must not be null");
        com.google.android.gms.common.internal.e0.a(credential, "credential must not be null");
        // Call built from m0, queued like the save call.
        return googleApiClient.b(new m0(this, googleApiClient, credential));
    }

    @Override
    public final com.google.android.gms.common.api.n<Status> a(com.google.android.gms.common.api.k googleApiClient) {
        com.google.android.gms.common.internal.e0.a(googleApiClient, "client must not be null");
        // Takes only the client, no credential.
        return googleApiClient.b(new l0(this, googleApiClient));
    }

    @Override
    public final PendingIntent a(com.google.android.gms.common.api.k googleApiClient, HintRequest request) {
        com.google.android.gms.common.internal.e0.a(googleApiClient, "client must not be null");
        com.google.android.gms.common.internal.e0.a(request, "request must not be null");
        // Gets the hint client for this API from the given client.
        com.google.android.gms.auth.l.a_2.a_3 hintClient = googleApiClient.a(com.google.android.gms.auth.l.a_2.a).H();
        // Builds a PendingIntent from the client's context, the hint client, the request and its
        // value.
        return q0.a(googleApiClient.e(), hintClient, request, hintClient.a());
    }
}
