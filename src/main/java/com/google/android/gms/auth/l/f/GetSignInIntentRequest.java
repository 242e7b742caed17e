/*
 * Holds three strings for a sign-in intent request and writes them into a safe-parcel as fields 1,
 * 2 and 3, which GetSignInIntentRequestCreator reads back by the same ids.
 */
package com.google.android.gms.auth.l.f;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable request for a sign-in intent: the server client id, a hint and the session id.
 */
public final class GetSignInIntentRequest extends com.google.android.gms.common.internal.q0.AbstractSafeParcelable {
    public static final Parcelable.Creator<GetSignInIntentRequest> CREATOR = new GetSignInIntentRequestCreator();
    private final String serverClientId;
    private final String hint;
    private final String sessionId;

    /**
     * Nothing is checked here, so any of the three values may be null.
     */
    public GetSignInIntentRequest(String serverClientId, String hint, String sessionId) {
        this.serverClientId = serverClientId;
        this.hint = hint;
        this.sessionId = sessionId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.q0.SafeParcelWriter.beginObjectHeader(parcel);
        // Because the last argument is false, a null string is left out instead of being written,
        // and the creator then keeps its null default for that id.
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 1, serverClientId, false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 2, hint, false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 3, sessionId, false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
