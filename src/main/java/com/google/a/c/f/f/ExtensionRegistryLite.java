package com.google.a.c.f.f;

/**
 * Registry of extensions; getEmptyRegistry() is the empty one.
 */
final class ExtensionRegistryLite {
    /**
     * One shared instance, so getEmptyRegistry always returns the same object.
     */
    private static final ExtensionRegistryLite EMPTY = new ExtensionRegistryLite();

    static ExtensionRegistryLite getEmptyRegistry() {
        return EMPTY;
    }
}
