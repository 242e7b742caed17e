package com.google.a.c.f.c;

import com.google.android.gms.common.api.Status;

/**
 * Completes a status-only operation with the status the service answers.
 */
final class CredentialsStatusCallback extends CredentialsCallbacksAdapter {
    private final CredentialsOperation operation;

    CredentialsStatusCallback(CredentialsOperation operation) {
        this.operation = operation;
    }

    /**
     * Only code 2 is handled; codes 1 and 3 still throw from the adapter.
     */
    @Override
    public final void onStatus(Status status) {
        this.operation.setResult(status);
    }
}
