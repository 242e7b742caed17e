package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginManager;

/**
 * Stand-in for Facebook's CallbackManager: hands the result of the login screen (request code
 * {@link LoginManager#REQUEST_CODE}) to the callback registered for it.
 */
public class CallbackManager {

    private FacebookCallback<com.facebook.login.LoginResult> loginCallback;

    public void setLoginCallback(FacebookCallback<com.facebook.login.LoginResult> callback) {
        loginCallback = callback;
    }

    /** The login screen's answer: RESULT_OK with an "access_token" extra, or cancelled. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE || loginCallback == null) return false;
        String token = data == null ? null : data.getStringExtra("access_token");
        if (resultCode != android.app.Activity.RESULT_OK) {
            loginCallback.onCancel();
        } else if (token == null || token.isEmpty()) {
            loginCallback.onError(new FacebookException("no access token in the login result"));
        } else {
            loginCallback.onSuccess(new com.facebook.login.LoginResult(new AccessToken(token)));
        }
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
