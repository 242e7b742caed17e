package com.google.a.c.f.f;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The measurement service in Play services that the client tasks call.
 */
public interface MeasurementService {
    /**
     * timestamp is the wall-clock time at which the initializing task was created.
     */
    void initialize(com.google.a.c.e.ObjectWrapper context, InitializationParams params, long timestamp) throws RemoteException;

    void onActivityCreated(com.google.a.c.e.ObjectWrapper activity, Bundle savedState, long elapsed) throws RemoteException;
}
