package com.google.auth.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.q0.b_2;

/**
 * Reads DeviceMetaDataRequest fields in any order until the end of the object.
 */
public final class DeviceMetaDataRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.b(parcel);
        String str = null;
        int version = 0;
        // The last occurrence of a repeated field wins.
        while (parcel.dataPosition() < end) {
            int header = b_2.a(parcel);
            int fieldId = b_2.a(header);
            if (fieldId == 1) {
                version = b_2.T(parcel, header);
            } else if (fieldId != 2) {
                // Unknown fields are skipped so that newer writers stay readable.
                b_2.Z(parcel, header);
            } else {
                str = b_2.F(parcel, header);
            }
        }
        // Fails if the reading did not stop exactly at the object's end.
        b_2.J(parcel, end);
        return new DeviceMetaDataRequest(version, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new DeviceMetaDataRequest[i];
    }
}
