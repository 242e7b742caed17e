/*
 * Public client for saving passwords through the credential-saving service, built on GoogleApi.
 * The static API object ties the name, the client builder and the client key together, so the
 * framework can build and look up a CredentialSavingServiceClient. Each constructor copies the
 * caller's options and stamps the copy with a new session id. savePassword then copies that id
 * into each request and runs a SavePasswordCall as a write task that requires the save-password
 * feature.
 */
package com.google.a.c.f.c;

import android.app.Activity;
import android.content.Context;

public final class CredentialSavingClientImpl extends com.google.android.gms.common.api.GoogleApi<com.google.android.gms.auth.l.f.CredentialSavingOptions>
        implements com.google.android.gms.auth.l.f.CredentialSavingClient {

    /**
     * Key under which the framework stores and finds the connected CredentialSavingServiceClient
     * for this API.
     */
    private static final com.google.android.gms.common.api.Api.ClientKey<CredentialSavingServiceClient> CLIENT_KEY = new com.google.android.gms.common.api.Api.ClientKey<>();

    private static final com.google.android.gms.common.api.Api.AbstractClientBuilder<CredentialSavingServiceClient, com.google.android.gms.auth.l.f.CredentialSavingOptions> CLIENT_BUILDER = new CredentialSavingClientBuilder();

    private static final com.google.android.gms.common.api.Api<com.google.android.gms.auth.l.f.CredentialSavingOptions> API = new com.google.android.gms.common.api.Api<>(
            "Auth.Api.Identity.CredentialSaving.API", CLIENT_BUILDER, CLIENT_KEY);

    public CredentialSavingClientImpl(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull com.google.android.gms.auth.l.f.CredentialSavingOptions options) {
        // Each instance gets options with a fresh 22-character random value from SessionIdGenerator.generate().
        super(context, API, com.google.android.gms.auth.l.f.CredentialSavingOptions.Builder.from(options).setSessionId(SessionIdGenerator.generate()).build(),
                com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    /**
     * Same as the Context constructor, but bound to an Activity; it also draws a fresh session id.
     */
    public CredentialSavingClientImpl(@androidx.annotation.NonNull Activity activity, @androidx.annotation.NonNull com.google.android.gms.auth.l.f.CredentialSavingOptions options) {
        super(activity, API, com.google.android.gms.auth.l.f.CredentialSavingOptions.Builder.from(options).setSessionId(SessionIdGenerator.generate()).build(),
                com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final com.google.android.gms.tasks.Task<com.google.android.gms.auth.l.f.SavePasswordResult> savePassword(@androidx.annotation.NonNull com.google.android.gms.auth.l.f.SavePasswordRequest request) {
        // Copies the request so that its session id is the one fixed in this client's options at
        // construction, replacing whatever session id the caller set.
        com.google.android.gms.auth.l.f.SavePasswordRequest toUse = com.google.android.gms.auth.l.f.SavePasswordRequest.builderFrom(request).setSessionId(getApiOptions().getSessionId()).build();
        // Needs feature IdentityFeatures.SAVE_PASSWORD; setAutoResolveMissingFeatures(false) is passed to the call builder.
        return doWrite(com.google.android.gms.common.api.internal.TaskApiCall.builder().setFeatures(new com.google.android.gms.common.Feature[]{IdentityFeatures.SAVE_PASSWORD})
                .run(new SavePasswordCall(this, toUse)).setAutoResolveMissingFeatures(false).build());
    }
}
