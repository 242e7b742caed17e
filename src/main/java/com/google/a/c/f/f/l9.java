package com.google.a.c.f.f;

import java.util.Iterator;

final class l9 implements Iterator {

  final m9 b;

  final Iterator<String> a;

  l9(m9 owner) {
    this.b = owner;
    a = owner.a.iterator();
  }

  @Override
  public final boolean hasNext() {
    return this.a.hasNext();
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Object next() {
    return this.a.next();
  }
}
