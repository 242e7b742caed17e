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
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.Feature;

/**
 * Stand-in for Play services' GmsClient: binds to the Play services service that answers its start
 * action, and keeps the service interface that {@link #createServiceInterface(IBinder)} makes from the bound binder.
 */
public abstract class GmsClient implements com.google.android.gms.common.api.Api.Client {
    /** The package the services are bound in. */
    public static final String PLAY_SERVICES = "com.google.android.gms";

    private final Context context;
    private final ClientSettings settings;
    private final ConnectionCallbacks connectedListener;
    private final OnConnectionFailedListener failedListener;
    private ServiceConnection connection;
    private IInterface service;

    /**
     * The looper and service id are ignored, so the listeners run on the main thread, where the
     * platform calls ServiceConnection, not on the given looper as in Play services.
     */
    protected GmsClient(Context context, Looper looper, int serviceId, ClientSettings settings, ConnectionCallbacks connectedListener, OnConnectionFailedListener failedListener) {
        this.context = context;
        this.settings = settings;
        this.connectedListener = connectedListener;
        this.failedListener = failedListener;
    }

    protected abstract IInterface createServiceInterface(IBinder binder);

    /** The service's interface descriptor. */
    protected abstract String getServiceDescriptor();

    /** The action that starts the service. */
    protected abstract String getStartServiceAction();

    /** The lowest service version this client works with. */
    public int getMinApkVersion() {
        // Always 0 here, so no service version is too old; Play services defaults this to its own
        // library version.
        return 0;
    }

    /** Extras handed to the service when binding. */
    protected Bundle getGetServiceRequestExtraArgs() {
        return new Bundle();
    }

    public boolean requiresSignIn() {
        return false;
    }

    /** The features this client's service offers. */
    public Feature[] getApiFeatures() {
        return new Feature[0];
    }

    protected boolean getUseDynamicLookup() {
        return false;
    }

    public IInterface getService() {
        if (service == null) throw new IllegalStateException("Not connected: call connect() and wait until it is connected");
        return service;
    }

    public Context getContext() {
        return context;
    }

    protected ClientSettings getClientSettings() {
        return settings;
    }

    /** The intent the service is bound with: its action, the extras and the account, if any. */
    public Intent bindIntent() {
        Intent intent = new Intent(getStartServiceAction()).setPackage(PLAY_SERVICES);
        intent.putExtras(getGetServiceRequestExtraArgs());
        if (settings != null && settings.getAccountName() != null) intent.putExtra("account", settings.getAccountName());
        return intent;
    }

    @Override
    public void connect() {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = binder != null ? createServiceInterface(binder) : null;
                if (service != null) {
                    if (connectedListener != null) connectedListener.onConnected(null);
                } else {
                    fail(new Status(1, "service missing: " + getStartServiceAction()));
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        if (!context.bindService(bindIntent(), connection, Context.BIND_AUTO_CREATE)) {
            connection = null;
            fail(new Status(1, "service missing: " + getStartServiceAction()));
        }
    }

    private void fail(Status status) {
        if (failedListener != null) failedListener.onConnectionFailed(status);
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
