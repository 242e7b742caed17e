package com.google.android.gms.auth.api.credentials;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/** Stand-in for Play services' CredentialsApi. */
public interface CredentialsApi {
    /** Requests a saved credential. */
    PendingResult<CredentialRequestResult> request(GoogleApiClient client, CredentialRequest request);

    /** Saves a credential. */
    PendingResult<Status> save(GoogleApiClient client, Credential credential);

    /** Deletes a credential. */
    PendingResult<Status> delete(GoogleApiClient client, Credential credential);

    /** Turns automatic sign-in off. */
    PendingResult<Status> disableAutoSignIn(GoogleApiClient client);

    /** The intent of the picker that offers sign-in hints. */
    PendingIntent getHintPickerIntent(GoogleApiClient client, HintRequest request);
}
