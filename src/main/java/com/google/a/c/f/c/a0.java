package com.google.a.c.f.c;

import android.util.Base64;

import java.util.Random;

public final class a0 {
    private static final Random a = new Random();

    // 16 random bytes, Base64 without padding or line breaks, URL-safe
    public static String a() {
        byte[] bytes = new byte[16];
        a.nextBytes(bytes);
        return Base64.encodeToString(bytes, 11);
    }
}
