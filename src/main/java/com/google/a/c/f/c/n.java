package com.google.a.c.f.c;

import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Call that sends a save-password request to the credential-saving service; the task completes
 * with the result, or fails with the status when it is not a success.
 */
final class n implements com.google.android.gms.common.api.internal.RemoteCall<b_2, com.google.android.gms.auth.l.f.g> {
    private final com.google.android.gms.auth.l.f.f request;

    n(k api, com.google.android.gms.auth.l.f.f request) {
        this.request = request;
    }

    @Override
    public final void accept(b_2 client, TaskCompletionSource<com.google.android.gms.auth.l.f.g> completer) throws RemoteException {
        ((c_2) client.getService()).a(new j() {
            @Override
            public void a(Status status, com.google.android.gms.auth.l.f.g result) {
                if (status.isSuccess()) {
                    completer.setResult(result);
                } else {
                    completer.setException(new ApiException(status));
                }
            }
        }, request);
    }
}
