package com.google.a.c.f.c;

import android.app.PendingIntent;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.Status;

/**
 * Each method rejects a null client or argument with the given message before queuing work.
 */
public final class i0 implements com.google.android.gms.auth.api.credentials.CredentialsApi {
    @Override
    public final com.google.android.gms.common.api.PendingResult<com.google.android.gms.auth.api.credentials.CredentialRequestResult> request(
            com.google.android.gms.common.api.GoogleApiClient googleApiClient, com.google.android.gms.auth.api.credentials.CredentialRequest request) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(googleApiClient, "client must not be null");
        com.google.android.gms.common.internal.Preconditions.checkNotNull(request, "request must not be null");
        // Read requests go through a(); the write calls below use b().
        return googleApiClient.enqueue(new h0(this, googleApiClient, request));
    }

    @Override
    public final com.google.android.gms.common.api.PendingResult<Status> save(com.google.android.gms.common.api.GoogleApiClient googleApiClient,
            Credential credential) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(googleApiClient, "client must not be null");
        com.google.android.gms.common.internal.Preconditions.checkNotNull(credential, "credential must not be null");
        // Save call; the credential is wrapped in y0 before sending.
        return googleApiClient.execute(new j0(this, googleApiClient, credential));
    }

    @Override
    public final com.google.android.gms.common.api.PendingResult<Status> delete(com.google.android.gms.common.api.GoogleApiClient googleApiClient,
            Credential credential) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(googleApiClient, "client must not be null");
        com.google.android.gms.common.internal.Preconditions.checkNotNull(credential, "credential must not be null");
        // Call built from m0, queued like the save call.
        return googleApiClient.execute(new m0(this, googleApiClient, credential));
    }

    @Override
    public final com.google.android.gms.common.api.PendingResult<Status> disableAutoSignIn(com.google.android.gms.common.api.GoogleApiClient googleApiClient) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(googleApiClient, "client must not be null");
        // Takes only the client, no credential.
        return googleApiClient.execute(new l0(this, googleApiClient));
    }

    @Override
    public final PendingIntent getHintPickerIntent(com.google.android.gms.common.api.GoogleApiClient googleApiClient, HintRequest request) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(googleApiClient, "client must not be null");
        com.google.android.gms.common.internal.Preconditions.checkNotNull(request, "request must not be null");
        // Gets the hint client for this API from the given client.
        com.google.android.gms.auth.l.Auth.AuthCredentialsOptions hintClient = googleApiClient.getClient(com.google.android.gms.auth.l.Auth.CREDENTIALS_CLIENT_KEY).H();
        // Builds a PendingIntent from the client's context, the hint client, the request and its
        // value.
        return q0.a(googleApiClient.getContext(), hintClient, request, hintClient.getLogSessionId());
    }
}
