package com.google.a.c.f.f;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated lite messages: each answers the numbered operations of its dynamic method
 * (1 initialized, 3 message info, 4 new instance, 5 new builder, 6 default instance).
 */
public abstract class a7<M extends a7<M, B>, B> implements h8 {
    private static final Map<Class<?>, a7<?, ?>> defaults = new ConcurrentHashMap<>();

    h9 zzc = h9.d();

    protected abstract Object a(int method, Object arg1, Object arg2);

    static <T extends a7<?, ?>> void a(Class<T> type, T defaultInstance) {
        defaults.put(type, defaultInstance);
    }

    /** An empty list that cannot change. */
    static <E> h7<E> m() {
        return new ProtobufList<>(new ArrayList<E>(), false);
    }

    /** A list that can change, holding the given entries, with room for as many again. */
    static <E> h7<E> a(h7<E> list) {
        ArrayList<E> copy = new ArrayList<>(Math.max(10, list.size() * 2));
        copy.addAll(list);
        return new ProtobufList<>(copy, true);
    }

    /** The message info: the default instance, its layout string and its field objects. */
    static Object a(Object defaultInstance, String info, Object[] objects) {
        return new Object[] {defaultInstance, info, objects};
    }

    @SuppressWarnings("unchecked")
    public final B i() {
        return (B) a(5, null, null);
    }

    @Override
    public final Object c() {
        return a(4, null, null);
    }

    /** List of a message's repeated field; once made immutable it refuses changes. */
    private static final class ProtobufList<E> extends ArrayList<E> implements h7<E> {
        private final boolean modifiable;

        ProtobufList(ArrayList<E> entries, boolean modifiable) {
            super(entries);
            this.modifiable = modifiable;
        }

        @Override
        public boolean a() {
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
