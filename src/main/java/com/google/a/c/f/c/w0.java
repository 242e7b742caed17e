package com.google.a.c.f.c;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.credentials.Credential;

/**
 * Credentials service: request (code 1), save (2), delete (3) and disable auto sign-in (4), each
 * answered on the given callbacks.
 */
public interface w0 extends android.os.IInterface {
    String DESCRIPTOR = "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";

    void a(t0 callbacks, com.google.android.gms.auth.api.credentials.CredentialRequest request) throws RemoteException;

    void a(t0 callbacks, y0 request) throws RemoteException;

    void b(t0 callbacks, Credential credential) throws RemoteException;

    void a(t0 callbacks) throws RemoteException;

    /** Client side of the service. */
    final class Proxy extends c0 implements w0 {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }

        @Override
        public void a(t0 callbacks, com.google.android.gms.auth.api.credentials.CredentialRequest request) throws RemoteException {
            send(1, callbacks, request);
        }

        @Override
        public void a(t0 callbacks, y0 request) throws RemoteException {
            send(2, callbacks, request);
        }

        @Override
        public void b(t0 callbacks, Credential credential) throws RemoteException {
            send(3, callbacks, credential);
        }

        @Override
        public void a(t0 callbacks) throws RemoteException {
            send(4, callbacks, null);
        }

        private void send(int code, t0 callbacks, android.os.Parcelable request) throws RemoteException {
            Parcel data = e();
            com.google.auth.api.ParcelHelper.writeInterface(data, callbacks);
            if (request != null) com.google.auth.api.ParcelHelper.writeParcelable(data, request);
            a(code, data);
        }
    }
}
