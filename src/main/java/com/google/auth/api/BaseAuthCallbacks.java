package com.google.auth.api;

import android.accounts.Account;

/**
 * Default work-account callbacks; subclasses override only the call they expect.
 */
class BaseAuthCallbacks extends com.google.android.gms.auth.k.e {
    @Override
    public void a(Account account) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void e(boolean success) {
        throw new UnsupportedOperationException();
    }
}
