package com.google.a.c.f.f;

import android.os.RemoteException;
import android.os.SystemClock;

/**
 * Task of the measurement client; it keeps the wall-clock (a) and elapsed (b) time it was made at.
 */
abstract class i0 implements Runnable {
    final long a;
    final long b;
    private final t0 owner;
    private final boolean reportErrors;

    i0(t0 owner, boolean reportErrors) {
        this.owner = owner;
        this.reportErrors = reportErrors;
        this.a = System.currentTimeMillis();
        this.b = SystemClock.elapsedRealtime();
    }

    abstract void a() throws RemoteException;

    @Override
    public void run() {
        try {
            a();
        } catch (RemoteException | RuntimeException e) {
            t0.access$3400(owner, e, false, reportErrors);
        }
    }
}
