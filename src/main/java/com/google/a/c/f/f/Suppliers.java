/*
 * memoize wraps a supplier in Memoised, whose synchronized get calls the source once and returns
 * the stored value afterwards.
 */
package com.google.a.c.f.f;

/**
 * Memoises suppliers: the value is asked for once and then kept.
 */
final class Suppliers {
    private Suppliers() {
    }

    static <T> Supplier<T> memoize(Supplier<T> supplier) {
        if (supplier instanceof Memoised) {
            return supplier;
        }
        return new Memoised<>(supplier);
    }

    private static final class Memoised<T> implements Supplier<T> {
        private Supplier<T> source;
        private T value;

        Memoised(Supplier<T> source) {
            this.source = source;
        }

        @Override
        public synchronized T get() {
            if (source != null) {
                value = source.get();
                // Clearing source marks the value as fetched, so even a null result is kept and
                // the source is never asked again.
                source = null;
            }
            return value;
        }
    }
}
