package com.google.a.c.f.c;

/**
 * Features of the identity services: SAVE_PASSWORD is the one saving a password needs, ALL_FEATURES all that the
 * credential-saving client offers.
 */
public final class IdentityFeatures {
    /**
     * Version 1 of this feature; savePassword lists it in its call.
     */
    public static final com.google.android.gms.common.Feature SAVE_PASSWORD = new com.google.android.gms.common.Feature("auth_api_credentials_save_password", 1);
    /**
     * Shared by reference; getApiFeatures returns this array itself.
     */
    public static final com.google.android.gms.common.Feature[] ALL_FEATURES = {SAVE_PASSWORD};

    private IdentityFeatures() {
    }
}
