package com.google.android.gms.host;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Part of the Play services stand-in: the work-account service, which keeps the work accounts
 * added to it. Code 2 adds the named account and answers it on callback code 1 (none for an empty
 * name); code 1 removes an account and answers on callback code 2 whether it was there.
 */
final class WorkAccountService extends PlayService {
    static final String ACCOUNT_TYPE = "com.google.work";
    private static final String CALLBACK = "com.google.android.gms.auth.account.IWorkAccountCallback";
    private final Set<String> accounts = new HashSet<>();

    WorkAccountService() {
        super("com.google.android.gms.auth.account.IWorkAccountService");
    }

    @Override
    boolean answer(int code, Parcel data, Parcel reply) throws RemoteException {
        IBinder callback = data.readStrongBinder();
        if (code == 1) {
            Account account = read(data, Account.CREATOR);
            boolean removed = account != null && accounts.remove(account.name);
            callBack(callback, CALLBACK, 2, p -> p.writeInt(removed ? 1 : 0));
        } else if (code == 2) {
            String name = data.readString();
            Account added = TextUtils.isEmpty(name) ? null : new Account(name, ACCOUNT_TYPE);
            if (added != null) accounts.add(name);
            callBack(callback, CALLBACK, 1, p -> write(p, added));
        } else {
            return false;
        }
        reply.writeNoException();
        return true;
    }
}
