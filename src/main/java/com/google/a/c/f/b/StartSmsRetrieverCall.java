/*
 * Call that starts the retriever with a callback bound to itself, so the result completes this
 * call's own task.
 */
package com.google.a.c.f.b;

import android.os.RemoteException;

final class StartSmsRetrieverCall extends SmsRetrieverApiCall {
    StartSmsRetrieverCall(SmsRetrieverClientImpl client) {
        super();
    }

    @Override
    protected final void callService(ISmsRetrieverApiService service) throws RemoteException {
        service.startSmsRetriever(new SmsRetrieverResultCallback(this));
    }
}
