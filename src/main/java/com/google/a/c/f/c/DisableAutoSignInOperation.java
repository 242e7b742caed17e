/*
 * Operation that asks the credentials service to turn off automatic sign-in; it carries no data
 * beyond the client.
 */
package com.google.a.c.f.c;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Disables automatic sign-in; the result is the Status itself.
 */
final class DisableAutoSignInOperation extends CredentialsOperation {
    DisableAutoSignInOperation(CredentialsApiImpl api, com.google.android.gms.common.api.GoogleApiClient client) {
        super(client);
    }

    @Override
    protected final void runWithService(Context context, ICredentialsService service) throws RemoteException {
        // Only a callback is sent, because the Proxy writes no request parcel for this call; the
        // service's Status reply completes the operation.
        service.disableAutoSignIn(new CredentialsStatusCallback(this));
    }

    @Override
    protected final com.google.android.gms.common.api.Result createFailedResult(Status status) {
        return status;
    }
}
