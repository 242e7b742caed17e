package com.google.a.c.f.f;

/**
 * A message's unknown fields; d() is the shared empty instance, e() a new one that may change.
 */
final class h9 {
    private static final h9 EMPTY = new h9();

    static h9 d() {
        return EMPTY;
    }

    static h9 e() {
        return new h9();
    }
}
