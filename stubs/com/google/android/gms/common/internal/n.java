package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.f;
import com.google.android.gms.common.api.internal.p;
import com.google.android.gms.common.d_2;

/**
 * Stand-in for Play services' GmsClient: binds to the Play services service that answers its start
 * action, and keeps the service interface that {@link #a(IBinder)} makes from the bound binder.
 */
public abstract class n implements com.google.android.gms.common.api.a_2.b_2 {
    /** The package the services are bound in. */
    public static final String PLAY_SERVICES = "com.google.android.gms";

    private final Context context;
    private final h settings;
    private final f connectedListener;
    private final p failedListener;
    private ServiceConnection connection;
    private IInterface service;

    protected n(Context context, Looper looper, int serviceId, h settings, f connectedListener, p failedListener) {
        this.context = context;
        this.settings = settings;
        this.connectedListener = connectedListener;
        this.failedListener = failedListener;
    }

    protected abstract IInterface a(IBinder binder);

    /** The service's interface descriptor. */
    protected abstract String C();

    /** The action that starts the service. */
    protected abstract String D();

    /** The lowest service version this client works with. */
    public int k() {
        return 0;
    }

    /** Extras handed to the service when binding. */
    protected Bundle x() {
        return new Bundle();
    }

    public boolean o() {
        return false;
    }

    /** The features this client's service offers. */
    public d_2[] v() {
        return new d_2[0];
    }

    protected boolean F() {
        return false;
    }

    public IInterface B() {
        if (service == null) throw new IllegalStateException("Not connected: call connect() and wait until it is connected");
        return service;
    }

    public Context w() {
        return context;
    }

    protected h G() {
        return settings;
    }

    /** The intent the service is bound with: its action, the extras and the account, if any. */
    public Intent bindIntent() {
        Intent intent = new Intent(D()).setPackage(PLAY_SERVICES);
        intent.putExtras(x());
        if (settings != null && settings.b() != null) intent.putExtra("account", settings.b());
        return intent;
    }

    @Override
    public void connect() {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = binder != null ? a(binder) : null;
                if (service != null) {
                    if (connectedListener != null) connectedListener.a(null);
                } else {
                    fail(new Status(1, "service missing: " + D()));
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        if (!context.bindService(bindIntent(), connection, Context.BIND_AUTO_CREATE)) {
            connection = null;
            fail(new Status(1, "service missing: " + D()));
        }
    }

    private void fail(Status status) {
        if (failedListener != null) failedListener.a(status);
    }

    @Override
    public boolean isConnected() {
        return service != null;
    }

    @Override
    public void disconnect() {
        if (connection != null) context.unbindService(connection);
        connection = null;
        service = null;
    }
}
