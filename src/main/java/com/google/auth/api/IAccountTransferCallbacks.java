/*
 * Callback interface that the account-transfer service invokes. AccountTransferCallbacksStub
 * decodes incoming transactions onto these methods, and the three onResult overloads are told
 * apart by their argument types.
 */
package com.google.auth.api;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface IAccountTransferCallbacks extends IInterface {
    void onStatus(Status status) throws RemoteException;

    void onResult(Status status, com.google.android.gms.auth.l.e.z result) throws RemoteException;

    void onFailure(Status status) throws RemoteException;

    void onBytes(byte[] bytes) throws RemoteException;

    void onResult(com.google.android.gms.auth.l.e.DeviceMetaData result) throws RemoteException;

    void onComplete() throws RemoteException;

    void onResult(Status status, com.google.android.gms.auth.l.e.r result) throws RemoteException;
}
