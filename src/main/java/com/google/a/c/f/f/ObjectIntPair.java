package com.google.a.c.f.f;

/** Overrides equals() and hashCode() such that it is keyed on an object reference. */
final class ObjectIntPair {
  private final Object object;
  private final int number;

  @Override
  public final boolean equals(Object other) {
    if (!(other instanceof ObjectIntPair)) {
      return false;
    }
    ObjectIntPair otherKey = (ObjectIntPair) other;
    // Objects are compared by reference, so equal but distinct objects make different keys.
    return this.object == otherKey.object && this.number == otherKey.number;
  }

  @Override
  public final int hashCode() {
    // The identity hash matches the == test in equals, so equal pairs always hash alike.
    return System.identityHashCode(this.object) * 65535 + this.number;
  }

  ObjectIntPair(Object object, int number) {
    this.object = object;
    this.number = number;
  }
}
