package com.google.a.c.f.c;

import android.content.Context;
import android.os.Looper;

/**
 * Builds the credential-saving client b_2 with the Api's options.
 */
final class m extends com.google.android.gms.common.api.a_2.a_3<b_2, com.google.android.gms.auth.l.f.n> {
    @Override
    public final b_2 a(Context context, Looper looper, com.google.android.gms.common.internal.h settings,
            com.google.android.gms.auth.l.f.n options, com.google.android.gms.common.api.k.b_2 connected,
            com.google.android.gms.common.api.k.c_2 failed) {
        return new b_2(context, looper, options, settings, connected, failed);
    }
}
