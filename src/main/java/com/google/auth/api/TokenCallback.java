/*
 * Completes a TokenOperation from the auth service's token reply.
 */
package com.google.auth.api;

import com.google.android.gms.common.api.Status;

final class TokenCallback extends AuthCallbackAdapter {
    private final TokenOperation operation;

    TokenCallback(TokenOperation tokenOperation) {
        this.operation = tokenOperation;
    }

    @Override
    public final void onToken(String token) {
        // The null check is needed because the TokenResult string constructor rejects null through
        // Preconditions.checkNotNull.
        if (token != null) {
            this.operation.setResult(new TokenResult(token));
        } else {
            // A missing value is reported as a failed result.
            this.operation.setResult(AuthRequestOperationWithResult.createResult(new Status(3006)));
        }
    }
}
