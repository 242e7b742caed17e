/*
 * Base of the client's tasks: run calls execute and passes a RemoteException or RuntimeException
 * to logError as non-fatal, so it is logged only when reportErrors is set.
 */
package com.google.a.c.f.f;

import android.os.RemoteException;
import android.os.SystemClock;

/**
 * Task of the measurement client; it keeps the wall-clock and elapsed time it was made at.
 */
abstract class MeasurementTask implements Runnable {
    final long timestamp;
    final long elapsedRealtime;
    private final MeasurementClient owner;
    private final boolean reportErrors;

    MeasurementTask(MeasurementClient owner, boolean reportErrors) {
        this.owner = owner;
        this.reportErrors = reportErrors;
        // Both times are taken at construction, so they record when the task was made, not when it
        // runs.
        this.timestamp = System.currentTimeMillis();
        this.elapsedRealtime = SystemClock.elapsedRealtime();
    }

    abstract void execute() throws RemoteException;

    @Override
    public void run() {
        try {
            execute();
        } catch (RemoteException | RuntimeException e) {
            MeasurementClient.logError(owner, e, false, reportErrors);
        }
    }
}
