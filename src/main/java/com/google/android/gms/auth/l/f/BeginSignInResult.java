/*
 * Sign-in result carrying a PendingIntent, written to a Parcel as field 1 of a SafeParcel object;
 * the intent is required.
 */
package com.google.android.gms.auth.l.f;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Parcelable begin-sign-in result holding the PendingIntent of the sign-in screen.
 */
public final class BeginSignInResult extends com.google.android.gms.common.internal.q0.AbstractSafeParcelable {
    public static final Parcelable.Creator<BeginSignInResult> CREATOR = new BeginSignInResultCreator();
    private final PendingIntent pendingIntent;

    public BeginSignInResult(PendingIntent pendingIntent) {
        // checkNotNull rejects null, so getPendingIntent and field 1 always hold an intent.
        this.pendingIntent = Preconditions.checkNotNull(pendingIntent);
    }

    public PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.q0.SafeParcelWriter.beginObjectHeader(parcel);
        // Written through the getter with writeNull false; since the intent is never null, field 1
        // is always present.
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeParcelable(parcel, 1, getPendingIntent(), flags, false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
