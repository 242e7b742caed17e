package com.google.android.gms.auth.l;

/** Stand-in for Play services' AuthProxyOptions; the proxy client takes none. */
public final class AuthProxyOptions {
    private AuthProxyOptions() {
    }
}
