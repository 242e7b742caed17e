package com.google.android.gms.auth.api.credentials;

/** Stand-in for Play services' CredentialRequestResult: a status and the credential found, if any. */
public interface CredentialRequestResult extends com.google.android.gms.common.api.Result {
    Credential getCredential();
}
