package com.google.auth.api;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of IAuthCallbacks; decodes incoming transactions and calls onResult or onToken.
 */
public abstract class AuthCallbacksStub extends com.google.a.c.f.c.BinderStub implements IAuthCallbacks {
    public AuthCallbacksStub() {
        super("com.google.android.gms.auth.api.internal.IAuthCallbacks");
    }

    // Code 1 delivers a parcelled response, code 2 a string.
    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            if (code != 2) {
                // Unknown codes are reported as unhandled, and no reply is written.
                return false;
            }
            onToken(data.readString());
        } else {
            onResult(ParcelHelper.readParcelable(data, com.google.android.gms.auth.l.h.ProxyResponse.CREATOR));
        }
        // The reply is written only after the callback returns without throwing.
        reply.writeNoException();
        return true;
    }
}
