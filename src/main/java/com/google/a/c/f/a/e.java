package com.google.a.c.f.a;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Calls on the remote service; each may throw RemoteException.
 */
public interface e extends IInterface {
    boolean a(boolean enabled) throws RemoteException;

    boolean e() throws RemoteException;

    String getId() throws RemoteException;
}
