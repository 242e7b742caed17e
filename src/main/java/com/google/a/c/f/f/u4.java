package com.google.a.c.f.f;

/**
 * Supplies a value.
 */
interface u4<T> {
    T a();
}
