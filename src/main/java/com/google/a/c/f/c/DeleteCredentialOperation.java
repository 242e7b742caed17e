/*
 * Operation that asks the credentials service to delete one credential.
 */
package com.google.a.c.f.c;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;

/**
 * Deletes a credential; the result is the Status itself.
 */
final class DeleteCredentialOperation extends CredentialsOperation {
    private final Credential credential;

    DeleteCredentialOperation(CredentialsApiImpl api, com.google.android.gms.common.api.GoogleApiClient client, Credential credential) {
        super(client);
        this.credential = credential;
    }

    @Override
    protected final void runWithService(Context context, ICredentialsService service) throws RemoteException {
        // CredentialsStatusCallback completes this operation with the Status from the service's
        // onStatus reply; any other reply kind throws in the adapter.
        service.delete(new CredentialsStatusCallback(this), this.credential);
    }

    @Override
    protected final com.google.android.gms.common.api.Result createFailedResult(Status status) {
        // A failed operation's result is just the failing Status, since Status is itself a Result.
        return status;
    }
}
