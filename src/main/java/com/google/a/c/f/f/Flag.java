package com.google.a.c.f.f;

/**
 * A named flag of a package's configuration; get() is its value, the default, since no configuration
 * is read here.
 */
final class Flag<T> {
    final String name;
    private final T defaultValue;

    Flag(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /**
     * Always the default given at construction; the name is not consulted.
     */
    T get() {
        return defaultValue;
    }
}
