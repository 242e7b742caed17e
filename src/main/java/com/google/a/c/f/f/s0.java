package com.google.a.c.f.f;

/**
 * Activity callbacks of the measurement client, forwarded through its owner.
 */
final class s0 {
    final t0 a;

    s0(t0 owner) {
        this.a = owner;
    }
}
