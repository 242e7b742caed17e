package com.google.a.c.f.f;

import java.io.IOException;

final class l8<T> implements s8<T> {
  private final n6<?> d;
  private final g9<?, ?> b;
  private final boolean c;
  private final g8 a;

  private l8(
      g9<?, ?> unknownFieldsSchema,
      n6<?> extensionSchema,
      g8 messageInfo) {
    this.b = unknownFieldsSchema;
    this.c = extensionSchema.a(messageInfo);
    this.d = extensionSchema;
    this.a = messageInfo;
  }

  @Override
  public final T a() {
    return (T) this.a.e().c();
  }

  @Override
  public final boolean b(final T first, final T second) {

    if (!this.b.a(first).equals(this.b.a(second))) {
      return false;
    }
    if (this.c) {
      this.d.a(first);
      this.d.a(second);
      throw null;
    }
    return true;
  }

  @Override
  public final void c(final T message) {
    this.b.b(message);
    this.d.b(message);
  }

  @Override
  public final int d(final T message) {
    int hashCode = this.b.a(message).hashCode();
    if (this.c) {
      this.d.a(message);
      throw null;
    }
    return hashCode;
  }

  @Override
  public final void a(final T message, final T other) {
    u8.a(this.b, message, other);
    if (this.c) {
      u8.a(this.d, message, other);
    }
  }

  static <T> l8<T> a(
      g9<?, ?> unknownFieldsSchema,
      n6<?> extensionSchema,
      g8 messageInfo) {
    return new l8<>(unknownFieldsSchema, extensionSchema, messageInfo);
  }

  @Override
  public final void a(
      final T message,
      final byte[] data,
      final int position,
      final int limit,
      final l5 registers)
      throws IOException {
    a7 messageLite = (a7) message;
    if (messageLite.zzc == h9.d()) {
      messageLite.zzc = h9.e();
    }
    x6 extendableMessage = (x6) message;
    throw null;
  }

  @Override
  public final boolean a(final T message) {
    this.d.a(message);
    throw null;
  }

  @Override
  public final int b(final T message) {
    int size = ((g9) this.b).c(this.b.a(message));
    if (this.c) {
      this.d.a(message);
      throw null;
    }
    return size;
  }

  @Override
  public final void a(final T message, final i6 writer) throws IOException {
    this.d.a(message);
    throw null;
  }
}
