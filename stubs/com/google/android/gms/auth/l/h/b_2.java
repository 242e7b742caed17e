package com.google.android.gms.auth.l.h;

/** Stand-in for Play services' ProxyApi: a token for the signed-in account, and proxied requests. */
public interface b_2 {
    com.google.android.gms.common.api.n<b_3> a(com.google.android.gms.common.api.k client);

    com.google.android.gms.common.api.n<a_2> a(com.google.android.gms.common.api.k client, c_2 request);

    /** The result of a proxied request. */
    interface a_2 extends com.google.android.gms.common.api.t {
        d_2 j();
    }

    /** The result of a token request. */
    interface b_3 extends com.google.android.gms.common.api.t {
        String k();
    }
}
