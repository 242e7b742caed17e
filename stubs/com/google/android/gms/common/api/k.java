package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.internal.e;
import com.google.android.gms.common.internal.h;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Play services' GoogleApiClient: builds the client of each added Api, connects them,
 * and runs each operation on its client once that client is connected.
 */
public class k {
    private final Context context;
    private final Looper looper;
    private final h settings;
    private final Map<a_2.g<?>, a_2.b_2> clients = new HashMap<>();
    private final Map<a_2.b_2, List<e.a_2<?, a_2.b_2>>> waiting = new HashMap<>();
    private final Map<a_2.b_2, Status> failures = new HashMap<>();

    public k(Context context, h settings) {
        this.context = context;
        this.looper = context.getMainLooper();
        this.settings = settings;
    }

    /** Adds an Api with its options; its client is built now and connected by {@link #connect()}. */
    public <O> k a(a_2<O> api, O options) {
        a_2.b_2[] made = new a_2.b_2[1];
        made[0] = api.builder.a(context, looper, settings, options, new b_2() {
            @Override
            public void a(Bundle hint) {
                for (e.a_2<?, a_2.b_2> op : take(made[0])) op.run(made[0]);
            }
        }, new c_2() {
            @Override
            public void a(Status failure) {
                failures.put(made[0], failure);
                for (e.a_2<?, a_2.b_2> op : take(made[0])) op.fail(failure);
            }
        });
        clients.put(api.key, made[0]);
        return this;
    }

    public void connect() {
        for (a_2.b_2 client : clients.values()) client.connect();
    }

    public void disconnect() {
        for (a_2.b_2 client : clients.values()) client.disconnect();
    }

    /** Runs an operation that writes. */
    public <T extends e.a_2> T b(T operation) {
        return a(operation);
    }

    /** Runs an operation that reads; it waits for its client to connect. */
    @SuppressWarnings("unchecked")
    public <T extends e.a_2> T a(T operation) {
        a_2.b_2 client = clients.get(operation.api().key);
        if (client == null) {
            throw new IllegalArgumentException("Api " + operation.api() + " was not added to this client");
        }
        if (client.isConnected()) {
            operation.run(client);
        } else if (failures.containsKey(client)) {
            operation.fail(failures.get(client));
        } else {
            waiting.computeIfAbsent(client, c -> new ArrayList<>()).add(operation);
        }
        return operation;
    }

    @SuppressWarnings("unchecked")
    public <C extends a_2.b_2> C a(a_2.g<C> key) {
        C client = (C) clients.get(key);
        if (client == null) throw new IllegalStateException("No client for this key");
        return client;
    }

    /** The client built for an Api. */
    public a_2.b_2 clientOf(a_2<?> api) {
        return clients.get(api.key);
    }

    public Context e() {
        return context;
    }

    private List<e.a_2<?, a_2.b_2>> take(a_2.b_2 client) {
        List<e.a_2<?, a_2.b_2>> ops = waiting.remove(client);
        return ops != null ? ops : new ArrayList<>();
    }

    /** Told when a client has connected. */
    public interface b_2 extends com.google.android.gms.common.api.internal.f {
    }

    /** Told when a client could not connect. */
    public interface c_2 extends com.google.android.gms.common.api.internal.p {
    }
}
