package com.google.android.gms.auth.l.f;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Parcelable begin-sign-in result holding the PendingIntent of the sign-in screen.
 */
public final class b_2 extends com.google.android.gms.common.internal.q0.AbstractSafeParcelable {
    public static final Parcelable.Creator<b_2> CREATOR = new l();
    private final PendingIntent a;

    public b_2(PendingIntent pendingIntent) {
        this.a = Preconditions.checkNotNull(pendingIntent);
    }

    public PendingIntent n() {
        return this.a;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.q0.SafeParcelWriter.beginObjectHeader(parcel);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeParcelable(parcel, 1, n(), flags, false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
