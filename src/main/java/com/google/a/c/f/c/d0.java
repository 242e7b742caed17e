/*
 * Declares a public interface with no members, usable from any package.
 */
package com.google.a.c.f.c;

public interface d0 {
}
