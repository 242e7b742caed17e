package com.google.a.c.e;

/** Stand-in for Play services' ObjectWrapper: wraps an object to hand it to a service. */
public final class f {
    private final Object wrapped;

    private f(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static f a(Object wrapped) {
        return new f(wrapped);
    }

    public Object b() {
        return wrapped;
    }
}
