/*
 * Runs the token request once the client is connected. runWithService calls getToken with a
 * TokenCallback, which later sets this operation's TokenResult, or a failure status when the reply
 * is null.
 */
package com.google.auth.api;

import android.content.Context;
import android.os.RemoteException;

/**
 * Requests a token through getToken, with no request payload.
 */
final class TokenOperation extends AuthRequestOperationWithResult {
    TokenOperation(AuthApiImpl authApiImpl, com.google.android.gms.common.api.GoogleApiClient client) {
        super(client);
    }

    @Override
    protected final void runWithService(Context context, IAuthService iAuthService) throws RemoteException {
        iAuthService.getToken(new TokenCallback(this));
    }
}
