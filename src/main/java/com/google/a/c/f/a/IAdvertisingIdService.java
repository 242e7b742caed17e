/*
 * Calls of the advertising-id service, answered either by a local object or remotely through
 * AdvertisingIdServiceProxy.
 */
package com.google.a.c.f.a;

import android.os.IInterface;
import android.os.RemoteException;

public interface IAdvertisingIdService extends IInterface {
    boolean isLimitAdTrackingEnabled(boolean enabled) throws RemoteException;

    boolean e() throws RemoteException;

    String getId() throws RemoteException;
}
