/*
 * Binder interface of the older credentials service, together with its client-side Proxy. Each
 * Proxy method funnels into send, which writes the callback binder, then the request if there is
 * one, and fires the transaction under that method's code.
 */
package com.google.a.c.f.c;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.credentials.Credential;

/**
 * Credentials service: request (code 1), save (2), delete (3) and disable auto sign-in (4), each
 * answered on the given callbacks.
 */
public interface ICredentialsService extends android.os.IInterface {
    /**
     * Both sides must use this descriptor; CredentialsServiceClient also uses it to query local
     * interfaces and as its service descriptor.
     */
    String DESCRIPTOR = "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";

    void request(CredentialsCallbacksStub callbacks, com.google.android.gms.auth.api.credentials.CredentialRequest request) throws RemoteException;

    void save(CredentialsCallbacksStub callbacks, CredentialSaveRequest request) throws RemoteException;

    void delete(CredentialsCallbacksStub callbacks, Credential credential) throws RemoteException;

    void disableAutoSignIn(CredentialsCallbacksStub callbacks) throws RemoteException;

    /** Client side of the service. */
    final class Proxy extends BinderProxy implements ICredentialsService {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }

        @Override
        public void request(CredentialsCallbacksStub callbacks, com.google.android.gms.auth.api.credentials.CredentialRequest request) throws RemoteException {
            send(1, callbacks, request);
        }

        @Override
        public void save(CredentialsCallbacksStub callbacks, CredentialSaveRequest request) throws RemoteException {
            send(2, callbacks, request);
        }

        @Override
        public void delete(CredentialsCallbacksStub callbacks, Credential credential) throws RemoteException {
            send(3, callbacks, credential);
        }

        @Override
        public void disableAutoSignIn(CredentialsCallbacksStub callbacks) throws RemoteException {
            // A null request makes send skip the parcelable, so this transaction carries only the
            // callback.
            send(4, callbacks, null);
        }

        private void send(int code, CredentialsCallbacksStub callbacks, android.os.Parcelable request) throws RemoteException {
            Parcel data = obtainData();
            com.google.auth.api.ParcelHelper.writeInterface(data, callbacks);
            // Writes nothing at all for a null request, not even a null marker, so the receiver
            // must tell from the transaction code alone whether a request follows.
            if (request != null) com.google.auth.api.ParcelHelper.writeParcelable(data, request);
            sendTransaction(code, data);
        }
    }
}
