/*
 * Binder callback that completes the waiting StartSmsRetrieverCall's task from the Status the
 * service sends.
 */
package com.google.a.c.f.b;

import com.google.android.gms.common.api.Status;

final class SmsRetrieverResultCallback extends SmsRetrieverResultCallbackStub {
    private final StartSmsRetrieverCall call;

    SmsRetrieverResultCallback(StartSmsRetrieverCall call) {
        this.call = call;
    }

    @Override
    public final void onResult(Status status) {
        this.call.complete(status);
    }
}
