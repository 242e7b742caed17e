package com.google.android.gms.auth.k;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for Play services' IWorkAccountService: removes (code 1) or adds (code 2) a work account. */
public interface f extends IInterface {
    void a(e callback, Account account) throws RemoteException;

    void a(e callback, String accountName) throws RemoteException;
}
