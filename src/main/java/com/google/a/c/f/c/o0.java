package com.google.a.c.f.c;

import com.google.android.gms.common.api.Status;

/**
 * Completes a status-only operation with the status the service answers.
 */
final class o0 extends g0 {
    private final n0 d;

    o0(n0 operation) {
        this.d = operation;
    }

    @Override
    public final void b(Status status) {
        this.d.setResult(status);
    }
}
