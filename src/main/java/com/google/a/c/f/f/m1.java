package com.google.a.c.f.f;

/**
 * An enum with numbered values; forNumber() finds a value by its number.
 */
enum m1 {
    c(0), d(1), e(2);

    private final int number;

    m1(int number) {
        this.number = number;
    }

    /**
     * A linear search over all values; a number with no value gives null.
     */
    static m1 forNumber(int number) {
        for (m1 value : values()) {
            if (value.number == number) return value;
        }
        return null;
    }
}
