package com.google.android.gms.auth.k;

import android.accounts.Account;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for Play services' work-account callback binder: code 1 carries an account (a flag int,
 * then the account), code 2 a boolean.
 */
public abstract class WorkAccountCallbackStub extends com.google.a.c.f.c.BinderStub {
    public static final String DESCRIPTOR = "com.google.android.gms.auth.account.IWorkAccountCallback";

    protected WorkAccountCallbackStub() {
        super(DESCRIPTOR);
    }

    public abstract void onAccountAdded(Account account);

    public abstract void onAccountRemoved(boolean success);

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            onAccountAdded(data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
        } else if (code == 2) {
            onAccountRemoved(data.readInt() != 0);
        } else {
            return false;
        }
        return true;
    }
}
