package com.google.android.gms.auth.l.f;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Options carrying an optional session id, which is exported to a Bundle under "session_id".
 */
public class n implements com.google.android.gms.common.api.Api.ApiOptions.Optional {
    private final String a;

    public static final class a_2 {
        private String a;

        private a_2() {
        }

        public static a_2 a(n options) {
            a_2 builder = new a_2();
            String sessionId = options.b();
            // A null id is left unset, because the builder setter rejects null and empty strings.
            if (sessionId != null) {
                builder.a(sessionId);
            }
            return builder;
        }

        public final a_2 a(@NonNull String sessionId) {
            this.a = Preconditions.checkNotEmpty(sessionId);
            return this;
        }

        public final n a() {
            return new n(this.a);
        }
    }

    public n(String sessionId) {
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
    public boolean equals(@Nullable Object obj) {
        // Equality ignores the session id: every n equals every other n, and the hash is the same
        // for all of them.
        return obj instanceof n;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(new Object[]{n.class});
    }
}
