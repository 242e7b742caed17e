/*
 * Protobuf lite message with a repeated list of nested l3 messages, two strings, numeric fields
 * and a flag. dynamicMethod answers the runtime's numbered requests and supplies the schema
 * objects, including k3's enum verifier for one field.
 */
package com.google.a.c.f.f;

public final class l3 extends GeneratedMessageLite<l3, h3> implements MessageLite {

  static final l3 DEFAULT_INSTANCE;

  static {
    final l3 result = new l3();
    DEFAULT_INSTANCE = result;
    // Registering the default at class load lets the runtime look it up by class.
    GeneratedMessageLite.registerDefaultInstance(l3.class, result);
  }

  private l3() {
    // The list and strings start empty rather than null, so a default message needs no null
    // checks.
    zzf = GeneratedMessageLite.emptyProtobufList();
    zzg = "";
    zzh = "";
  }

  @Override
  protected final Object dynamicMethod(final int method, final Object arg1, final Object arg2) {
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
          k3.internalGetVerifier(),
          "",
          l3.class,
          "",
          "",
          "",
          ""
        };
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new l3();
      case 4:
        return new h3(null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  private ProtobufList<l3> zzf;
  private int zze;
  private double zzj;
  private String zzg;
  private String zzh;
  private int zza;
  private boolean zzi;
}
