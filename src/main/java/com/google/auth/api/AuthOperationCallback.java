package com.google.auth.api;

import com.google.android.gms.common.api.Status;

/**
 * Maps the service's boolean reply onto a status result.
 */
final class AuthOperationCallback extends BaseAuthCallbacks {
    private final AccountOperation operation;

    AuthOperationCallback(AccountOperation accountOperation) {
        this.operation = accountOperation;
    }

    @Override
    public final void e(boolean success) {
        // False maps to the shared failure status of WorkAccountApiImpl.
        this.operation.a(new StatusResultWrapper(success ? Status.e : WorkAccountApiImpl.failureStatus));
    }
}
