package com.google.a.c.f.f;

/**
 * Makes the flags of lc: the feature is compiled in.
 */
final class oc implements u4<mc> {
    @Override
    public final mc a() {
        return () -> true;
    }
}
