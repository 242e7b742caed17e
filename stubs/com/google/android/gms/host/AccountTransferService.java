package com.google.android.gms.host;

import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.l.e.DeviceMetaData;
import com.google.android.gms.common.api.Status;
import com.google.auth.api.NotifyCompletionRequest;
import com.google.auth.api.RetrieveDataRequest;
import com.google.auth.api.SendDataRequest;
import com.google.auth.api.ShowUserChallengeRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the Play services stand-in: the account-transfer service, which keeps the data sent for
 * each account type. Send (4) and completion (3) answer "complete" (callback 4); retrieve (1)
 * answers the kept bytes (6) or a failure (5); a user challenge (2) fails (5), since no user is
 * here; device metadata (5) answers the device's maker and model (7).
 */
final class AccountTransferService extends PlayService {
    private static final String CALLBACKS = "com.google.android.gms.auth.api.accounttransfer.internal.IAccountTransferCallbacks";
    private final Map<String, byte[]> data = new HashMap<>();

    AccountTransferService() {
        super("com.google.android.gms.auth.api.accounttransfer.internal.IAccountTransferService");
    }

    @Override
    boolean answer(int code, Parcel in, Parcel reply) throws RemoteException {
        IBinder callbacks = in.readStrongBinder();
        switch (code) {
            case 1: {
                byte[] kept = data.get(read(in, RetrieveDataRequest.CREATOR).accountType);
                if (kept != null) callBack(callbacks, CALLBACKS, 6, p -> p.writeByteArray(kept));
                else fail(callbacks, new Status(10, "no data for this account type"));
                break;
            }
            case 2:
                read(in, ShowUserChallengeRequest.CREATOR);
                fail(callbacks, new Status(16, "no user to challenge"));
                break;
            case 3:
                read(in, NotifyCompletionRequest.CREATOR);
                callBack(callbacks, CALLBACKS, 4, p -> { });
                break;
            case 4: {
                SendDataRequest request = read(in, SendDataRequest.CREATOR);
                data.put(request.accountType, request.data);
                callBack(callbacks, CALLBACKS, 4, p -> { });
                break;
            }
            case 5:
                DeviceMetaData metaData = new DeviceMetaData(Build.MANUFACTURER + " " + Build.MODEL);
                callBack(callbacks, CALLBACKS, 7, p -> write(p, metaData));
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }

    private static void fail(IBinder callbacks, Status status) throws RemoteException {
        callBack(callbacks, CALLBACKS, 5, p -> write(p, status));
    }
}
