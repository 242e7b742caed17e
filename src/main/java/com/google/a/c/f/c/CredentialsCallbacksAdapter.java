/*
 * Base for callbacks that implements every CredentialsCallbacksStub method by throwing
 * UnsupportedOperationException. A subclass overrides only the replies it expects, so any other
 * reply fails loudly.
 */
package com.google.a.c.f.c;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;

public class CredentialsCallbacksAdapter extends CredentialsCallbacksStub {
    @Override
    public void onCredential(Status status, Credential credential) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onStatus(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void a(Status status, String str) {
        throw new UnsupportedOperationException();
    }
}
