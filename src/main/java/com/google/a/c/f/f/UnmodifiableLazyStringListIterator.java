/*
 * Read-only iterator over the owner's list: hasNext and next go to the list's own iterator, taken
 * at construction, and remove always throws UnsupportedOperationException.
 */
package com.google.a.c.f.f;

import java.util.Iterator;

final class UnmodifiableLazyStringListIterator implements Iterator {

  final UnmodifiableLazyStringList owner;

  final Iterator<String> iterator;

  UnmodifiableLazyStringListIterator(UnmodifiableLazyStringList owner) {
    this.owner = owner;
    iterator = owner.list.iterator();
  }

  @Override
  public final boolean hasNext() {
    return this.iterator.hasNext();
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Object next() {
    return this.iterator.next();
  }
}
