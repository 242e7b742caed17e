package com.google.a.c.f.c;

/**
 * Features of the identity services: e is the one saving a password needs, h all that the
 * credential-saving client offers.
 */
public final class y {
    public static final com.google.android.gms.common.Feature e = new com.google.android.gms.common.Feature("auth_api_credentials_save_password", 1);
    public static final com.google.android.gms.common.Feature[] h = {e};

    private y() {
    }
}
