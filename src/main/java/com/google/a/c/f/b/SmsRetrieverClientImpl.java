/*
 * SMS retriever client built from an activity or a context; startSmsRetriever hands a new
 * StartSmsRetrieverCall to doRead and returns its task.
 */
package com.google.a.c.f.b;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

public final class SmsRetrieverClientImpl extends com.google.android.gms.auth.l.g.SmsRetrieverClient {
    public SmsRetrieverClientImpl(@NonNull Activity activity) {
        super(activity);
    }

    public SmsRetrieverClientImpl(@NonNull Context context) {
        super(context);
    }

    @Override
    public final com.google.android.gms.tasks.Task<Void> startSmsRetriever() {
        return doRead(new StartSmsRetrieverCall(this));
    }
}
