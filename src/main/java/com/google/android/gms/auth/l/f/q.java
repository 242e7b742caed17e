package com.google.android.gms.auth.l.f;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the single boolean of a_2.c_2; when the field is absent the result is false.
 */
public final class q implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.q0.SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.q0.SafeParcelReader.readHeader(parcel);
            if (com.google.android.gms.common.internal.q0.SafeParcelReader.getFieldId(header) != 1) {
                com.google.android.gms.common.internal.q0.SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                flag = com.google.android.gms.common.internal.q0.SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // Fails when the reader does not end exactly at the recorded size.
        com.google.android.gms.common.internal.q0.SafeParcelReader.ensureAtEnd(parcel, end);
        return new a_2.c_2(flag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new a_2.c_2[size];
    }
}
