/*
 * The SMS retriever service's single call, which starts retrieval and reports through the given
 * callback.
 */
package com.google.a.c.f.b;

import android.os.IInterface;
import android.os.RemoteException;

public interface ISmsRetrieverApiService extends IInterface {
    void startSmsRetriever(ISmsRetrieverResultCallback callback) throws RemoteException;
}
