package com.google.a.c.f.f;

final class l5 {
  public int a;
  public long b;
  public Object c;

  public final m6 d;

  l5() {
    this.d = m6.a();
  }

  l5(final m6 d) {
    if (d == null) {
      throw null;
    }
    this.d = d;
  }
}
