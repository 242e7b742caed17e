package com.google.a.c.f.f;

/**
 * Info of a message type; e() is its default instance.
 */
interface g8 {
    h8 e();
}
