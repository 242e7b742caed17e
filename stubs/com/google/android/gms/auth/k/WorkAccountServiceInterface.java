package com.google.android.gms.auth.k;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Stand-in for the binder-to-interface step of Play services' IWorkAccountService. */
public final class WorkAccountServiceInterface {
    public static final String DESCRIPTOR = "com.google.android.gms.auth.account.IWorkAccountService";

    private WorkAccountServiceInterface() {
    }

    public static IWorkAccountService asInterface(IBinder binder) {
        if (binder == null) return null;
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof IWorkAccountService ? (IWorkAccountService) local : new Proxy(binder);
    }

    private static final class Proxy extends com.google.a.c.f.c.BinderProxy implements IWorkAccountService {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }

        @Override
        public void removeWorkAccount(WorkAccountCallbackStub callback, Account account) throws RemoteException {
            Parcel data = obtainData();
            data.writeStrongBinder(callback.asBinder());
            data.writeInt(1);
            account.writeToParcel(data, 0);
            sendTransaction(1, data);
        }

        @Override
        public void addWorkAccount(WorkAccountCallbackStub callback, String accountName) throws RemoteException {
            Parcel data = obtainData();
            data.writeStrongBinder(callback.asBinder());
            data.writeString(accountName);
            sendTransaction(2, data);
        }
    }
}
