package com.google.a.c.f.f;

/**
 * Info of a message type; getDefaultInstance() is its default instance.
 */
interface MessageInfo {
    /**
     * MessageSetSchema makes new messages through this instance.
     */
    MessageLite getDefaultInstance();
}
