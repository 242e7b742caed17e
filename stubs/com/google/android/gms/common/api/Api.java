package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

/** Stand-in for Play services' Api: a name, the builder of its client and the key it is found by. */
public final class Api<O> {
    final String name;
    final AbstractClientBuilder<?, O> builder;
    final ClientKey<?> key;

    public <C extends Client> Api(String name, AbstractClientBuilder<C, O> builder, ClientKey<C> key) {
        this.name = name;
        this.builder = builder;
        this.key = key;
    }

    /** A client of a service, connected by the framework. */
    public interface Client {
        void connect();

        boolean isConnected();

        void disconnect();
    }

    /** Builds the client of an Api. */
    public abstract static class AbstractClientBuilder<C extends Client, O> {
        public abstract C buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings, O options,
                GoogleApiClient.ConnectionCallbacks connected, GoogleApiClient.OnConnectionFailedListener failed);
    }

    /** The key a client is looked up by. */
    public static final class ClientKey<C extends Client> {
    }

    /** Options of an Api. */
    public interface ApiOptions {
        /** Options that may be left out. */
        interface Optional extends ApiOptions {
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
