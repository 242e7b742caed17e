package com.google.auth.api;

import com.google.android.gms.common.api.Status;

/**
 * Auth result. A response always comes with the success status, and a bare status leaves the
 * result null.
 */
final class AuthResultImpl implements com.google.android.gms.auth.l.h.b_2.a_2 {
    private com.google.android.gms.auth.l.h.d_2 result;
    private Status status;

    public AuthResultImpl(com.google.android.gms.auth.l.h.d_2 response) {
        this.result = response;
        this.status = Status.e;
    }

    @Override
    public final Status e() {
        return this.status;
    }

    @Override
    public final com.google.android.gms.auth.l.h.d_2 j() {
        return this.result;
    }

    /**
     * Failure result with no response.
     */
    public AuthResultImpl(Status status) {
        this.status = status;
    }
}
