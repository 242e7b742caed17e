/*
 * Receives the Status the SMS retriever ends a started retrieval with.
 */
package com.google.a.c.f.b;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface ISmsRetrieverResultCallback extends IInterface {
    void onResult(Status status) throws RemoteException;
}
