/*
 * Binder receiving side of IAccountTransferCallbacks. dispatchTransaction reads the arguments for
 * one transaction code from the incoming parcel and calls the matching callback method. Arguments
 * are read in the order the sender wrote them, so for codes 2 and 3 the Status is read before the
 * result object.
 */
package com.google.auth.api;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class AccountTransferCallbacksStub extends com.google.a.c.f.c.BinderStub implements IAccountTransferCallbacks {
    public AccountTransferCallbacksStub() {
        super("com.google.android.gms.auth.api.accounttransfer.internal.IAccountTransferCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code map: 1 calls onStatus, 2 onResult with z, 3 onResult with r, 4 onComplete, 5
        // onFailure, 6 onBytes and 7 onResult with DeviceMetaData. Any other code returns false,
        // so the transaction is reported as not handled.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        if (code != 5) {
                            if (code != 6) {
                                if (code != 7) {
                                    return false;
                                }
                                onResult(ParcelHelper.readParcelable(data, com.google.android.gms.auth.l.e.DeviceMetaData.CREATOR));
                            } else {
                                onBytes(data.createByteArray());
                            }
                        } else {
                            onFailure(ParcelHelper.readParcelable(data, Status.CREATOR));
                        }
                    } else {
                        onComplete();
                    }
                } else {
                    onResult(ParcelHelper.readParcelable(data, Status.CREATOR), ParcelHelper.readParcelable(data, com.google.android.gms.auth.l.e.r.CREATOR));
                }
            } else {
                onResult(ParcelHelper.readParcelable(data, Status.CREATOR), ParcelHelper.readParcelable(data, com.google.android.gms.auth.l.e.z.CREATOR));
            }
        } else {
            onStatus(ParcelHelper.readParcelable(data, Status.CREATOR));
        }
        // Handled codes return true without writing anything into reply.
        return true;
    }
}
