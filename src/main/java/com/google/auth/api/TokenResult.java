/*
 * SpatulaHeaderResult holding a status and a token string. The token constructor requires a
 * non-null token and marks success. The status constructor requires a non-null status and leaves
 * the token null, so getSpatulaHeader returns null on failure.
 */
package com.google.auth.api;

import com.google.android.gms.common.api.Status;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class TokenResult implements com.google.android.gms.auth.l.h.ProxyApi.SpatulaHeaderResult {
    private Status status;
    private String token;

    public TokenResult(@Nonnull String token) {
        this.token = com.google.android.gms.common.internal.Preconditions.checkNotNull(token);
        this.status = Status.RESULT_SUCCESS;
    }

    @Override
    @Nullable
    public final Status getStatus() {
        return this.status;
    }

    @Override
    @Nullable
    public final String getSpatulaHeader() {
        return this.token;
    }

    public TokenResult(@Nonnull Status status) {
        this.status = com.google.android.gms.common.internal.Preconditions.checkNotNull(status);
    }
}
