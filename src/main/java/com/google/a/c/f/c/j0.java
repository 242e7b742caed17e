package com.google.a.c.f.c;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;

/**
 * Save call; its failure result is the Status itself.
 */
final class j0 extends n0 {
    private final Credential s;

    j0(i0 api, com.google.android.gms.common.api.GoogleApiClient client, Credential credential) {
        super(client);
        this.s = credential;
    }

    @Override
    protected final void a(Context context, w0 service) throws RemoteException {
        service.a(new o0(this), new y0(this.s));
    }

    @Override
    protected final com.google.android.gms.common.api.Result createFailedResult(Status status) {
        return status;
    }
}
