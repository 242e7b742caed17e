/*
 * Declares no members, so there is no behavior here to call.
 */
package com.google.auth.api;

public final class AuthUtils {
}
