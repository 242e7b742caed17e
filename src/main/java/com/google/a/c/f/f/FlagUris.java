package com.google.a.c.f.f;

import android.net.Uri;

/**
 * Uri of a package's flag configuration.
 */
final class FlagUris {
    private FlagUris() {
    }

    static Uri forPackage(String packageName) {
        // The package name is encoded so that it forms a single path segment.
        return Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode(packageName));
    }
}
