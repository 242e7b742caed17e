/*
 * Adapts the credentials service's request callbacks: a credential with its status, or a status
 * alone, becomes a single CredentialRequestResultImpl set on the pending operation.
 */
package com.google.a.c.f.c;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;

/**
 * Sends each callback result to the pending call as a CredentialRequestResultImpl.
 */
final class CredentialRequestCallback extends CredentialsCallbacksAdapter {
    private final CredentialRequestOperation operation;

    CredentialRequestCallback(CredentialRequestOperation operation) {
        this.operation = operation;
    }

    @Override
    public final void onCredential(Status status, Credential credential) {
        this.operation.setResult(new CredentialRequestResultImpl(status, credential));
    }

    @Override
    public final void onStatus(Status status) {
        // fromStatus builds the result without a credential.
        this.operation.setResult(CredentialRequestResultImpl.fromStatus(status));
    }
}
