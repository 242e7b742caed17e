package com.google.a.c.f.b;

import com.google.android.gms.common.api.Status;

/**
 * Forwards the callback Status to the owning task.
 */
final class l extends h {
    private final k d;

    l(k task) {
        this.d = task;
    }

    @Override
    public final void d(Status status) {
        this.d.a(status);
    }
}
