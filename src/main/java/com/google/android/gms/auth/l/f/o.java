package com.google.android.gms.auth.l.f;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads three optional strings for d_2; unknown ids are skipped.
 */
public final class o implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.q0.SafeParcelReader.validateObjectHeader(parcel);
        String firstText = null;
        String secondText = null;
        String thirdText = null;
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.q0.SafeParcelReader.readHeader(parcel);
            int fieldId = com.google.android.gms.common.internal.q0.SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                firstText = com.google.android.gms.common.internal.q0.SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 2) {
                secondText = com.google.android.gms.common.internal.q0.SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 3) {
                com.google.android.gms.common.internal.q0.SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                thirdText = com.google.android.gms.common.internal.q0.SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws if the fields read do not end exactly at the recorded size.
        com.google.android.gms.common.internal.q0.SafeParcelReader.ensureAtEnd(parcel, end);
        return new d_2(firstText, secondText, thirdText);
    }

    @Override
    public final Object[] newArray(int size) {
        return new d_2[size];
    }
}
