/*
 * Session feature flags: compiled is always true, and checkOnResetAndEnable returns the value of
 * its flag, which is the default true since Flag.get returns its default.
 */
package com.google.a.c.f.f;

public final class SessionsFlagsImpl implements SessionsFlags {
  public static final Flag<Boolean> CHECK_ON_RESET_AND_ENABLE;
  public static final Flag<Boolean> CHECK_ON_STARTUP;
  public static final Flag<Boolean> START_SESSION_BEFORE_VIEW_SCREEN;

  @Override
  public final boolean checkOnResetAndEnable() {
    return CHECK_ON_RESET_AND_ENABLE.get().booleanValue();
  }

  @Override
  public final boolean compiled() {
    return true;
  }

  static {
    // Runs once at class load: all three flags come from one factory for the measurement package's
    // configuration Uri, and each defaults to true.
    FlagFactory measurementConfiguration = new FlagFactory(
        FlagUris.forPackage("com.google.android.gms.measurement"));
    CHECK_ON_RESET_AND_ENABLE = measurementConfiguration.createFlag(
        "measurement.client.sessions.check_on_reset_and_enable2", true);
    CHECK_ON_STARTUP = measurementConfiguration.createFlag(
        "measurement.client.sessions.check_on_startup", true);
    START_SESSION_BEFORE_VIEW_SCREEN = measurementConfiguration.createFlag(
        "measurement.client.sessions.start_session_before_view_screen", true);
  }
}
