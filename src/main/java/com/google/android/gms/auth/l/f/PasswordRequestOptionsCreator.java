/*
 * Rebuilds BeginSignInRequest.PasswordRequestOptions from a safe-parcel, reading one boolean under
 * field id 1 and skipping every other field by its size.
 */
package com.google.android.gms.auth.l.f;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the single boolean of BeginSignInRequest.PasswordRequestOptions; when the field is absent the result is false.
 */
public final class PasswordRequestOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.q0.SafeParcelReader.validateObjectHeader(parcel);
        boolean supported = false;
        // If id 1 appears more than once, the last value read wins.
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.q0.SafeParcelReader.readHeader(parcel);
            if (com.google.android.gms.common.internal.q0.SafeParcelReader.getFieldId(header) != 1) {
                com.google.android.gms.common.internal.q0.SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                supported = com.google.android.gms.common.internal.q0.SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // Reading must end exactly at the offset given by the object header, or the read fails
        // before the options are built.
        com.google.android.gms.common.internal.q0.SafeParcelReader.ensureAtEnd(parcel, end);
        return new BeginSignInRequest.PasswordRequestOptions(supported);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BeginSignInRequest.PasswordRequestOptions[size];
    }
}
