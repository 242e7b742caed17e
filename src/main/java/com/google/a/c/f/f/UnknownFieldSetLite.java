package com.google.a.c.f.f;

/**
 * A message's unknown fields; getDefaultInstance() is the shared empty instance, newInstance() a new one that may change.
 */
final class UnknownFieldSetLite {
    /**
     * Shared by every message without unknown fields; never write to it.
     */
    private static final UnknownFieldSetLite EMPTY = new UnknownFieldSetLite();

    static UnknownFieldSetLite getDefaultInstance() {
        return EMPTY;
    }

    static UnknownFieldSetLite newInstance() {
        return new UnknownFieldSetLite();
    }
}
