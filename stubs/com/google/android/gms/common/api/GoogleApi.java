package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' GoogleApi: owns one client of its Api, connects it on first use and
 * runs each call on it, completing the call's task.
 */
public abstract class GoogleApi<O> {
    private final Context context;
    private final com.google.android.gms.common.api.Api<O> api;
    private final O options;
    /**
     * Each GoogleApi builds and owns its client here; Play services shares connected clients
     * across instances through a central manager.
     */
    private com.google.android.gms.common.api.Api.Client client;
    private Status failure;
    private final List<Runnable> pending = new ArrayList<>();

    /**
     * Settings are ignored here; in Play services they give the looper and the exception mapper,
     * while this stub always uses the context's main looper.
     */
    protected GoogleApi(Context context, com.google.android.gms.common.api.Api<O> api, O options, Settings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
    }

    protected GoogleApi(Activity activity, com.google.android.gms.common.api.Api<O> api, O options, Settings settings) {
        this((Context) activity, api, options, settings);
    }

    public O getApiOptions() {
        return options;
    }

    /** Runs a call that writes. */
    public <T> Task<T> doWrite(TaskApiCall call) {
        return doRead(call);
    }

    /** Runs a call that reads. */
    @SuppressWarnings("unchecked")
    public <T> Task<T> doRead(TaskApiCall call) {
        TaskCompletionSource<T> completer = new TaskCompletionSource<>();
        Runnable body = () -> {
            if (failure != null) {
                completer.setException(new ApiException(failure));
                return;
            }
            Feature[] offered = client instanceof GmsClient ? ((GmsClient) client).getApiFeatures() : new Feature[0];
            for (Feature wanted : call.features()) {
                boolean found = false;
                for (Feature feature : offered) found |= feature.covers(wanted);
                if (!found) {
                    completer.setException(new ApiException(new Status(17, "missing feature " + wanted)));
                    return;
                }
            }
            try {
                call.run(client, completer);
            } catch (RemoteException | RuntimeException e) {
                completer.trySetException(new ApiException(new Status(8, e.toString())));
            }
        };
        if (client == null) connectClient();
        if (client.isConnected() || failure != null) body.run();
        else pending.add(body);
        return completer.getTask();
    }

    private void connectClient() {
        client = api.builder.buildClient(context, context.getMainLooper(), new ClientSettings(null, null), options, new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle hint) {
                runPending();
            }
        }, new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(Status status) {
                failure = status;
                runPending();
            }
        });
        client.connect();
    }

    private void runPending() {
        List<Runnable> now = new ArrayList<>(pending);
        pending.clear();
        for (Runnable r : now) r.run();
    }

    /** Settings of a GoogleApi. */
    public static final class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();
    }
}
