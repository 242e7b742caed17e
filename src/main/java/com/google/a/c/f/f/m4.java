package com.google.a.c.f.f;

/**
 * A named flag of a package's configuration; b() is its value, the default, since no configuration
 * is read here.
 */
final class m4<T> {
    final String name;
    private final T defaultValue;

    m4(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    T b() {
        return defaultValue;
    }
}
