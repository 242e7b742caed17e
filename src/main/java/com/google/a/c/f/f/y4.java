package com.google.a.c.f.f;

/**
 * Memoises suppliers: the value is asked for once and then kept.
 */
final class y4 {
    private y4() {
    }

    static <T> u4<T> a(u4<T> supplier) {
        if (supplier instanceof Memoised) {
            return supplier;
        }
        return new Memoised<>(supplier);
    }

    private static final class Memoised<T> implements u4<T> {
        private u4<T> source;
        private T value;

        Memoised(u4<T> source) {
            this.source = source;
        }

        @Override
        public synchronized T a() {
            if (source != null) {
                value = source.a();
                source = null;
            }
            return value;
        }
    }
}
