package com.google.a.c.f.f;

/**
 * Makes the flags of FeatureFlagsAccessor: the feature is compiled in.
 */
final class FeatureFlagsSupplier implements Supplier<FeatureFlags> {
    @Override
    public final FeatureFlags get() {
        // Makes a new flags object on every call; FeatureFlagsAccessor memoizes it.
        return () -> true;
    }
}
