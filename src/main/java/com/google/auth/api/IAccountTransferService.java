/*
 * Account-transfer service contract with one sendRequest overload per request type. Each call
 * passes an IAccountTransferCallbacks through which the service reports status, data or
 * completion. Java picks the overload from the request's static type.
 */
package com.google.auth.api;

import android.os.IInterface;
import android.os.RemoteException;

public interface IAccountTransferService extends IInterface {
    void sendRequest(IAccountTransferCallbacks callbacks, RetrieveDataRequest request) throws RemoteException;

    void sendRequest(IAccountTransferCallbacks callbacks, ShowUserChallengeRequest request) throws RemoteException;

    void sendRequest(IAccountTransferCallbacks callbacks, NotifyCompletionRequest request) throws RemoteException;

    void sendRequest(IAccountTransferCallbacks callbacks, SendDataRequest request) throws RemoteException;

    void sendRequest(IAccountTransferCallbacks callbacks, DeviceMetaDataRequest deviceMetaDataRequest) throws RemoteException;
}
