/*
 * Receives the proxy reply for a GetConsentOperation and completes it with a successful
 * AuthResultImpl wrapping the response.
 */
package com.google.auth.api;

final class ConsentCallback extends AuthCallbackAdapter {
    private final GetConsentOperation operation;

    ConsentCallback(GetConsentOperation getConsentOperation) {
        this.operation = getConsentOperation;
    }

    @Override
    public final void onResult(com.google.android.gms.auth.l.h.ProxyResponse response) {
        this.operation.setResult(new AuthResultImpl(response));
    }
}
