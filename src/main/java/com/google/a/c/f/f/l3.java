package com.google.a.c.f.f;

public final class l3 extends a7<l3, h3> implements h8 {

  static final l3 zzk;

  static {
    final l3 result = new l3();
    zzk = result;
    a7.a(l3.class, result);
  }

  private l3() {
    zzf = a7.m();
    zzg = "";
    zzh = "";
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
        final Object[] objects = new Object[] {
          "",
          "",
          k3.b(),
          "",
          l3.class,
          "",
          "",
          "",
          ""
        };
        return a7.a(zzk, "", objects);
      case 3:
        return new l3();
      case 4:
        return new h3(null);
      case 5:
        return zzk;
      default:
        return null;
    }
  }

  private h7<l3> zzf;
  private int zze;
  private double zzj;
  private String zzg;
  private String zzh;
  private int zza;
  private boolean zzi;
}
