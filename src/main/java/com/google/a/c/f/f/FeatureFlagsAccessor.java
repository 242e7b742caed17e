/*
 * Static compiled() reads the flags of the shared INSTANCE, which are built once by
 * FeatureFlagsSupplier through a memoised supplier and then kept.
 */
package com.google.a.c.f.f;

public final class FeatureFlagsAccessor implements Supplier<FeatureFlags> {
  private static final FeatureFlagsAccessor INSTANCE = new FeatureFlagsAccessor();

  private final Supplier<FeatureFlags> supplier;

  public FeatureFlagsAccessor() {
    Supplier previous =
        Suppliers.memoize(
            new FeatureFlagsSupplier());
    // memoize returns an already memoised supplier unchanged, so supplier ends up being previous
    // itself.
    supplier = Suppliers.memoize(previous);
  }

  public static boolean compiled() {
    return INSTANCE.get().compiled();
  }

  @Override
  public final FeatureFlags get() {
    return supplier.get();
  }
}
