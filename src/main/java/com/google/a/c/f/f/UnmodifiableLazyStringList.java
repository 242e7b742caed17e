package com.google.a.c.f.f;

import java.util.List;

/**
 * A list of strings that is read only; its iterator is UnmodifiableLazyStringListIterator.
 */
final class UnmodifiableLazyStringList {
    final List<String> list;

    /**
     * Keeps the given list without copying it, so later changes to that list show through.
     */
    UnmodifiableLazyStringList(List<String> strings) {
        this.list = strings;
    }
}
