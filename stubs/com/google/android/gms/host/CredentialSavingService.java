package com.google.android.gms.host;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.l.f.SavePasswordRequest;
import com.google.android.gms.auth.l.f.SavePasswordResult;
import com.google.android.gms.common.api.Status;

/**
 * Part of the Play services stand-in: the credential-saving service. Code 2 answers a save-password
 * request on callback code 1 with success and the pending intent of the screen that asks the user
 * to save the id; the password stays here.
 */
final class CredentialSavingService extends PlayService {
    private final Context context;

    CredentialSavingService(Context context) {
        super("com.google.android.gms.auth.api.identity.internal.ICredentialSavingService");
        this.context = context;
    }

    @Override
    boolean answer(int code, Parcel data, Parcel reply) throws RemoteException {
        if (code != 2) return false;
        IBinder callback = data.readStrongBinder();
        SavePasswordRequest request = read(data, SavePasswordRequest.CREATOR);
        Intent save = new Intent("com.google.android.gms.auth.api.identity.SAVE_PASSWORD").setPackage("com.google.android.gms")
                .putExtra("id", request.getSignInPassword().getId()).putExtra("session_id", request.getSessionId());
        SavePasswordResult result = new SavePasswordResult(PendingIntent.getActivity(context, 0, save, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        callBack(callback, "com.google.android.gms.auth.api.identity.internal.ISavePasswordCallback", 1, p -> {
            write(p, Status.RESULT_SUCCESS);
            write(p, result);
        });
        reply.writeNoException();
        return true;
    }
}
