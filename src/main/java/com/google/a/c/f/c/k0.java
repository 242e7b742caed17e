package com.google.a.c.f.c;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;

/**
 * Sends each callback result to the pending call as an f0.
 */
final class k0 extends g0 {
    private final h0 d;

    k0(h0 operation) {
        this.d = operation;
    }

    @Override
    public final void a(Status status, Credential credential) {
        this.d.setResult(new f0(status, credential));
    }

    @Override
    public final void b(Status status) {
        this.d.setResult(f0.a(status));
    }
}
