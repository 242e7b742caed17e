package com.google.a.c.f.c;

import android.content.Context;
import android.os.RemoteException;

/**
 * Operation on the credentials Api: hands the subclass the client's context and bound service.
 */
abstract class n0 extends com.google.android.gms.common.api.internal.e.a_2 {
    n0(com.google.android.gms.common.api.k client) {
        super(com.google.android.gms.auth.l.a_2.b, client);
    }

    @Override
    protected final void a(com.google.android.gms.common.api.a_2.b_2 client) throws RemoteException {
        p0 credentialsClient = (p0) client;
        a(credentialsClient.w(), (w0) credentialsClient.B());
    }

    protected abstract void a(Context context, w0 service) throws RemoteException;
}
