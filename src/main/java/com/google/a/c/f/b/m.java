package com.google.a.c.f.b;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.api.internal.TaskUtil;

/**
 * Base call; stores the completer before calling the service so a result can complete it.
 */
abstract class m extends TaskApiCall {
    private com.google.android.gms.tasks.TaskCompletionSource<Void> c;

    protected abstract void a(e api) throws RemoteException;

    /**
     * Completes the task from the status; c is set only when the call runs.
     */
    protected final void a(Status status) {
        TaskUtil.setResultOrApiException(status, this.c);
    }

    @Override
    protected void doExecute(com.google.android.gms.common.api.Api.Client client, com.google.android.gms.tasks.TaskCompletionSource completer) throws RemoteException {
        // The client must be an i; any other type throws ClassCastException.
        i typedClient = (i) client;
        this.c = completer;
        a((e) typedClient.getService());
    }
}
