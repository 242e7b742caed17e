/*
 * Callback for a save-password reply; SavePasswordCallbackStub decodes it, and SavePasswordCall
 * completes its task from it.
 */
package com.google.a.c.f.c;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface ISavePasswordCallback extends IInterface {
    void onResult(Status status, com.google.android.gms.auth.l.f.SavePasswordResult result) throws RemoteException;
}
