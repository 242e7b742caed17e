package com.google.a.c.f.f;

/** Overrides equals() and hashCode() such that it is keyed on an object reference. */
final class l6 {
  private final Object a;
  private final int b;

  @Override
  public final boolean equals(Object other) {
    if (!(other instanceof l6)) {
      return false;
    }
    l6 otherKey = (l6) other;
    return this.a == otherKey.a && this.b == otherKey.b;
  }

  @Override
  public final int hashCode() {
    return System.identityHashCode(this.a) * 65535 + this.b;
  }

  l6(Object a, int b) {
    this.a = a;
    this.b = b;
  }
}
