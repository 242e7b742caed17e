package com.google.android.gms.host;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Part of the Play services stand-in: the SMS retriever service. Code 1 starts listening for one
 * SMS and answers the status on callback code 1: success, or 6 while an earlier listening is still
 * waiting, since one app listens once at a time.
 */
final class SmsRetrieverService extends PlayService {
    private boolean listening;

    SmsRetrieverService() {
        super("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
    }

    @Override
    boolean answer(int code, Parcel data, Parcel reply) throws RemoteException {
        if (code != 1) return false;
        IBinder callback = data.readStrongBinder();
        Status status = listening ? new Status(6, "already listening") : Status.RESULT_SUCCESS;
        // Stays set, unlike Play services, which stops listening after five minutes.
        listening = true;
        callBack(callback, "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback", 1, p -> write(p, status));
        reply.writeNoException();
        return true;
    }
}
