/*
 * Options are made either by the public constructor, which takes any value including null, or by
 * the Builder, whose setter accepts only a non-empty id and whose from method copies an existing
 * instance's id.
 */
package com.google.android.gms.auth.l.f;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Same shape as CredentialSavingOptions: an optional session id under "session_id", and every instance is equal to every
 * other.
 */
public final class SignInOptions implements com.google.android.gms.common.api.Api.ApiOptions.Optional {
    private final String sessionId;

    public static final class Builder {
        private String sessionId;

        private Builder() {
        }

        /**
         * Copies the session id only when it is non-null, because setSessionId would reject null;
         * an instance built with an empty id would make this call throw.
         */
        public static Builder from(SignInOptions options) {
            Builder builder = new Builder();
            String sessionId = options.getSessionId();
            if (sessionId != null) {
                builder.setSessionId(sessionId);
            }
            return builder;
        }

        public final Builder setSessionId(@NonNull String sessionId) {
            this.sessionId = Preconditions.checkNotEmpty(sessionId);
            return this;
        }

        public final SignInOptions build() {
            return new SignInOptions(this.sessionId);
        }
    }

    public SignInOptions(String sessionId) {
        this.sessionId = sessionId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // A null session id is stored as a null entry under the key rather than being left out.
        bundle.putString("session_id", this.sessionId);
        return bundle;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        return obj instanceof SignInOptions;
    }

    @Override
    public final int hashCode() {
        // Hashes the class object, so every instance shares one hash, which is consistent with
        // equals treating them all as equal.
        return Objects.hashCode(SignInOptions.class);
    }
}
