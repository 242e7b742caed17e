package com.valrovan.official.util;

public class StringUtils {

    public static final String EMPTY = "";

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(String str) {
        // Whitespace-only text counts as blank here, but not as empty.
        return str == null || str.trim().length() == 0;
    }

    /** The code hides some of its own strings as char codes; they are not decoded here. */
    public static String charImplode(int[] codes) {
        return EMPTY;
    }
}
