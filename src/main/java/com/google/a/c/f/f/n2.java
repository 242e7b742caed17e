package com.google.a.c.f.f;

/**
 * An entry of l2's repeated field.
 */
final class n2 {
}
