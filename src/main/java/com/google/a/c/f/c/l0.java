package com.google.a.c.f.c;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Disables automatic sign-in; the result is the Status itself.
 */
final class l0 extends n0 {
    l0(i0 api, com.google.android.gms.common.api.GoogleApiClient client) {
        super(client);
    }

    @Override
    protected final void a(Context context, w0 service) throws RemoteException {
        service.a(new o0(this));
    }

    @Override
    protected final com.google.android.gms.common.api.Result createFailedResult(Status status) {
        return status;
    }
}
