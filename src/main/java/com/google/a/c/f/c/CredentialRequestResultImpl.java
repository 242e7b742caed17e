/*
 * Immutable result of a credential request that pairs a Status with a Credential that may be null;
 * both getters return what the constructor stored.
 */
package com.google.a.c.f.c;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;

public final class CredentialRequestResultImpl implements com.google.android.gms.auth.api.credentials.CredentialRequestResult {
    private final Status status;
    @androidx.annotation.Nullable
    private final Credential credential;

    public CredentialRequestResultImpl(Status status, @androidx.annotation.Nullable Credential credential) {
        this.status = status;
        this.credential = credential;
    }

    /**
     * Builds a result with no credential, for outcomes known only by their status.
     */
    public static CredentialRequestResultImpl fromStatus(Status status) {
        return new CredentialRequestResultImpl(status, null);
    }

    @Override
    public final Status getStatus() {
        return status;
    }

    @Override
    @androidx.annotation.Nullable
    public final Credential getCredential() {
        return credential;
    }
}
