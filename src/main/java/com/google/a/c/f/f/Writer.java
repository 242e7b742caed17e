package com.google.a.c.f.f;

/**
 * Writer of a message's fields.
 */
interface Writer {
}
