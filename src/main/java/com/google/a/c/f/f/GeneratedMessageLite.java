package com.google.a.c.f.f;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated lite messages: each answers the numbered operations of its dynamic method
 * (1 initialized, 3 message info, 4 new instance, 5 new builder, 6 default instance).
 */
public abstract class GeneratedMessageLite<M extends GeneratedMessageLite<M, B>, B> implements MessageLite {
    /**
     * A concurrent map, so classes may register from any thread; registering a class again
     * replaces its earlier instance.
     */
    private static final Map<Class<?>, GeneratedMessageLite<?, ?>> defaults = new ConcurrentHashMap<>();

    /**
     * Starts as the shared empty set; a parse swaps in a new instance before writing to it.
     */
    UnknownFieldSetLite unknownFields = UnknownFieldSetLite.getDefaultInstance();

    protected abstract Object dynamicMethod(int method, Object arg1, Object arg2);

    static <T extends GeneratedMessageLite<?, ?>> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        defaults.put(type, defaultInstance);
    }

    /** An empty list that cannot change. */
    static <E> ProtobufList<E> emptyProtobufList() {
        // Not modifiable: add and addAll throw UnsupportedOperationException.
        return new ProtobufArrayList<>(new ArrayList<E>(), false);
    }

    /** A list that can change, holding the given entries, with room for as many again. */
    static <E> ProtobufList<E> mutableCopy(ProtobufList<E> list) {
        // Capacity is twice the size, at least 10: 0 entries give 10, 7 give 14.
        ArrayList<E> copy = new ArrayList<>(Math.max(10, list.size() * 2));
        copy.addAll(list);
        return new ProtobufArrayList<>(copy, true);
    }

    /** The message info: the default instance, its layout string and its field objects. */
    static Object newMessageInfo(Object defaultInstance, String info, Object[] objects) {
        return new Object[] {defaultInstance, info, objects};
    }

    @SuppressWarnings("unchecked")
    public final B createBuilder() {
        // Operation 5 must return a builder of type B, because this cast is unchecked.
        return (B) dynamicMethod(5, null, null);
    }

    @Override
    public final Object newMutableInstance() {
        return dynamicMethod(4, null, null);
    }

    /** List of a message's repeated field; once made immutable it refuses changes. */
    private static final class ProtobufArrayList<E> extends ArrayList<E> implements ProtobufList<E> {
        private final boolean modifiable;

        ProtobufArrayList(ArrayList<E> entries, boolean modifiable) {
            super(entries);
            this.modifiable = modifiable;
        }

        @Override
        public boolean isModifiable() {
            return modifiable;
        }

        @Override
        public boolean add(E entry) {
            if (!modifiable) throw new UnsupportedOperationException();
            return super.add(entry);
        }

        @Override
        public boolean addAll(Collection<? extends E> entries) {
            if (!modifiable) throw new UnsupportedOperationException();
            return super.addAll(entries);
        }
    }
}
