/*
 * Result carrying only a Status. AccountOperation and AuthOperationCallback use it to report
 * whether a removal succeeded or failed.
 */
package com.google.auth.api;

import com.google.android.gms.common.api.Status;

final class StatusResultWrapper implements com.google.android.gms.common.api.Result {
    private final Status status;

    public StatusResultWrapper(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
