package com.google.android.gms.auth.k;

import android.accounts.Account;

/** Stand-in holder of Play services' WorkAccountApi result types. */
public interface WorkAccountApi {
    /** The result of adding a work account: its status and the account, null on failure. */
    interface AddAccountResult extends com.google.android.gms.common.api.Result {
        Account getAccount();
    }
}
