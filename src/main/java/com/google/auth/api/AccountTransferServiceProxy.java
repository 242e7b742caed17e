/*
 * Marshals each account-transfer request into a binder transaction. The five sendRequest overloads
 * differ only in the transaction code they pass to send, which writes the callbacks binder first
 * and the request second, both through ParcelHelper.
 */
package com.google.auth.api;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Client side of IAccountTransferService; writes the callbacks binder and then the request, with
 * one transaction code for each request type (1 retrieve, 2 challenge, 3 completion, 4 send, 5
 * device metadata).
 */
public final class AccountTransferServiceProxy extends com.google.a.c.f.c.BinderProxy implements IAccountTransferService {
    AccountTransferServiceProxy(IBinder binder) {
        // The descriptor string goes to the base proxy and must equal the one the service side
        // checks.
        super(binder, "com.google.android.gms.auth.api.accounttransfer.internal.IAccountTransferService");
    }

    @Override
    public final void sendRequest(IAccountTransferCallbacks callbacks, RetrieveDataRequest request) throws RemoteException {
        send(1, callbacks, request);
    }

    @Override
    public final void sendRequest(IAccountTransferCallbacks callbacks, ShowUserChallengeRequest request) throws RemoteException {
        send(2, callbacks, request);
    }

    @Override
    public final void sendRequest(IAccountTransferCallbacks callbacks, NotifyCompletionRequest request) throws RemoteException {
        send(3, callbacks, request);
    }

    @Override
    public final void sendRequest(IAccountTransferCallbacks callbacks, SendDataRequest request) throws RemoteException {
        send(4, callbacks, request);
    }

    @Override
    public final void sendRequest(IAccountTransferCallbacks callbacks, DeviceMetaDataRequest deviceMetaDataRequest) throws RemoteException {
        send(5, callbacks, deviceMetaDataRequest);
    }

    /**
     * The service reads the callbacks binder before the request, so this write order is part of
     * the protocol. A null request goes out as the single flag int 0, and a null callbacks goes
     * out as a null binder.
     */
    private void send(int code, IAccountTransferCallbacks callbacks, Parcelable request) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, callbacks);
        ParcelHelper.writeParcelable(data, request);
        sendTransaction(code, data);
    }
}
