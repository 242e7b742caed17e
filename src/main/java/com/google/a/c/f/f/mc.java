package com.google.a.c.f.f;

/**
 * Flags of a feature; a() tells whether the feature is compiled in.
 */
interface mc {
    boolean a();
}
