package com.google.a.c.f.b;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.h0;

/**
 * Public entry; one constructor ties to an Activity, the other to a Context.
 */
public final class j extends com.google.android.gms.auth.l.g.d_2 {
    public j(@h0 Activity activity) {
        super(activity);
    }

    public j(@h0 Context context) {
        super(context);
    }

    @Override
    public final com.google.android.gms.tasks.Task<Void> c() {
        return c(new k(this));
    }
}
