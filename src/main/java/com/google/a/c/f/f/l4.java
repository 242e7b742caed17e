/*
 * Abstract source of an Android Context and a nullable Supplier.
 */
package com.google.a.c.f.f;

import android.content.Context;

import javax.annotation.Nullable;

abstract class l4 {

  abstract Context getContext();

  @Nullable
  abstract Supplier<Optional<a4>> b();
}
