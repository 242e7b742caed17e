package com.google.a.c.f.f;

/**
 * A lite message; c() makes a new instance of its type.
 */
interface h8 {
    Object c();
}
