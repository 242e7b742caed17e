package com.google.android.gms.auth.l.f;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.annotation.h0;
import androidx.annotation.i0;

/**
 * Client API whose methods return tasks; the Intent overload reads a credential synchronously and
 * can throw.
 */
public interface h extends com.google.android.gms.common.api.l<t> {
    com.google.android.gms.tasks.Task<Void> b();

    com.google.android.gms.tasks.Task<PendingIntent> a(@h0 d_2 request);

    i a(@i0 Intent intent) throws com.google.android.gms.common.api.ApiException;

    com.google.android.gms.tasks.Task<b_2> a(@h0 a_2 request);
}
