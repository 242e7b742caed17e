/*
 * Wraps Google Sign-In in one process-wide instance. init builds the client, asking for an ID
 * token for the given server id and for the email. login opens the sign-in screen with request
 * code RC_SIGN_IN, and the host activity must forward its onActivityResult to activityForResult,
 * which reads the account and reports it to the callback saved by the latest login call. init must
 * run before login or logout, since both use the client it creates.
 */
package com.valrovan.official.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GoogleLoginManager
{
    /**
     * Request code given to startActivityForResult; activityForResult ignores every result with
     * another code, so the host can send all its results here.
     */
    private static final int RC_SIGN_IN = 10010;
    private static final String TAG = "GoogleLoginActivity";

    private static GoogleLoginManager sInstance;
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Set by each login call and read by activityForResult, so only the most recent caller is told
     * the outcome.
     */
    private GoogleLoginCallback mGoogleLoginCallback;

    private GoogleLoginManager() {}

    /**
     * Creates the instance lazily; synchronized so two threads calling first at the same time get
     * the same object.
     */
    public static synchronized GoogleLoginManager getInstance()
    {
        if (sInstance == null)
            sInstance = new GoogleLoginManager();
        return sInstance;
    }

    public void activityForResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == RC_SIGN_IN)
        {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try
            {
                // getResult throws ApiException when sign-in failed or was cancelled, and the
                // catch below turns that into loginFailure.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                mGoogleLoginCallback.loginSuccess(account);
            }
            catch (ApiException e)
            {
                mGoogleLoginCallback.loginFailure(e);
            }
        }
    }

    public void init(Context context, String authServerId)
    {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(authServerId)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
    }

    public void login(final Activity activity, final GoogleLoginCallback callback)
    {
        this.mGoogleLoginCallback = callback;
        // With no account remembered on the device the sign-in screen opens at once; otherwise the
        // current account is signed out first.
        if (GoogleSignIn.getLastSignedInAccount(activity) == null)
        {
            activity.startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
        }
        else
        {
            //存在登录过的账号，登出后重新登录
            mGoogleLoginCallback.loginFailure(new ApiException(new Status(0, "存在已登录账号")));
            // loginFailure has already reported the existing account with status code 0. When
            // sign-out completes, login runs again with the same activity and callback, and it
            // takes the first branch once the remembered account is cleared.
            mGoogleSignInClient.signOut().addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    login(activity, callback);
                }
            });
        }
    }

    public void logout(Activity activity)
    {
        // The completion listener is empty, so callers get no signal when sign-out finishes.
        mGoogleSignInClient.signOut().addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
            }
        });
    }

    public interface GoogleLoginCallback {
        void loginSuccess(GoogleSignInAccount googleSignInAccount);
        void loginFailure(ApiException e);
    }
}
