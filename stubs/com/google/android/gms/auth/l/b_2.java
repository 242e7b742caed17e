package com.google.android.gms.auth.l;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.k;
import com.google.android.gms.common.internal.h;
import com.google.auth.api.AuthServiceClient;

/** Stand-in holder of Play services' auth proxy Api, whose client is the project's AuthServiceClient. */
public final class b_2 {
    private b_2() {
    }

    public static final a_2<c_2> c = new a_2<>("Auth.PROXY_API", new a_2.a_3<AuthServiceClient, c_2>() {
        @Override
        public AuthServiceClient a(Context context, Looper looper, h settings, c_2 options, k.b_2 connected, k.c_2 failed) {
            return new AuthServiceClient(context, looper, settings, options, connected, failed);
        }
    }, new a_2.g<AuthServiceClient>());
}
