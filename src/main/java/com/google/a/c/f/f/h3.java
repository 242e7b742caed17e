package com.google.a.c.f.f;

/**
 * Builder of l3.
 */
final class h3 {
    /**
     * The argument is ignored.
     */
    h3(Object unused) {
    }
}
