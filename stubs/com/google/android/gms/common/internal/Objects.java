package com.google.android.gms.common.internal;

import java.util.Arrays;

/** Stand-in for Play services' Objects helper. */
public final class Objects {
    private Objects() {
    }

    public static boolean equal(Object first, Object second) {
        return java.util.Objects.equals(first, second);
    }

    public static int hashCode(Object... values) {
        return Arrays.hashCode(values);
    }
}
