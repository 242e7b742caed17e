package com.google.auth.api;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Status;

/**
 * Entry points of the work-account service: adding a work account by name, which ends with the
 * account, and removing one, which ends with a status.
 */
public final class WorkAccountApiImpl {
    /** The status a refused request ends with. */
    static final Status failureStatus = new Status(13, "work account request refused");

    public static final com.google.android.gms.common.api.a_2<Void> API = new com.google.android.gms.common.api.a_2<>("WorkAccount.API",
            new com.google.android.gms.common.api.a_2.a_3<WorkAccountClient, Void>() {
                @Override
                public WorkAccountClient a(Context context, Looper looper, com.google.android.gms.common.internal.h settings, Void options,
                        com.google.android.gms.common.api.k.b_2 connected, com.google.android.gms.common.api.k.c_2 failed) {
                    return new WorkAccountClient(context, looper, settings, connected, failed);
                }
            }, new com.google.android.gms.common.api.a_2.g<WorkAccountClient>());

    public com.google.android.gms.common.api.n<com.google.android.gms.auth.k.b_2.a_2> addWorkAccount(
            com.google.android.gms.common.api.k client, String accountName) {
        return client.b(new AccountResultOperation(client, accountName));
    }

    public com.google.android.gms.common.api.n<com.google.android.gms.common.api.t> removeWorkAccount(
            com.google.android.gms.common.api.k client, Account account) {
        return client.b(new AccountOperation(this, API, client, account));
    }
}
