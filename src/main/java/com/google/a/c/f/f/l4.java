package com.google.a.c.f.f;

import android.content.Context;

import javax.annotation.Nullable;

abstract class l4 {

  abstract Context a();

  @Nullable
  abstract Supplier<Optional<a4>> b();
}
