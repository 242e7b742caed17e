package com.google.a.c.f.f;

import android.net.Uri;

/**
 * The flag configuration of one package, found at its Uri; it makes the package's flags.
 */
final class k4 {
    final Uri uri;

    k4(Uri uri) {
        this.uri = uri;
    }

    m4<Boolean> a(String name, boolean defaultValue) {
        return new m4<>(name, defaultValue);
    }
}
