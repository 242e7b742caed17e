package com.google.a.c.f.b;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.api.internal.TaskUtil;

/**
 * Base call; stores the completer before calling the service so a result can complete it.
 */
abstract class SmsRetrieverApiCall extends TaskApiCall {
    private com.google.android.gms.tasks.TaskCompletionSource<Void> completer;

    protected abstract void callService(ISmsRetrieverApiService service) throws RemoteException;

    /**
     * Completes the task from the status; completer is set only when the call runs.
     */
    protected final void complete(Status status) {
        // This needs completer to have been stored by doExecute first.
        TaskUtil.setResultOrApiException(status, this.completer);
    }

    @Override
    protected void doExecute(com.google.android.gms.common.api.Api.Client client, com.google.android.gms.tasks.TaskCompletionSource completer) throws RemoteException {
        // The client must be a SmsRetrieverApiClient; any other type throws ClassCastException.
        SmsRetrieverApiClient typedClient = (SmsRetrieverApiClient) client;
        // completer is stored before the service is called, so a callback that arrives at once
        // finds it set.
        this.completer = completer;
        callService((ISmsRetrieverApiService) typedClient.getService());
    }
}
