package com.google.android.gms.auth.l.f;

import android.os.Parcel;
import android.os.Parcelable;

public final class r implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.q0.SafeParcelReader.validateObjectHeader(parcel);
        String text = null;
        j account = null;
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.q0.SafeParcelReader.readHeader(parcel);
            int fieldId = com.google.android.gms.common.internal.q0.SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                account = com.google.android.gms.common.internal.q0.SafeParcelReader.createParcelable(parcel, header, j.CREATOR);
            } else if (fieldId != 2) {
                com.google.android.gms.common.internal.q0.SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                text = com.google.android.gms.common.internal.q0.SafeParcelReader.createString(parcel, header);
            }
        }
        com.google.android.gms.common.internal.q0.SafeParcelReader.ensureAtEnd(parcel, end);
        return new f(account, text);
    }

    @Override
    public final Object[] newArray(int size) {
        return new f[size];
    }
}
