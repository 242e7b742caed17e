package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Play services' GoogleApiClient: builds the client of each added Api, connects them,
 * and runs each operation on its client once that client is connected.
 */
public class GoogleApiClient {
    private final Context context;
    private final Looper looper;
    private final ClientSettings settings;
    private final Map<Api.ClientKey<?>, Api.Client> clients = new HashMap<>();
    private final Map<Api.Client, List<BaseImplementation.ApiMethodImpl<?, Api.Client>>> waiting = new HashMap<>();
    private final Map<Api.Client, Status> failures = new HashMap<>();

    public GoogleApiClient(Context context, ClientSettings settings) {
        this.context = context;
        this.looper = context.getMainLooper();
        this.settings = settings;
    }

    /** Adds an Api with its options; its client is built now and connected by {@link #connect()}. */
    public <O> GoogleApiClient addApi(Api<O> api, O options) {
        Api.Client[] made = new Api.Client[1];
        made[0] = api.builder.buildClient(context, looper, settings, options, new ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle hint) {
                for (BaseImplementation.ApiMethodImpl<?, Api.Client> op : take(made[0])) op.run(made[0]);
            }
        }, new OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(Status failure) {
                // Never cleared, so after a new connect() operations fail at once until it
                // connects; the real one queues them.
                failures.put(made[0], failure);
                for (BaseImplementation.ApiMethodImpl<?, Api.Client> op : take(made[0])) op.fail(failure);
            }
        });
        clients.put(api.key, made[0]);
        return this;
    }

    public void connect() {
        for (Api.Client client : clients.values()) client.connect();
    }

    public void disconnect() {
        for (Api.Client client : clients.values()) client.disconnect();
    }

    /** Runs an operation that writes. */
    public <T extends BaseImplementation.ApiMethodImpl> T execute(T operation) {
        // Same as enqueue here, so it waits for the connection; the real client throws when not
        // connected.
        return enqueue(operation);
    }

    /** Runs an operation that reads; it waits for its client to connect. */
    @SuppressWarnings("unchecked")
    public <T extends BaseImplementation.ApiMethodImpl> T enqueue(T operation) {
        Api.Client client = clients.get(operation.getApi().key);
        if (client == null) {
            throw new IllegalArgumentException("Api " + operation.getApi() + " was not added to this client");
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
    public <C extends Api.Client> C getClient(Api.ClientKey<C> key) {
        C client = (C) clients.get(key);
        if (client == null) throw new IllegalStateException("No client for this key");
        return client;
    }

    /** The client built for an Api. */
    public Api.Client clientOf(Api<?> api) {
        return clients.get(api.key);
    }

    public Context getContext() {
        return context;
    }

    private List<BaseImplementation.ApiMethodImpl<?, Api.Client>> take(Api.Client client) {
        List<BaseImplementation.ApiMethodImpl<?, Api.Client>> ops = waiting.remove(client);
        return ops != null ? ops : new ArrayList<>();
    }

    /** Told when a client has connected. */
    public interface ConnectionCallbacks extends com.google.android.gms.common.api.internal.ConnectionCallbacks {
    }

    /** Told when a client could not connect. */
    public interface OnConnectionFailedListener extends com.google.android.gms.common.api.internal.OnConnectionFailedListener {
    }
}
