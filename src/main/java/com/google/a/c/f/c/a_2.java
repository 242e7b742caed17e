package com.google.a.c.f.c;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Callback receiving a Status and result.
 */
public interface a_2 extends IInterface {
    void a(Status status, com.google.android.gms.auth.l.f.b_2 result) throws RemoteException;
}
