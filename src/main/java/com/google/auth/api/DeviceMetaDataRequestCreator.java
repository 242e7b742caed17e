/*
 * Rebuilds a DeviceMetaDataRequest from a safe parcel. It reads field headers until the object's
 * end position, keeps fields 1 and 2, skips all others, and then constructs the request.
 */
package com.google.auth.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.q0.SafeParcelReader;

public final class DeviceMetaDataRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String data = null;
        int version = 0;
        // Example: a parcel with fields 1, 3 and 2 keeps version and data and skips field 3. If
        // field 2 is absent, data stays null and the constructor rejects it.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                version = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                data = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DeviceMetaDataRequest(version, data);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DeviceMetaDataRequest[size];
    }
}
