package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

/** Stand-in for Play services' Api: a name, the builder of its client and the key it is found by. */
public final class a_2<O> {
    final String name;
    final a_3<?, O> builder;
    final g<?> key;

    public <C extends b_2> a_2(String name, a_3<C, O> builder, g<C> key) {
        this.name = name;
        this.builder = builder;
        this.key = key;
    }

    /** A client of a service, connected by the framework. */
    public interface b_2 {
        void connect();

        boolean isConnected();

        void disconnect();
    }

    /** Builds the client of an Api. */
    public abstract static class a_3<C extends b_2, O> {
        public abstract C a(Context context, Looper looper, com.google.android.gms.common.internal.h settings, O options,
                k.b_2 connected, k.c_2 failed);
    }

    /** The key a client is looked up by. */
    public static final class g<C extends b_2> {
    }

    /** Options of an Api. */
    public interface d_2 {
        /** Options that may be left out. */
        interface f extends d_2 {
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
