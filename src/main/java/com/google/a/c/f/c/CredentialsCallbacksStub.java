/*
 * Receiving side of the credentials callback binder: dispatchTransaction decodes each incoming
 * transaction and routes it to the abstract handlers that subclasses implement.
 */
package com.google.a.c.f.c;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;

/**
 * Credentials callback stub: code 1 carries a Status and a credential, code 2 a Status, code 3 a
 * Status and a string.
 */
public abstract class CredentialsCallbacksStub extends BinderStub {
    public CredentialsCallbacksStub() {
        super("com.google.android.gms.auth.api.credentials.internal.ICredentialsCallbacks");
    }

    public abstract void onCredential(Status status, Credential credential);

    public abstract void onStatus(Status status);

    public abstract void a(Status status, String str);

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The Status is read before the code is checked, because every handled code starts with
        // one; for an unknown code it is read and then dropped.
        Status status = com.google.auth.api.ParcelHelper.readParcelable(data, Status.CREATOR);
        if (code == 1) {
            onCredential(status, com.google.auth.api.ParcelHelper.readParcelable(data, Credential.CREATOR));
        } else if (code == 2) {
            onStatus(status);
        } else if (code == 3) {
            a(status, data.readString());
        } else {
            // Returning false leaves the transaction unhandled by this stub.
            return false;
        }
        return true;
    }
}
