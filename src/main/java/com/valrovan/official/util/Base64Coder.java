/*
 * Converts between text or bytes and Base64 through android.util.Base64, using UTF-8 for text.
 */
package com.valrovan.official.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Base64 of text and bytes, without line breaks; null text stays null. */
public class Base64Coder {

    public static String encodeString(String s) {
        if (s == null) return null;
        return new String(encode(s.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decodeString(String s) {
        if (s == null) return null;
        return new String(decode(s), StandardCharsets.UTF_8);
    }

    public static char[] encode(byte[] in) {
        // NO_WRAP keeps the output on one line, while decode uses DEFAULT, which also accepts
        // input containing line breaks.
        return Base64.encodeToString(in, Base64.NO_WRAP).toCharArray();
    }

    public static byte[] decode(String s) {
        return Base64.decode(s, Base64.DEFAULT);
    }
}
