package com.google.a.c.f.f;

/**
 * Flags of the session feature.
 */
interface kb {
    boolean a();

    boolean b();
}
