package com.google.a.c.f.c;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;

/**
 * Result pair; the credential is null when only a status is present.
 */
public final class f0 implements com.google.android.gms.auth.api.credentials.CredentialRequestResult {
    private final Status a;
    @androidx.annotation.Nullable
    private final Credential b;

    public f0(Status status, @androidx.annotation.Nullable Credential credential) {
        this.a = status;
        this.b = credential;
    }

    /**
     * Status-only result with a null credential.
     */
    public static f0 a(Status status) {
        return new f0(status, null);
    }

    @Override
    public final Status getStatus() {
        return a;
    }

    @Override
    @androidx.annotation.Nullable
    public final Credential getCredential() {
        return b;
    }
}
