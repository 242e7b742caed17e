/*
 * Callback through which a sign-in-intent reply arrives as a Status and a PendingIntent;
 * GetSignInIntentCallbackStub decodes it.
 */
package com.google.a.c.f.c;

import android.app.PendingIntent;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface IGetSignInIntentCallback extends IInterface {
    void onResult(Status status, PendingIntent pendingIntent) throws RemoteException;
}
