/*
 * Declares a member-less interface visible only inside its own package.
 */
package com.google.a.c.f.b;

interface d_2 {
}
