package com.google.a.c.f.b;

import android.os.RemoteException;

/**
 * Call that passes a callback to the service.
 */
final class k extends m {
    k(j request) {
        super();
    }

    @Override
    protected final void a(e api) throws RemoteException {
        api.a(new l(this));
    }
}
