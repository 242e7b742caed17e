package com.google.a.c.f.f;

import java.util.List;

/**
 * A repeated field's list; a() tells whether it may be changed.
 */
interface h7<E> extends List<E> {
    boolean a();
}
