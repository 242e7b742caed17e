package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for Google sign-in. There is no Google account service here: the sign-in screen's
 * answer (an intent with "id" and "id_token") is the account; anything else is a cancelled
 * sign-in (status 12501).
 */
public class GoogleSignIn {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static GoogleSignInAccount lastAccount;

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /**
     * Memory only, so it is lost with the process; the real one reads stored sign-in state.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        TaskCompletionSource<GoogleSignInAccount> source = new TaskCompletionSource<>();
        String id = data == null ? null : data.getStringExtra("id");
        String idToken = data == null ? null : data.getStringExtra("id_token");
        if (id == null || idToken == null) {
            source.setException(new ApiException(new Status(12501, "sign in cancelled")));
        } else {
            lastAccount = new GoogleSignInAccount(id, idToken);
            source.setResult(lastAccount);
        }
        return source.getTask();
    }
}
