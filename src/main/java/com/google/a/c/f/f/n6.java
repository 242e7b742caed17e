package com.google.a.c.f.f;

/**
 * Schema of a message's extensions: whether a type has them, get them, make them immutable.
 */
abstract class n6<T> {
    abstract boolean a(g8 messageInfo);

    abstract Object a(Object message);

    abstract void b(Object message);
}
