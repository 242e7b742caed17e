package com.google.auth.api;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * Binder client for the work-account service, with service id 120.
 */
public final class WorkAccountClient extends com.google.android.gms.common.internal.n {
    public WorkAccountClient(Context context, Looper looper, com.google.android.gms.common.internal.h settings,
            com.google.android.gms.common.api.k.b_2 connectionCallbacks,
            com.google.android.gms.common.api.k.c_2 failureListener) {
        super(context, looper, 120, settings, connectionCallbacks, failureListener);
    }

    @Override
    protected final IInterface a(IBinder iBinder) {
        // Binder-to-interface conversion is delegated to com.google.android.gms.auth.k.g.
        return com.google.android.gms.auth.k.g.a(iBinder);
    }

    @Override
    protected final String C() {
        return "com.google.android.gms.auth.account.IWorkAccountService";
    }

    @Override
    protected final String D() {
        return "com.google.android.gms.auth.account.workaccount.START";
    }

    @Override
    public final int k() {
        // Minimum service version this client reports.
        return 12451000;
    }
}
