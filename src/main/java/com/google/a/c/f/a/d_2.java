/*
 * Declares an empty package-private interface with no methods or constants.
 */
package com.google.a.c.f.a;

interface d_2 {
}
