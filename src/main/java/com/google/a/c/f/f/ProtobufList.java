package com.google.a.c.f.f;

import java.util.List;

/**
 * A repeated field's list; isModifiable() tells whether it may be changed.
 */
interface ProtobufList<E> extends List<E> {
    /**
     * When false, GeneratedMessageLite's lists reject add and addAll.
     */
    boolean isModifiable();
}
