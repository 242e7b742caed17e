/*
 * ProxyResult holding a status and a ProxyResponse. The response constructor marks the call
 * successful, while the status constructor, used for failures, leaves the response null.
 */
package com.google.auth.api;

import com.google.android.gms.common.api.Status;

final class AuthResultImpl implements com.google.android.gms.auth.l.h.ProxyApi.ProxyResult {
    private com.google.android.gms.auth.l.h.ProxyResponse result;
    private Status status;

    public AuthResultImpl(com.google.android.gms.auth.l.h.ProxyResponse response) {
        this.result = response;
        this.status = Status.RESULT_SUCCESS;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final com.google.android.gms.auth.l.h.ProxyResponse getResponse() {
        return this.result;
    }

    public AuthResultImpl(Status status) {
        this.status = status;
    }
}
