package com.google.a.c.f.f;

/**
 * Builder of l2.
 */
final class k2 {
    /**
     * The argument is ignored.
     */
    k2(Object unused) {
    }
}
