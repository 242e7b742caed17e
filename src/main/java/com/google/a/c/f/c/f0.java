package com.google.a.c.f.c;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;

/**
 * Result pair; the credential is null when only a status is present.
 */
public final class f0 implements com.google.android.gms.auth.api.credentials.c_2 {
    private final Status a;
    @androidx.annotation.i0
    private final Credential b;

    public f0(Status status, @androidx.annotation.i0 Credential credential) {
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
    public final Status e() {
        return a;
    }

    @Override
    @androidx.annotation.i0
    public final Credential i() {
        return b;
    }
}
