/*
 * Implements the older CredentialsApi over a GoogleApiClient. Each call checks its arguments,
 * wraps the work in an operation object and hands it to the client, which returns a PendingResult.
 * Save, delete and disable-auto-sign-in each run against the bound CredentialsServiceClient and
 * report a bare Status through CredentialsStatusCallback. The hint picker makes no service call;
 * it returns a PendingIntent built locally from the credentials client's options.
 */
package com.google.a.c.f.c;

import android.app.PendingIntent;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.Status;

public final class CredentialsApiImpl implements com.google.android.gms.auth.api.credentials.CredentialsApi {
    @Override
    public final com.google.android.gms.common.api.PendingResult<com.google.android.gms.auth.api.credentials.CredentialRequestResult> request(
            com.google.android.gms.common.api.GoogleApiClient googleApiClient, com.google.android.gms.auth.api.credentials.CredentialRequest request) {
        // The null checks throw at once on the calling thread, before anything is queued.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(googleApiClient, "client must not be null");
        com.google.android.gms.common.internal.Preconditions.checkNotNull(request, "request must not be null");
        // Read requests go through enqueue(); the write calls below use execute().
        return googleApiClient.enqueue(new CredentialRequestOperation(this, googleApiClient, request));
    }

    @Override
    public final com.google.android.gms.common.api.PendingResult<Status> save(com.google.android.gms.common.api.GoogleApiClient googleApiClient,
            Credential credential) {
        // The same two checks guard save and delete, so a null credential fails here, before any
        // operation is built.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(googleApiClient, "client must not be null");
        com.google.android.gms.common.internal.Preconditions.checkNotNull(credential, "credential must not be null");
        // Save call; the credential is wrapped in a CredentialSaveRequest before sending.
        return googleApiClient.execute(new SaveCredentialOperation(this, googleApiClient, credential));
    }

    @Override
    public final com.google.android.gms.common.api.PendingResult<Status> delete(com.google.android.gms.common.api.GoogleApiClient googleApiClient,
            Credential credential) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(googleApiClient, "client must not be null");
        com.google.android.gms.common.internal.Preconditions.checkNotNull(credential, "credential must not be null");
        // Call built from DeleteCredentialOperation, queued like the save call.
        return googleApiClient.execute(new DeleteCredentialOperation(this, googleApiClient, credential));
    }

    /**
     * Only the client is checked, since this call takes no other argument; the operation sends
     * nothing but its callback.
     */
    @Override
    public final com.google.android.gms.common.api.PendingResult<Status> disableAutoSignIn(com.google.android.gms.common.api.GoogleApiClient googleApiClient) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(googleApiClient, "client must not be null");
        return googleApiClient.execute(new DisableAutoSignInOperation(this, googleApiClient));
    }

    @Override
    public final PendingIntent getHintPickerIntent(com.google.android.gms.common.api.GoogleApiClient googleApiClient, HintRequest request) {
        // No service transaction happens here; the result comes only from the credentials client's
        // stored options and the caller's context.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(googleApiClient, "client must not be null");
        com.google.android.gms.common.internal.Preconditions.checkNotNull(request, "request must not be null");
        // Gets the options of this API's client from the given client.
        com.google.android.gms.auth.l.Auth.AuthCredentialsOptions options = googleApiClient.getClient(com.google.android.gms.auth.l.Auth.CREDENTIALS_CLIENT_KEY).getOptions();
        // Builds a PendingIntent from the client's context, the options, the request and their
        // log session id.
        return HintPickerIntent.create(googleApiClient.getContext(), options, request, options.getLogSessionId());
    }
}
