/*
 * Holds three mutable slots, int1, long1 and object1, plus a fixed extension registry that
 * defaults to the empty one.
 */
package com.google.a.c.f.f;

final class Registers {
  public int int1;
  public long long1;
  public Object object1;

  public final ExtensionRegistryLite extensionRegistry;

  Registers() {
    this.extensionRegistry = ExtensionRegistryLite.getEmptyRegistry();
  }

  Registers(final ExtensionRegistryLite extensionRegistry) {
    // A null registry is refused with a NullPointerException.
    if (extensionRegistry == null) {
      throw null;
    }
    this.extensionRegistry = extensionRegistry;
  }
}
