package com.google.a.c.f.f;

final class l1 implements e7 {

  static final e7 a = new l1();

  @Override
  public final boolean a(final int number) {
    return m1.a(number) != null;
  }

  private l1() {}
}
