/*
 * Default work-account callback receiver in which both methods throw
 * UnsupportedOperationException. AccountCallback overrides onAccountAdded, and
 * AuthOperationCallback overrides onAccountRemoved.
 */
package com.google.auth.api;

import android.accounts.Account;

class BaseAuthCallbacks extends com.google.android.gms.auth.k.WorkAccountCallbackStub {
    @Override
    public void onAccountAdded(Account account) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onAccountRemoved(boolean success) {
        throw new UnsupportedOperationException();
    }
}
