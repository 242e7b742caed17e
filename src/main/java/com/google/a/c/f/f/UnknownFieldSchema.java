package com.google.a.c.f.f;

/**
 * Schema of a message's unknown fields: get them, make them immutable, size them.
 */
abstract class UnknownFieldSchema<T, B> {
    abstract T getFromMessage(Object message);

    abstract void makeImmutable(Object message);

    /**
     * The size of the fields as written, which counts toward the message's size.
     */
    abstract int getSerializedSize(T fields);
}
