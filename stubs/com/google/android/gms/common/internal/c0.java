package com.google.android.gms.common.internal;

import java.util.Arrays;
import java.util.Objects;

/** Stand-in for Play services' Objects helper. */
public final class c0 {
    private c0() {
    }

    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static int a(Object... values) {
        return Arrays.hashCode(values);
    }
}
