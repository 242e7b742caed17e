/*
 * Binds to the account-transfer service and exposes it as IAccountTransferService. The GmsClient
 * base connects using the start action and the descriptor, then passes the returned binder to
 * createServiceInterface. Construction only succeeds when options is null.
 */
package com.google.auth.api;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class AccountTransferClient extends com.google.android.gms.common.internal.GmsClient {
    private final Bundle extras;

    public AccountTransferClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings,
            com.google.android.gms.auth.l.e.AccountTransferOptions options, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failureListener) {
        super(context, looper, 128, settings, connectionCallbacks, failureListener);
        // Any non-null AccountTransferOptions ends construction with NoSuchMethodError, so callers
        // must pass null.
        if (options != null) {
            throw new NoSuchMethodError();
        }
        // One empty Bundle is created here and the same instance is returned on every
        // getGetServiceRequestExtraArgs call.
        this.extras = new Bundle();
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        // A null binder gives a null interface.
        if (binder != null) {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.auth.api.accounttransfer.internal.IAccountTransferService");
            // An in-process IAccountTransferService is used directly. Otherwise, including when
            // the local object has another type, calls go through an AccountTransferServiceProxy
            // that wraps the binder.
            return (local == null || !(local instanceof IAccountTransferService)) ? new AccountTransferServiceProxy(binder) : local;
        }
        return null;
    }

    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        return this.extras;
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.accounttransfer.internal.IAccountTransferService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.accounttransfer.service.START";
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }
}
