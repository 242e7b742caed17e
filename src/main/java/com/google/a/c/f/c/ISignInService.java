/*
 * Binder interface of the sign-in service, covering beginning sign-in, getting a sign-in intent
 * and signing out; each call is answered on the callback passed in.
 */
package com.google.a.c.f.c;

import android.os.IInterface;
import android.os.RemoteException;

public interface ISignInService extends IInterface {
    void beginSignIn(IBeginSignInCallback callback, com.google.android.gms.auth.l.f.BeginSignInRequest request) throws RemoteException;

    void getSignInIntent(IGetSignInIntentCallback callback, com.google.android.gms.auth.l.f.GetSignInIntentRequest request) throws RemoteException;

    void signOut(com.google.android.gms.common.api.internal.IStatusCallback callback, String str) throws RemoteException;
}
