/*
 * Rebuilds a BeginSignInRequest from a Parcel: reads the object header, walks the field headers
 * until the object's end, keeps each known field by its id and builds the request from what was
 * found.
 */
package com.google.android.gms.auth.l.f;

import android.os.Parcel;
import android.os.Parcelable;

public final class BeginSignInRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The end position of this object, taken from its header; the loop stops there.
        int end = com.google.android.gms.common.internal.q0.SafeParcelReader.validateObjectHeader(parcel);
        BeginSignInRequest.PasswordRequestOptions passwordOptions = null;
        BeginSignInRequest.GoogleIdTokenRequestOptions idTokenOptions = null;
        String sessionId = null;
        // Fields missing from the parcel stay at these defaults, null or false; a request written
        // with no options reads back with both options null.
        boolean autoSelect = false;
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.q0.SafeParcelReader.readHeader(parcel);
            int fieldId = com.google.android.gms.common.internal.q0.SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                passwordOptions = com.google.android.gms.common.internal.q0.SafeParcelReader.createParcelable(parcel, header, BeginSignInRequest.PasswordRequestOptions.CREATOR);
            } else if (fieldId == 2) {
                idTokenOptions = com.google.android.gms.common.internal.q0.SafeParcelReader.createParcelable(parcel, header, BeginSignInRequest.GoogleIdTokenRequestOptions.CREATOR);
            } else if (fieldId == 3) {
                sessionId = com.google.android.gms.common.internal.q0.SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 4) {
                com.google.android.gms.common.internal.q0.SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                autoSelect = com.google.android.gms.common.internal.q0.SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the object's end.
        com.google.android.gms.common.internal.q0.SafeParcelReader.ensureAtEnd(parcel, end);
        return new BeginSignInRequest(passwordOptions, idTokenOptions, sessionId, autoSelect);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BeginSignInRequest[size];
    }
}
