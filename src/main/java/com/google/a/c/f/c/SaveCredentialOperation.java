/*
 * Operation that asks the credentials service to save one credential and reports a bare Status.
 */
package com.google.a.c.f.c;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;

final class SaveCredentialOperation extends CredentialsOperation {
    private final Credential credential;

    SaveCredentialOperation(CredentialsApiImpl api, com.google.android.gms.common.api.GoogleApiClient client, Credential credential) {
        super(client);
        this.credential = credential;
    }

    @Override
    protected final void runWithService(Context context, ICredentialsService service) throws RemoteException {
        // The credential is wrapped in a new CredentialSaveRequest at send time;
        // CredentialsStatusCallback completes this operation with the service's Status.
        service.save(new CredentialsStatusCallback(this), new CredentialSaveRequest(this.credential));
    }

    @Override
    protected final com.google.android.gms.common.api.Result createFailedResult(Status status) {
        // On failure, the result is the Status itself.
        return status;
    }
}
