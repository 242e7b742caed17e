/*
 * Completes an AccountOperation from the remove-account reply. true becomes Status.RESULT_SUCCESS
 * and false becomes WorkAccountApiImpl.failureStatus, each wrapped in a StatusResultWrapper.
 */
package com.google.auth.api;

import com.google.android.gms.common.api.Status;

final class AuthOperationCallback extends BaseAuthCallbacks {
    private final AccountOperation operation;

    AuthOperationCallback(AccountOperation accountOperation) {
        this.operation = accountOperation;
    }

    @Override
    public final void onAccountRemoved(boolean success) {
        this.operation.setResult(new StatusResultWrapper(success ? Status.RESULT_SUCCESS : WorkAccountApiImpl.failureStatus));
    }
}
