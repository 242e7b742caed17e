package com.google.a.c.f.f;

import java.io.IOException;

/**
 * Schema of a message type: make, compare, hash, merge, parse, check and write messages.
 */
interface Schema<T> {
    T newInstance();

    boolean equals(T first, T second);

    void makeImmutable(T message);

    int hashCode(T message);

    void mergeFrom(T message, T other);

    /**
     * registers carries the extension registry to use while parsing.
     */
    void mergeFrom(T message, byte[] data, int position, int limit, Registers registers) throws IOException;

    boolean isInitialized(T message);

    int getSerializedSize(T message);

    void writeTo(T message, Writer writer) throws IOException;
}
