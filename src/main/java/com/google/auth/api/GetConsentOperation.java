/*
 * Forwards a ProxyRequest to the auth service. runWithService calls performProxyRequest with a
 * ConsentCallback, which completes this operation with the returned ProxyResponse.
 */
package com.google.auth.api;

import android.content.Context;
import android.os.RemoteException;

final class GetConsentOperation extends AuthRequestOperation {
    /**
     * Held from construction until the client connects and runWithService sends it.
     */
    private final com.google.android.gms.auth.l.h.ProxyRequest request;

    GetConsentOperation(AuthApiImpl authApiImpl, com.google.android.gms.common.api.GoogleApiClient client, com.google.android.gms.auth.l.h.ProxyRequest request) {
        super(client);
        this.request = request;
    }

    @Override
    protected final void runWithService(Context context, IAuthService iAuthService) throws RemoteException {
        iAuthService.performProxyRequest(new ConsentCallback(this), this.request);
    }
}
