package com.google.android.gms.auth.l.g;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.j;
import com.google.android.gms.common.internal.h;
import com.google.android.gms.tasks.Task;

/** Stand-in for Play services' SmsRetrieverClient; its client is the project's {@link com.google.a.c.f.b.i}. */
public abstract class d_2 extends j<Void> {
    private static final com.google.android.gms.common.api.a_2<Void> API = new com.google.android.gms.common.api.a_2<>("SmsRetriever.API", new com.google.android.gms.common.api.a_2.a_3<com.google.a.c.f.b.i, Void>() {
        @Override
        public com.google.a.c.f.b.i a(Context context, Looper looper, h settings, Void options,
                com.google.android.gms.common.api.k.b_2 connected, com.google.android.gms.common.api.k.c_2 failed) {
            return new com.google.a.c.f.b.i(context, looper, settings, connected, failed);
        }
    }, new com.google.android.gms.common.api.a_2.g<com.google.a.c.f.b.i>());

    protected d_2(Activity activity) {
        super(activity, API, null, j.a_2.c);
    }

    protected d_2(Context context) {
        super(context, API, null, j.a_2.c);
    }

    /** Starts listening for one SMS; the task completes with the service's status. */
    public abstract Task<Void> c();
}
