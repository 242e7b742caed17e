package com.google.android.gms.common.internal;

import android.text.TextUtils;

/** Stand-in for Play services' Preconditions. */
public final class e0 {
    private e0() {
    }

    public static <T> T a(T value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }

    public static <T> T a(T value, Object message) {
        if (value == null) throw new NullPointerException(String.valueOf(message));
        return value;
    }

    public static String a(String value, Object message) {
        if (TextUtils.isEmpty(value)) throw new IllegalArgumentException(String.valueOf(message));
        return value;
    }

    public static String b(String value) {
        if (TextUtils.isEmpty(value)) throw new IllegalArgumentException("Given String is empty or null");
        return value;
    }
}
