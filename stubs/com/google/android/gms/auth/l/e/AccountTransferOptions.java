package com.google.android.gms.auth.l.e;

/** Stand-in for Play services' account-transfer options; the client takes none. */
public final class AccountTransferOptions {
    private AccountTransferOptions() {
    }
}
