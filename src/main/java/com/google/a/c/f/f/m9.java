package com.google.a.c.f.f;

import java.util.List;

/**
 * A list of strings that is read only; its iterator is l9.
 */
final class m9 {
    final List<String> a;

    m9(List<String> strings) {
        this.a = strings;
    }
}
