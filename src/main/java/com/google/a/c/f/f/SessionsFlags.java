package com.google.a.c.f.f;

/**
 * Flags of the session feature.
 */
interface SessionsFlags {
    boolean compiled();

    /**
     * SessionsFlagsImpl reads this from a flag that defaults to true.
     */
    boolean checkOnResetAndEnable();
}
