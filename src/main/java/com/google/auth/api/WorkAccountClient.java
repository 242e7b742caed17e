/*
 * Connects to the work-account service. The GmsClient base binds using the start action and the
 * descriptor, and createServiceInterface converts the binder so that AccountOperation can call it.
 * Unlike the other clients here, it takes no options and does not override
 * getGetServiceRequestExtraArgs.
 */
package com.google.auth.api;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class WorkAccountClient extends com.google.android.gms.common.internal.GmsClient {
    public WorkAccountClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings,
            com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failureListener) {
        super(context, looper, 120, settings, connectionCallbacks, failureListener);
    }

    /**
     * AccountOperation casts getService() to IWorkAccountService, so the converted interface must
     * be of that type.
     */
    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        // Binder-to-interface conversion is delegated to com.google.android.gms.auth.k.WorkAccountServiceInterface.
        return com.google.android.gms.auth.k.WorkAccountServiceInterface.asInterface(binder);
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.auth.account.IWorkAccountService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.auth.account.workaccount.START";
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }
}
