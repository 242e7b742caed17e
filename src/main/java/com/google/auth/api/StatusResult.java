/*
 * Result that carries only a Status and returns it unchanged from getStatus; it keeps whatever
 * status it is given, including null.
 */
package com.google.auth.api;

import com.google.android.gms.common.api.Status;

final class StatusResult implements com.google.android.gms.common.api.Result {
    private final Status status;

    public StatusResult(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
