package com.google.android.gms.auth.l.f;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Same shape as n: an optional session id under "session_id", and every instance is equal to every
 * other.
 */
public final class t implements com.google.android.gms.common.api.Api.ApiOptions.Optional {
    private final String a;

    public static final class a_2 {
        private String a;

        private a_2() {
        }

        public static a_2 a(t options) {
            a_2 builder = new a_2();
            String sessionId = options.b();
            // The null guard avoids the builder setter, which rejects null and empty ids.
            if (sessionId != null) {
                builder.a(sessionId);
            }
            return builder;
        }

        public final a_2 a(@NonNull String sessionId) {
            this.a = Preconditions.checkNotEmpty(sessionId);
            return this;
        }

        public final t a() {
            return new t(this.a);
        }
    }

    public t(String sessionId) {
        this.a = sessionId;
    }

    public static a_2 c() {
        return new a_2();
    }

    public final Bundle a() {
        Bundle bundle = new Bundle();
        bundle.putString("session_id", this.a);
        return bundle;
    }

    public final String b() {
        return this.a;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // The session id plays no part in equality or the hash.
        return obj instanceof t;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(new Object[]{t.class});
    }
}
