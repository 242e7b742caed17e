package com.google.a.c.f.f;

/**
 * The flag overrides a process reads.
 */
final class a4 {
}
