package com.google.a.c.f.f;

import java.util.List;

public final class l2 extends a7<l2, k2> implements h8 {

  static final l2 zze;

  static {
    final l2 result = new l2();
    zze = result;
    a7.a(l2.class, result);
  }

  private l2() {
    zza = a7.m();
  }

  public static k2 o() {
    return (k2) zze.i();
  }

  @Override
  protected final Object a(final int method, final Object arg1, final Object arg2) {
    // Operation codes are 1-based.
    final int ordinal = method - 1;
    switch (ordinal) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        final Object[] objects = new Object[] {"", n2.class};
        return a7.a(zze, "", objects);
      case 3:
        return new l2();
      case 4:
        return new k2(null);
      case 5:
        return zze;
      default:
        return null;
    }
  }

  public final n2 b(final int index) {
    return zza.get(index);
  }

  static void access$3000(l2 message, n2 entry) {
    entry.getClass();
    h7<n2> entries = message.zza;
    // Replace an immutable list with a mutable copy before adding.
    if (!entries.a()) {
      message.zza = a7.a(entries);
    }
    message.zza.add(entry);
  }

  public final List<n2> n() {
    return zza;
  }

  h7<n2> zza;
}
