package com.google.a.c.f.c;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote calls, each paired with its own callback type.
 */
public interface i extends IInterface {
    void a(a_2 callback, com.google.android.gms.auth.l.f.a_2 request) throws RemoteException;

    void a(e callback, com.google.android.gms.auth.l.f.d_2 request) throws RemoteException;

    void a(com.google.android.gms.common.api.internal.IStatusCallback callback, String str) throws RemoteException;
}
