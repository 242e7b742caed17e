/*
 * Runs one credential request. When run with the service, runWithService sends the stored request
 * with a CredentialRequestCallback bound to this operation, and that callback's answer becomes the
 * result. createFailedResult builds a result from a status alone.
 */
package com.google.a.c.f.c;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Request call; failure results come from createFailedResult(), holding a null credential.
 */
final class CredentialRequestOperation extends CredentialsOperation {
    private final com.google.android.gms.auth.api.credentials.CredentialRequest request;

    CredentialRequestOperation(CredentialsApiImpl api, com.google.android.gms.common.api.GoogleApiClient client, com.google.android.gms.auth.api.credentials.CredentialRequest request) {
        super(client);
        this.request = request;
    }

    @Override
    protected final void runWithService(Context context, ICredentialsService service) throws RemoteException {
        service.request(new CredentialRequestCallback(this), this.request);
    }

    @Override
    protected final com.google.android.gms.common.api.Result createFailedResult(Status status) {
        return CredentialRequestResultImpl.fromStatus(status);
    }
}
