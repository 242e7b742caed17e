package com.google.a.c.f.f;

/**
 * Registry of extensions; a() is the empty one.
 */
final class m6 {
    private static final m6 EMPTY = new m6();

    static m6 a() {
        return EMPTY;
    }
}
