/*
 * Entry points for the auth proxy API. Each method checks its arguments and queues an operation on
 * the client with execute, returning that operation's PendingResult. getSpatulaHeader runs a
 * TokenOperation that calls getToken, and performProxyRequest runs a GetConsentOperation that
 * forwards the request.
 */
package com.google.auth.api;

public final class AuthApiImpl implements com.google.android.gms.auth.l.h.ProxyApi {
    @Override
    public final com.google.android.gms.common.api.PendingResult<com.google.android.gms.auth.l.h.ProxyApi.SpatulaHeaderResult> getSpatulaHeader(com.google.android.gms.common.api.GoogleApiClient client) {
        // Checks the client with Preconditions.checkNotNull before it is used.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(client);
        return client.execute(new TokenOperation(this, client));
    }

    @Override
    public final com.google.android.gms.common.api.PendingResult<com.google.android.gms.auth.l.h.ProxyApi.ProxyResult> performProxyRequest(com.google.android.gms.common.api.GoogleApiClient client,
            com.google.android.gms.auth.l.h.ProxyRequest request) {
        // Both arguments are checked before the operation is built, so a null request fails here
        // rather than when the operation runs.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(client);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(request);
        return client.execute(new GetConsentOperation(this, client, request));
    }
}
