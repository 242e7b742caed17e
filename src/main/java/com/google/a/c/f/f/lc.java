package com.google.a.c.f.f;

public final class lc implements u4<mc> {
  private static final lc b = new lc();

  private final u4<mc> a;

  public lc() {
    u4 previous =
        y4.a(
            new oc());
    a = y4.a(previous);
  }

  public static boolean c() {
    return b.a().a();
  }

  @Override
  public final mc a() {
    return a.a();
  }
}
