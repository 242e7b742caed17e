package com.google.android.gms.auth.l.f;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the four-field parcelable; fields missing from the parcel keep null or false.
 */
public final class k implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.q0.SafeParcelReader.validateObjectHeader(parcel);
        a_2.c_2 flagPart = null;
        a_2.b_2 detailPart = null;
        String text = null;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.q0.SafeParcelReader.readHeader(parcel);
            int fieldId = com.google.android.gms.common.internal.q0.SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                flagPart = com.google.android.gms.common.internal.q0.SafeParcelReader.createParcelable(parcel, header, a_2.c_2.CREATOR);
            } else if (fieldId == 2) {
                detailPart = com.google.android.gms.common.internal.q0.SafeParcelReader.createParcelable(parcel, header, a_2.b_2.CREATOR);
            } else if (fieldId == 3) {
                text = com.google.android.gms.common.internal.q0.SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 4) {
                com.google.android.gms.common.internal.q0.SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                flag = com.google.android.gms.common.internal.q0.SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // Fails if the reader stopped short of or beyond the recorded end.
        com.google.android.gms.common.internal.q0.SafeParcelReader.ensureAtEnd(parcel, end);
        return new a_2(flagPart, detailPart, text, flag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new a_2[size];
    }
}
