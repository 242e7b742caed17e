package com.google.a.c.f.c;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Callback receiving a Status and a save result.
 */
public interface g extends IInterface {
    void a(Status status, com.google.android.gms.auth.l.f.g result) throws RemoteException;
}
