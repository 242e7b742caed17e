package com.google.a.c.f.f;

/**
 * Verifier of l3's enum field.
 */
final class k3 {
    private k3() {
    }

    static EnumVerifier internalGetVerifier() {
        // Returns the same INSTANCE on every call.
        return l1.INSTANCE;
    }
}
