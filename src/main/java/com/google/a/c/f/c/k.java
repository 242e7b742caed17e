package com.google.a.c.f.c;

import android.app.Activity;
import android.content.Context;

/**
 * API with a fixed name, client key and builder.
 */
public final class k extends com.google.android.gms.common.api.j<com.google.android.gms.auth.l.f.n>
        implements com.google.android.gms.auth.l.f.c_2 {

    private static final com.google.android.gms.common.api.a_2.g<b_2> j_2 = new com.google.android.gms.common.api.a_2.g<>();

    private static final com.google.android.gms.common.api.a_2.a_3<b_2, com.google.android.gms.auth.l.f.n> k = new m();

    private static final com.google.android.gms.common.api.a_2<com.google.android.gms.auth.l.f.n> l = new com.google.android.gms.common.api.a_2<>(
            "Auth.Api.Identity.CredentialSaving.API", k, j_2);

    public k(@androidx.annotation.h0 Context context, @androidx.annotation.h0 com.google.android.gms.auth.l.f.n options) {
        // Each instance gets options with a fresh 22-character random value from a0.a().
        super(context, l, com.google.android.gms.auth.l.f.n.a_2.a(options).a(a0.a()).a(),
                com.google.android.gms.common.api.j.a_2.c);
    }

    public k(@androidx.annotation.h0 Activity activity, @androidx.annotation.h0 com.google.android.gms.auth.l.f.n options) {
        super(activity, l, com.google.android.gms.auth.l.f.n.a_2.a(options).a(a0.a()).a(),
                com.google.android.gms.common.api.j.a_2.c);
    }

    @Override
    public final com.google.android.gms.tasks.Task<com.google.android.gms.auth.l.f.g> a(@androidx.annotation.h0 com.google.android.gms.auth.l.f.f request) {
        com.google.android.gms.auth.l.f.f toUse = com.google.android.gms.auth.l.f.f.a(request).a(h().b()).a();
        // Needs feature y.e; a(false) is passed to the call builder.
        return b(com.google.android.gms.common.api.internal.z.c().a(new com.google.android.gms.common.d_2[]{y.e})
                .a(new n(this, toUse)).a(false).a());
    }
}
