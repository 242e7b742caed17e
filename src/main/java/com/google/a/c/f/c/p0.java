package com.google.a.c.f.c;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * Client for the credentials service, with service id 68; it keeps the Api's options.
 */
public final class p0 extends com.google.android.gms.common.internal.n {
    private final com.google.android.gms.auth.l.a_2.a_3 options;

    public p0(Context context, Looper looper, com.google.android.gms.common.internal.h settings,
            com.google.android.gms.auth.l.a_2.a_3 options, com.google.android.gms.common.api.k.b_2 connected,
            com.google.android.gms.common.api.k.c_2 failed) {
        super(context, looper, 68, settings, connected, failed);
        this.options = options;
    }

    public final com.google.android.gms.auth.l.a_2.a_3 H() {
        return options;
    }

    @Override
    protected final IInterface a(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(w0.DESCRIPTOR);
        return local instanceof w0 ? (w0) local : new w0.Proxy(binder);
    }

    @Override
    protected final Bundle x() {
        Bundle extras = new Bundle();
        extras.putString("log_session_id", options != null ? options.a() : null);
        return extras;
    }

    @Override
    protected final String C() {
        return w0.DESCRIPTOR;
    }

    @Override
    protected final String D() {
        return "com.google.android.gms.auth.api.credentials.service.START";
    }
}
