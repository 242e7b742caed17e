package com.google.a.c.f.f;

/**
 * A message that may carry extensions.
 */
abstract class ExtendableMessage {
}
