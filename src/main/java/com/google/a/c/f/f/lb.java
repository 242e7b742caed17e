package com.google.a.c.f.f;

public final class lb implements kb {
  public static final m4<Boolean> a;
  public static final m4<Boolean> b;
  public static final m4<Boolean> c;

  @Override
  public final boolean b() {
    return a.b().booleanValue();
  }

  @Override
  public final boolean a() {
    return true;
  }

  static {
    k4 measurementConfiguration = new k4(
        c4.a("com.google.android.gms.measurement"));
    a = measurementConfiguration.a(
        "measurement.client.sessions.check_on_reset_and_enable2", true);
    b = measurementConfiguration.a(
        "measurement.client.sessions.check_on_startup", true);
    c = measurementConfiguration.a(
        "measurement.client.sessions.start_session_before_view_screen", true);
  }
}
