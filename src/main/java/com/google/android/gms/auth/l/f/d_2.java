package com.google.android.gms.auth.l.f;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable request for a sign-in intent: the server client id, a hint and the session id.
 */
public final class d_2 extends com.google.android.gms.common.internal.q0.AbstractSafeParcelable {
    public static final Parcelable.Creator<d_2> CREATOR = new o();
    private final String a;
    private final String b;
    private final String c;

    public d_2(String serverClientId, String hint, String sessionId) {
        this.a = serverClientId;
        this.b = hint;
        this.c = sessionId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.q0.SafeParcelWriter.beginObjectHeader(parcel);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 1, a, false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 2, b, false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 3, c, false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
