package com.google.a.c.f.f;

import java.io.IOException;

/**
 * Schema of a message type: make, compare, hash, merge, parse, check and write messages.
 */
interface s8<T> {
    T a();

    boolean b(T first, T second);

    void c(T message);

    int d(T message);

    void a(T message, T other);

    void a(T message, byte[] data, int position, int limit, l5 registers) throws IOException;

    boolean a(T message);

    int b(T message);

    void a(T message, i6 writer) throws IOException;
}
