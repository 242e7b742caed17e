package com.google.android.gms.auth.l.f;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Client API whose methods return tasks; the Intent overload reads a credential synchronously and
 * can throw.
 */
public interface h extends com.google.android.gms.common.api.HasApiKey<t> {
    com.google.android.gms.tasks.Task<Void> b();

    com.google.android.gms.tasks.Task<PendingIntent> a(@NonNull d_2 request);

    i a(@Nullable Intent intent) throws com.google.android.gms.common.api.ApiException;

    com.google.android.gms.tasks.Task<b_2> a(@NonNull a_2 request);
}
