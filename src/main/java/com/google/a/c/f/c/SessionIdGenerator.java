package com.google.a.c.f.c;

import android.util.Base64;

import java.util.Random;

public final class SessionIdGenerator {
    private static final Random random = new Random();

    // 16 random bytes, Base64 without padding or line breaks, URL-safe
    public static String generate() {
        // 16 bytes give 22 characters: 128 bits at 6 bits per character, rounded up.
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
