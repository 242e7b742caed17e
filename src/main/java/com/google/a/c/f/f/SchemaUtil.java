package com.google.a.c.f.f;

/**
 * Merging of the parts that a schema keeps apart from the fields.
 */
final class SchemaUtil {
    private SchemaUtil() {
    }

    /**
     * Both merges always throw UnsupportedOperationException, so a mergeFrom that reaches them
     * fails.
     */
    static <T> void mergeUnknownFields(UnknownFieldSchema<?, ?> unknownFieldsSchema, T message, T other) {
        throw new UnsupportedOperationException("unknown fields are not merged");
    }

    static <T> void mergeExtensions(ExtensionSchema<?> extensionSchema, T message, T other) {
        throw new UnsupportedOperationException("extensions are not merged");
    }
}
