/*
 * Declares the sign-in calls: beginSignIn and getSignInIntent return Tasks of a result or a
 * PendingIntent, getSignInCredentialFromIntent turns an Intent into a SignInCredential or throws
 * ApiException, and signOut returns a Task.
 */
package com.google.android.gms.auth.l.f;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface SignInClient extends com.google.android.gms.common.api.HasApiKey<SignInOptions> {
    com.google.android.gms.tasks.Task<Void> signOut();

    com.google.android.gms.tasks.Task<PendingIntent> getSignInIntent(@NonNull GetSignInIntentRequest request);

    SignInCredential getSignInCredentialFromIntent(@Nullable Intent intent) throws com.google.android.gms.common.api.ApiException;

    com.google.android.gms.tasks.Task<BeginSignInResult> beginSignIn(@NonNull BeginSignInRequest request);
}
