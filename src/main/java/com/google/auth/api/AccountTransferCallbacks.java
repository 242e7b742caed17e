/*
 * Default receiver for account-transfer callbacks, in which every method throws
 * UnsupportedOperationException. Subclasses can override onComplete, onFailure, onBytes and
 * onResult(DeviceMetaData). The three final methods cannot be overridden, so transactions 1, 2 and
 * 3 decoded by AccountTransferCallbacksStub always end in that exception.
 */
package com.google.auth.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public class AccountTransferCallbacks extends AccountTransferCallbacksStub {
    @Override
    public final void onResult(Status status, com.google.android.gms.auth.l.e.z result) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onComplete() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onStatus(Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onFailure(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onResult(Status status, com.google.android.gms.auth.l.e.r result) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onBytes(byte[] bytes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onResult(com.google.android.gms.auth.l.e.DeviceMetaData result) {
        throw new UnsupportedOperationException();
    }
}
