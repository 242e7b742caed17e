package com.google.a.c.f.f;

/**
 * Merging of the parts that a schema keeps apart from the fields.
 */
final class u8 {
    private u8() {
    }

    static <T> void a(g9<?, ?> unknownFieldsSchema, T message, T other) {
        throw new UnsupportedOperationException("unknown fields are not merged");
    }

    static <T> void a(n6<?> extensionSchema, T message, T other) {
        throw new UnsupportedOperationException("extensions are not merged");
    }
}
