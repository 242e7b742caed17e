package com.google.android.gms.auth.l;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.k;
import com.google.android.gms.common.internal.h;

/**
 * Stand-in holder of Play services' credentials Api (b), the key of its client (a) and its options
 * (a_3); the client is the project's {@link com.google.a.c.f.c.p0}.
 */
public final class a_2 {
    private a_2() {
    }

    public static final com.google.android.gms.common.api.a_2.g<com.google.a.c.f.c.p0> a = new com.google.android.gms.common.api.a_2.g<>();

    public static final com.google.android.gms.common.api.a_2<a_3> b = new com.google.android.gms.common.api.a_2<>("Auth.CREDENTIALS_API",
            new com.google.android.gms.common.api.a_2.a_3<com.google.a.c.f.c.p0, a_3>() {
                @Override
                public com.google.a.c.f.c.p0 a(Context context, Looper looper, h settings, a_3 options, k.b_2 connected, k.c_2 failed) {
                    return new com.google.a.c.f.c.p0(context, looper, settings, options, connected, failed);
                }
            }, a);

    /** Credentials options: the id that ties the calls of one session together. */
    public static final class a_3 {
        private final String logSessionId;

        public a_3(String logSessionId) {
            this.logSessionId = logSessionId;
        }

        public String a() {
            return logSessionId;
        }
    }
}
