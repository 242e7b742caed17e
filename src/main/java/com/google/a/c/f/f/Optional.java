package com.google.a.c.f.f;

/**
 * A value that may be absent.
 */
interface Optional<T> {
}
