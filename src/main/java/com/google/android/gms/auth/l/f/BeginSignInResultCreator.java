/*
 * Rebuilds a BeginSignInResult from a safe-parcel: the object header gives the end offset, each
 * field header is read in turn, and field 1 is turned into a PendingIntent through
 * PendingIntent.CREATOR.
 */
package com.google.android.gms.auth.l.f;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator rebuilding BeginSignInResult from field 1; any other field is skipped.
 */
public final class BeginSignInResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.q0.SafeParcelReader.validateObjectHeader(parcel);
        PendingIntent pendingIntent = null;
        // Loops until the read position reaches the end offset; if field 1 never appears,
        // pendingIntent stays null and null is what reaches the constructor.
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.q0.SafeParcelReader.readHeader(parcel);
            if (com.google.android.gms.common.internal.q0.SafeParcelReader.getFieldId(header) != 1) {
                com.google.android.gms.common.internal.q0.SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                pendingIntent = com.google.android.gms.common.internal.q0.SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
            }
        }
        com.google.android.gms.common.internal.q0.SafeParcelReader.ensureAtEnd(parcel, end);
        return new BeginSignInResult(pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BeginSignInResult[size];
    }
}
