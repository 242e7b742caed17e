package com.google.android.gms.auth.api.credentials;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.k;
import com.google.android.gms.common.api.n;

/** Stand-in for Play services' CredentialsApi. */
public interface e {
    /** Requests a saved credential. */
    n<c_2> a(k client, a_2 request);

    /** Saves a credential. */
    n<Status> a(k client, Credential credential);

    /** Deletes a credential. */
    n<Status> b(k client, Credential credential);

    /** Turns automatic sign-in off. */
    n<Status> a(k client);

    /** The intent of the picker that offers sign-in hints. */
    PendingIntent a(k client, HintRequest request);
}
