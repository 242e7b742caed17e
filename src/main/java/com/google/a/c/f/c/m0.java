package com.google.a.c.f.c;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;

/**
 * Deletes a credential; the result is the Status itself.
 */
final class m0 extends n0 {
    private final Credential s;

    m0(i0 api, com.google.android.gms.common.api.GoogleApiClient client, Credential credential) {
        super(client);
        this.s = credential;
    }

    @Override
    protected final void a(Context context, w0 service) throws RemoteException {
        service.b(new o0(this), this.s);
    }

    @Override
    protected final com.google.android.gms.common.api.Result createFailedResult(Status status) {
        return status;
    }
}
