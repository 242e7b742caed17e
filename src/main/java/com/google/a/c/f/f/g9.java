package com.google.a.c.f.f;

/**
 * Schema of a message's unknown fields: a() gets them, b() makes them immutable, c() sizes them.
 */
abstract class g9<T, B> {
    abstract T a(Object message);

    abstract void b(Object message);

    abstract int c(T fields);
}
