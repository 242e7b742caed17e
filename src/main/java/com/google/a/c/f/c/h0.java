package com.google.a.c.f.c;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Request call; failure results come from b(), holding a null credential.
 */
final class h0 extends n0 {
    private final com.google.android.gms.auth.api.credentials.CredentialRequest s;

    h0(i0 api, com.google.android.gms.common.api.GoogleApiClient client, com.google.android.gms.auth.api.credentials.CredentialRequest request) {
        super(client);
        this.s = request;
    }

    @Override
    protected final void a(Context context, w0 service) throws RemoteException {
        service.a(new k0(this), this.s);
    }

    @Override
    protected final com.google.android.gms.common.api.Result createFailedResult(Status status) {
        return f0.a(status);
    }
}
