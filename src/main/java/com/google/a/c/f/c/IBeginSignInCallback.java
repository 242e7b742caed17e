/*
 * Callback through which a begin-sign-in reply arrives as a Status plus a BeginSignInResult.
 */
package com.google.a.c.f.c;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface IBeginSignInCallback extends IInterface {
    void onResult(Status status, com.google.android.gms.auth.l.f.BeginSignInResult result) throws RemoteException;
}
