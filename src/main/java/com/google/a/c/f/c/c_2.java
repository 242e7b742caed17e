package com.google.a.c.f.c;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote service call taking a callback and a request.
 */
public interface c_2 extends IInterface {
    void a(g callback, com.google.android.gms.auth.l.f.f request) throws RemoteException;
}
