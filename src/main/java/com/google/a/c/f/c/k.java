package com.google.a.c.f.c;

import android.app.Activity;
import android.content.Context;

/**
 * API with a fixed name, client key and builder.
 */
public final class k extends com.google.android.gms.common.api.GoogleApi<com.google.android.gms.auth.l.f.n>
        implements com.google.android.gms.auth.l.f.c_2 {

    private static final com.google.android.gms.common.api.Api.ClientKey<b_2> j_2 = new com.google.android.gms.common.api.Api.ClientKey<>();

    private static final com.google.android.gms.common.api.Api.AbstractClientBuilder<b_2, com.google.android.gms.auth.l.f.n> k = new m();

    private static final com.google.android.gms.common.api.Api<com.google.android.gms.auth.l.f.n> l = new com.google.android.gms.common.api.Api<>(
            "Auth.Api.Identity.CredentialSaving.API", k, j_2);

    public k(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull com.google.android.gms.auth.l.f.n options) {
        // Each instance gets options with a fresh 22-character random value from a0.a().
        super(context, l, com.google.android.gms.auth.l.f.n.a_2.a(options).a(a0.a()).a(),
                com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public k(@androidx.annotation.NonNull Activity activity, @androidx.annotation.NonNull com.google.android.gms.auth.l.f.n options) {
        super(activity, l, com.google.android.gms.auth.l.f.n.a_2.a(options).a(a0.a()).a(),
                com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final com.google.android.gms.tasks.Task<com.google.android.gms.auth.l.f.g> a(@androidx.annotation.NonNull com.google.android.gms.auth.l.f.f request) {
        com.google.android.gms.auth.l.f.f toUse = com.google.android.gms.auth.l.f.f.a(request).a(getApiOptions().b()).a();
        // Needs feature y.e; a(false) is passed to the call builder.
        return doWrite(com.google.android.gms.common.api.internal.TaskApiCall.builder().setFeatures(new com.google.android.gms.common.Feature[]{y.e})
                .run(new n(this, toUse)).setAutoResolveMissingFeatures(false).build());
    }
}
