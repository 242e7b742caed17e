package com.google.a.c.f.f;

/**
 * Flags of a feature; compiled() tells whether the feature is compiled in.
 */
interface FeatureFlags {
    /**
     * True when the feature's code is present in this build.
     */
    boolean compiled();
}
