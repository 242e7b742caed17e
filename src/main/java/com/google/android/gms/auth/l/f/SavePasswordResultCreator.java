/*
 * Rebuilds a SavePasswordResult from a safe-parcel by reading field 1 as a PendingIntent through
 * PendingIntent.CREATOR and skipping every other id by its size.
 */
package com.google.android.gms.auth.l.f;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for SavePasswordResult; rebuilding calls its constructor, so a parcel without field 1 fails on its null
 * check.
 */
public final class SavePasswordResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.q0.SafeParcelReader.validateObjectHeader(parcel);
        PendingIntent pendingIntent = null;
        // Headers are read until the end offset returned by validateObjectHeader; a repeated field
        // 1 replaces the earlier intent.
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.q0.SafeParcelReader.readHeader(parcel);
            if (com.google.android.gms.common.internal.q0.SafeParcelReader.getFieldId(header) != 1) {
                com.google.android.gms.common.internal.q0.SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                pendingIntent = com.google.android.gms.common.internal.q0.SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
            }
        }
        // The position must stop exactly at the end offset, or the read fails before the result is
        // built.
        com.google.android.gms.common.internal.q0.SafeParcelReader.ensureAtEnd(parcel, end);
        return new SavePasswordResult(pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SavePasswordResult[size];
    }
}
