/*
 * Declares v, a final class visible only inside this package, with no members.
 */
package com.google.android.gms.auth.l.f;

final class v {
}
