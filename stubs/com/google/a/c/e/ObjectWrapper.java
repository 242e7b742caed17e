package com.google.a.c.e;

/** Stand-in for Play services' ObjectWrapper: wraps an object to hand it to a service. */
public final class ObjectWrapper {
    private final Object wrapped;

    private ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static ObjectWrapper wrap(Object wrapped) {
        return new ObjectWrapper(wrapped);
    }

    public Object unwrap() {
        return wrapped;
    }
}
