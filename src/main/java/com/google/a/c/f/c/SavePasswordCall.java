package com.google.a.c.f.c;

import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Call that sends a save-password request to the credential-saving service; the task completes
 * with the result, or fails with the status when it is not a success.
 */
final class SavePasswordCall implements com.google.android.gms.common.api.internal.RemoteCall<CredentialSavingServiceClient, com.google.android.gms.auth.l.f.SavePasswordResult> {
    private final com.google.android.gms.auth.l.f.SavePasswordRequest request;

    /**
     * The api argument is not kept; the request already carries the session id.
     */
    SavePasswordCall(CredentialSavingClientImpl api, com.google.android.gms.auth.l.f.SavePasswordRequest request) {
        this.request = request;
    }

    /**
     * The cast relies on createServiceInterface returning an ICredentialSavingService.
     */
    @Override
    public final void accept(CredentialSavingServiceClient client, TaskCompletionSource<com.google.android.gms.auth.l.f.SavePasswordResult> completer) throws RemoteException {
        ((ICredentialSavingService) client.getService()).savePassword(new SavePasswordCallbackStub() {
            @Override
            public void onResult(Status status, com.google.android.gms.auth.l.f.SavePasswordResult result) {
                // On failure the result object is dropped and the task fails with an ApiException
                // carrying the status.
                if (status.isSuccess()) {
                    completer.setResult(result);
                } else {
                    completer.setException(new ApiException(status));
                }
            }
        }, request);
    }
}
