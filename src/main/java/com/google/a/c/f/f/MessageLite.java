package com.google.a.c.f.f;

/**
 * A lite message; newMutableInstance() makes a new instance of its type.
 */
interface MessageLite {
    /**
     * GeneratedMessageLite answers this with dynamic method operation 4.
     */
    Object newMutableInstance();
}
