package com.google.android.gms.auth.k;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for Play services' IWorkAccountService: removes (code 1) or adds (code 2) a work account. */
public interface IWorkAccountService extends IInterface {
    void removeWorkAccount(WorkAccountCallbackStub callback, Account account) throws RemoteException;

    void addWorkAccount(WorkAccountCallbackStub callback, String accountName) throws RemoteException;
}
