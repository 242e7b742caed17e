/*
 * Singleton enum verifier that accepts a number only when m1.forNumber returns non-null.
 */
package com.google.a.c.f.f;

final class l1 implements EnumVerifier {

  static final EnumVerifier INSTANCE = new l1();

  @Override
  public final boolean isInRange(final int number) {
    return m1.forNumber(number) != null;
  }

  private l1() {}
}
