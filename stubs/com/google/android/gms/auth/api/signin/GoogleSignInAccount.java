package com.google.android.gms.auth.api.signin;

/** Stand-in for Google sign-in's account: s() is the account's id, t() its id token. */
public class GoogleSignInAccount {

    private final String id;
    private final String idToken;

    public GoogleSignInAccount(String id, String idToken) {
        this.id = id;
        this.idToken = idToken;
    }

    public String s() {
        return id;
    }

    public String t() {
        return idToken;
    }
}
