/*
 * Schema for messages whose content is kept as unknown fields and extensions: each operation works
 * on the unknown-field set through unknownFieldSchema and, when the type has extensions, on the
 * extension set through extensionSchema. Whether the type has extensions is fixed once at
 * construction, and instances come from newSchema.
 */
package com.google.a.c.f.f;

import java.io.IOException;

final class MessageSetSchema<T> implements Schema<T> {
  private final ExtensionSchema<?> extensionSchema;
  private final UnknownFieldSchema<?, ?> unknownFieldSchema;
  private final boolean hasExtensions;
  private final MessageInfo messageInfo;

  private MessageSetSchema(
      UnknownFieldSchema<?, ?> unknownFieldsSchema,
      ExtensionSchema<?> extensionSchema,
      MessageInfo messageInfo) {
    this.unknownFieldSchema = unknownFieldsSchema;
    // Asked once here, so every later operation branches on the stored answer.
    this.hasExtensions = extensionSchema.hasExtensions(messageInfo);
    this.extensionSchema = extensionSchema;
    this.messageInfo = messageInfo;
  }

  @Override
  public final T newInstance() {
    return (T) this.messageInfo.getDefaultInstance().newMutableInstance();
  }

  @Override
  public final boolean equals(final T first, final T second) {

    // Messages with different unknown-field sets are never equal; the comparison uses the sets'
    // own equals.
    if (!this.unknownFieldSchema.getFromMessage(first).equals(this.unknownFieldSchema.getFromMessage(second))) {
      return false;
    }
    if (this.hasExtensions) {
      this.extensionSchema.getExtensions(first);
      this.extensionSchema.getExtensions(second);
      throw null;
    }
    return true;
  }

  @Override
  public final void makeImmutable(final T message) {
    // Unknown fields are frozen first, then extensions; both are made immutable whether or not the
    // type has extensions.
    this.unknownFieldSchema.makeImmutable(message);
    this.extensionSchema.makeImmutable(message);
  }

  @Override
  public final int hashCode(final T message) {
    // The hash starts from the unknown-field set's own hash code.
    int hashCode = this.unknownFieldSchema.getFromMessage(message).hashCode();
    if (this.hasExtensions) {
      this.extensionSchema.getExtensions(message);
      throw null;
    }
    return hashCode;
  }

  @Override
  public final void mergeFrom(final T message, final T other) {
    // Unknown fields are merged first, and extensions only when the type has them.
    SchemaUtil.mergeUnknownFields(this.unknownFieldSchema, message, other);
    if (this.hasExtensions) {
      SchemaUtil.mergeExtensions(this.extensionSchema, message, other);
    }
  }

  static <T> MessageSetSchema<T> newSchema(
      UnknownFieldSchema<?, ?> unknownFieldsSchema,
      ExtensionSchema<?> extensionSchema,
      MessageInfo messageInfo) {
    return new MessageSetSchema<>(unknownFieldsSchema, extensionSchema, messageInfo);
  }

  @Override
  public final void mergeFrom(
      final T message,
      final byte[] data,
      final int position,
      final int limit,
      final Registers registers)
      throws IOException {
    GeneratedMessageLite messageLite = (GeneratedMessageLite) message;
    // A message still sharing the single empty default set gets its own new set, so parsing never
    // touches the shared instance.
    if (messageLite.unknownFields == UnknownFieldSetLite.getDefaultInstance()) {
      messageLite.unknownFields = UnknownFieldSetLite.newInstance();
    }
    ExtendableMessage extendableMessage = (ExtendableMessage) message;
    throw null;
  }

  @Override
  public final boolean isInitialized(final T message) {
    this.extensionSchema.getExtensions(message);
    throw null;
  }

  @Override
  public final int getSerializedSize(final T message) {
    // The raw cast lets the wildcard-typed schema size the set it just returned.
    int size = ((UnknownFieldSchema) this.unknownFieldSchema).getSerializedSize(this.unknownFieldSchema.getFromMessage(message));
    if (this.hasExtensions) {
      this.extensionSchema.getExtensions(message);
      throw null;
    }
    return size;
  }

  @Override
  public final void writeTo(final T message, final Writer writer) throws IOException {
    this.extensionSchema.getExtensions(message);
    throw null;
  }
}
