/*
 * Play services client for the SMS retriever. It names the service descriptor and the start action
 * used to bind, and wraps the bound binder in the service interface. A binder that is already an
 * ISmsRetrieverApiService is used as it is, any other binder gets an SmsRetrieverApiServiceProxy,
 * and a null binder gives null.
 */
package com.google.a.c.f.b;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.internal.GmsClient;

public final class SmsRetrieverApiClient extends GmsClient {
    public SmsRetrieverApiClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings,
            com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectedListener,
            com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failedListener) {
        super(context, looper, 126, settings, connectedListener, failedListener);
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }

        // Same descriptor as getServiceDescriptor; queryLocalInterface returns an object only when
        // service and caller share a process.
        IInterface local = binder.queryLocalInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
        if (local instanceof ISmsRetrieverApiService) {
            return local;
        }

        return new SmsRetrieverApiServiceProxy(binder);
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }
}
