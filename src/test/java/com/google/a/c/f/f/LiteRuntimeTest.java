/*
 * Exercises small pieces of a lite message runtime. Entries added to l2 are read back by index,
 * the iterator over an UnmodifiableLazyStringList yields items in order and throws on remove,
 * ObjectIntPair compares its object by identity together with the int, and l1.INSTANCE accepts 1
 * but rejects 7.
 */
package com.google.a.c.f.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class LiteRuntimeTest {
    @Test
    public void repeatedEntryIsReadAtItsIndex() {
        // Entries are added to the shared DEFAULT_INSTANCE itself; the indices checked assume it
        // held no entries before this test.
        l2 message = l2.DEFAULT_INSTANCE;
        n2 first = new n2();
        n2 second = new n2();
        l2.addEntry(message, first);
        l2.addEntry(message, second);
        assertSame(second, message.getEntry(1));
        assertSame(first, message.getEntry(0));
    }

    @Test
    public void stringIteratorReadsInOrderAndRefusesRemove() {
        UnmodifiableLazyStringListIterator iterator = new UnmodifiableLazyStringListIterator(new UnmodifiableLazyStringList(Arrays.asList("a", "b")));
        assertEquals("a", iterator.next());
        assertEquals("b", iterator.next());
        assertFalse(iterator.hasNext());
        try {
            iterator.remove();
            throw new AssertionError("remove was allowed");
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void identityKeyAndEnumVerifier() {
        Object target = new Object();
        assertEquals(new ObjectIntPair(target, 3), new ObjectIntPair(target, 3));
        assertEquals(new ObjectIntPair(target, 3).hashCode(), new ObjectIntPair(target, 3).hashCode());
        // Two equal but separate String objects give unequal pairs, so the pair compares its
        // object by reference, not by equals.
        assertNotEquals(new ObjectIntPair(new String("x"), 3), new ObjectIntPair(new String("x"), 3));
        assertTrue(l1.INSTANCE.isInRange(1));
        assertFalse(l1.INSTANCE.isInRange(7));
    }
}
