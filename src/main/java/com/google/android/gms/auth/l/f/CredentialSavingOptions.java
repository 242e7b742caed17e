/*
 * Options for credential saving that carry one optional session id: the public constructor accepts
 * any value including null, while the Builder only takes a non-empty id, and toBundle exports the
 * id under the key "session_id".
 */
package com.google.android.gms.auth.l.f;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

/**
 * The class is not final, so because equals tests with instanceof, an instance of a subclass also
 * counts as equal to any instance of this class.
 */
public class CredentialSavingOptions implements com.google.android.gms.common.api.Api.ApiOptions.Optional {
    private final String sessionId;

    public static final class Builder {
        private String sessionId;

        private Builder() {
        }

        /**
         * Copies the id only when it is non-null, since setSessionId rejects null; an empty id
         * passed to the public constructor would make this call throw.
         */
        public static Builder from(CredentialSavingOptions options) {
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

        public final CredentialSavingOptions build() {
            // If setSessionId was never called, the built options hold a null session id.
            return new CredentialSavingOptions(this.sessionId);
        }
    }

    public CredentialSavingOptions(String sessionId) {
        this.sessionId = sessionId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // A null id still gets an entry under the key, mapped to null.
        bundle.putString("session_id", this.sessionId);
        return bundle;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equality ignores the session id: all instances are equal to each other, and the hash is the same
        // for all of them.
        return obj instanceof CredentialSavingOptions;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(CredentialSavingOptions.class);
    }
}
