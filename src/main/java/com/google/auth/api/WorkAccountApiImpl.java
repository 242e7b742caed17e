/*
 * Defines the work-account Api and turns its two calls into operations run on a GoogleApiClient.
 * Each method wraps its argument in an operation object and hands it to client.execute, which
 * returns the PendingResult the caller waits on. The Api's builder constructs the
 * WorkAccountClient whose service those operations call.
 */
package com.google.auth.api;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Status;

/**
 * Entry points of the work-account service: adding a work account by name, which ends with the
 * account, and removing one, which ends with a status.
 */
public final class WorkAccountApiImpl {
    /** The status a refused request ends with. */
    static final Status failureStatus = new Status(13, "work account request refused");

    /**
     * The builder takes no options (Void) and forwards both connection callbacks to
     * WorkAccountClient. The ClientKey identifies that client among those a GoogleApiClient holds.
     */
    public static final com.google.android.gms.common.api.Api<Void> API = new com.google.android.gms.common.api.Api<>("WorkAccount.API",
            new com.google.android.gms.common.api.Api.AbstractClientBuilder<WorkAccountClient, Void>() {
                @Override
                public WorkAccountClient buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings, Void options,
                        com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connected, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failed) {
                    return new WorkAccountClient(context, looper, settings, connected, failed);
                }
            }, new com.google.android.gms.common.api.Api.ClientKey<WorkAccountClient>());

    public com.google.android.gms.common.api.PendingResult<com.google.android.gms.auth.k.WorkAccountApi.AddAccountResult> addWorkAccount(
            com.google.android.gms.common.api.GoogleApiClient client, String accountName) {
        return client.execute(new AccountResultOperation(client, accountName));
    }

    public com.google.android.gms.common.api.PendingResult<com.google.android.gms.common.api.Result> removeWorkAccount(
            com.google.android.gms.common.api.GoogleApiClient client, Account account) {
        // Unlike addWorkAccount, this operation also receives this instance and the Api.
        return client.execute(new AccountOperation(this, API, client, account));
    }
}
