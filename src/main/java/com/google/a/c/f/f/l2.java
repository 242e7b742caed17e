/*
 * Protobuf lite message holding a repeated list of n2 entries. A shared default instance is
 * registered at class load, and dynamicMethod answers the runtime's numbered requests for message
 * info, new instances, builders and that default. Entries are appended through addEntry, which
 * copies the list on its first write.
 */
package com.google.a.c.f.f;

import java.util.List;

public final class l2 extends GeneratedMessageLite<l2, k2> implements MessageLite {

  static final l2 DEFAULT_INSTANCE;

  static {
    final l2 result = new l2();
    DEFAULT_INSTANCE = result;
    GeneratedMessageLite.registerDefaultInstance(l2.class, result);
  }

  private l2() {
    entries = GeneratedMessageLite.emptyProtobufList();
  }

  public static k2 newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  protected final Object dynamicMethod(final int method, final Object arg1, final Object arg2) {
    // Operation codes are 1-based.
    final int ordinal = method - 1;
    // The first code returns byte 1, and codes outside one to six return null.
    switch (ordinal) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        final Object[] objects = new Object[] {"", n2.class};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new l2();
      case 4:
        return new k2(null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  public final n2 getEntry(final int index) {
    return entries.get(index);
  }

  /**
   * Calling getClass rejects a null entry before the list is touched.
   */
  static void addEntry(l2 message, n2 entry) {
    entry.getClass();
    ProtobufList<n2> entries = message.entries;
    // Replace an immutable list with a mutable copy before adding.
    if (!entries.isModifiable()) {
      message.entries = GeneratedMessageLite.mutableCopy(entries);
    }
    message.entries.add(entry);
  }

  public final List<n2> getEntryList() {
    return entries;
  }

  ProtobufList<n2> entries;
}
