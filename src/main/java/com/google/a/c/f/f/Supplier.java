package com.google.a.c.f.f;

/**
 * Supplies a value.
 */
interface Supplier<T> {
    /**
     * Suppliers.memoize wraps an implementation so that get asks it only once.
     */
    T get();
}
