package com.google.a.c.f.f;

/**
 * Tells whether a number is a value of an enum.
 */
interface EnumVerifier {
    /**
     * True when the number names a value of the enum.
     */
    boolean isInRange(int number);
}
