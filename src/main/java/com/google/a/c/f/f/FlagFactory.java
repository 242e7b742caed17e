package com.google.a.c.f.f;

import android.net.Uri;

/**
 * The flag configuration of one package, found at its Uri; it makes the package's flags.
 */
final class FlagFactory {
    final Uri uri;

    FlagFactory(Uri uri) {
        this.uri = uri;
    }

    /**
     * The flag keeps only its name and default, not this factory's Uri.
     */
    Flag<Boolean> createFlag(String name, boolean defaultValue) {
        return new Flag<>(name, defaultValue);
    }
}
