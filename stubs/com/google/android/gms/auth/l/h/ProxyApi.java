package com.google.android.gms.auth.l.h;

/** Stand-in for Play services' ProxyApi: a token for the signed-in account, and proxied requests. */
public interface ProxyApi {
    com.google.android.gms.common.api.PendingResult<SpatulaHeaderResult> getSpatulaHeader(com.google.android.gms.common.api.GoogleApiClient client);

    com.google.android.gms.common.api.PendingResult<ProxyResult> performProxyRequest(com.google.android.gms.common.api.GoogleApiClient client, ProxyRequest request);

    /** The result of a proxied request. */
    interface ProxyResult extends com.google.android.gms.common.api.Result {
        ProxyResponse getResponse();
    }

    /** The result of a token request. */
    interface SpatulaHeaderResult extends com.google.android.gms.common.api.Result {
        String getSpatulaHeader();
    }
}
