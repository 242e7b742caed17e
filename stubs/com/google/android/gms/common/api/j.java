package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.z;
import com.google.android.gms.common.d_2;
import com.google.android.gms.common.internal.h;
import com.google.android.gms.common.internal.n;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' GoogleApi: owns one client of its Api, connects it on first use and
 * runs each call on it, completing the call's task.
 */
public abstract class j<O> {
    private final Context context;
    private final com.google.android.gms.common.api.a_2<O> api;
    private final O options;
    private com.google.android.gms.common.api.a_2.b_2 client;
    private Status failure;
    private final List<Runnable> pending = new ArrayList<>();

    protected j(Context context, com.google.android.gms.common.api.a_2<O> api, O options, a_2 settings) {
        this.context = context;
        this.api = api;
        this.options = options;
    }

    protected j(Activity activity, com.google.android.gms.common.api.a_2<O> api, O options, a_2 settings) {
        this((Context) activity, api, options, settings);
    }

    public O h() {
        return options;
    }

    /** Runs a call that writes. */
    public <T> Task<T> b(z call) {
        return c(call);
    }

    /** Runs a call that reads. */
    @SuppressWarnings("unchecked")
    public <T> Task<T> c(z call) {
        TaskCompletionSource<T> completer = new TaskCompletionSource<>();
        Runnable body = () -> {
            if (failure != null) {
                completer.setException(new ApiException(failure));
                return;
            }
            d_2[] offered = client instanceof n ? ((n) client).v() : new d_2[0];
            for (d_2 wanted : call.features()) {
                boolean found = false;
                for (d_2 feature : offered) found |= feature.covers(wanted);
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
        client = api.builder.a(context, context.getMainLooper(), new h(null, null), options, new k.b_2() {
            @Override
            public void a(Bundle hint) {
                runPending();
            }
        }, new k.c_2() {
            @Override
            public void a(Status status) {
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
    public static final class a_2 {
        public static final a_2 c = new a_2();
    }
}
