/*
 * Android Handler bound to the current thread's Looper or a given one.
 */
package com.google.a.c.f.f;

import android.os.Handler;
import android.os.Looper;

public final class la extends Handler {
  public la() {}

  public la(final Looper looper) {
    super(looper);
  }
}
