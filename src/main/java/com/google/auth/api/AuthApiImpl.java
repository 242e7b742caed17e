package com.google.auth.api;

/**
 * Entry points that queue token and consent operations on a client.
 */
public final class AuthApiImpl implements com.google.android.gms.auth.l.h.b_2 {
    @Override
    public final com.google.android.gms.common.api.n<com.google.android.gms.auth.l.h.b_2.b_3> a(com.google.android.gms.common.api.k client) {
        // Checks the client with e0.a before it is used.
        com.google.android.gms.common.internal.e0.a(client);
        return client.b(new TokenOperation(this, client));
    }

    @Override
    public final com.google.android.gms.common.api.n<com.google.android.gms.auth.l.h.b_2.a_2> a(com.google.android.gms.common.api.k client,
            com.google.android.gms.auth.l.h.c_2 request) {
        com.google.android.gms.common.internal.e0.a(client);
        // The request is checked in the same way, since it is sent as is.
        com.google.android.gms.common.internal.e0.a(request);
        return client.b(new GetConsentOperation(this, client, request));
    }
}
