/*
 * Binder interface of the credential-saving service; CredentialSavingServiceProxy implements it
 * for remote calls.
 */
package com.google.a.c.f.c;

import android.os.IInterface;
import android.os.RemoteException;

public interface ICredentialSavingService extends IInterface {
    void savePassword(ISavePasswordCallback callback, com.google.android.gms.auth.l.f.SavePasswordRequest request) throws RemoteException;
}
