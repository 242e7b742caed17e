package com.google.a.c.f.f;

/**
 * Schema of a message's extensions: whether a type has them, get them, make them immutable.
 */
abstract class ExtensionSchema<T> {
    /**
     * MessageSetSchema asks this once, in its constructor, and keeps the answer.
     */
    abstract boolean hasExtensions(MessageInfo messageInfo);

    abstract Object getExtensions(Object message);

    abstract void makeImmutable(Object message);
}
