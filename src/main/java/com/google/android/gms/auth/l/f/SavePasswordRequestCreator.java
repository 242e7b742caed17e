/*
 * Rebuilds a SavePasswordRequest from a safe-parcel: field 1 becomes a SignInPassword through its
 * CREATOR, field 2 becomes the session id, and other ids are skipped.
 */
package com.google.android.gms.auth.l.f;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavePasswordRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.q0.SafeParcelReader.validateObjectHeader(parcel);
        String sessionId = null;
        SignInPassword signInPassword = null;
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.q0.SafeParcelReader.readHeader(parcel);
            int fieldId = com.google.android.gms.common.internal.q0.SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                signInPassword = com.google.android.gms.common.internal.q0.SafeParcelReader.createParcelable(parcel, header, SignInPassword.CREATOR);
            } else if (fieldId != 2) {
                com.google.android.gms.common.internal.q0.SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                sessionId = com.google.android.gms.common.internal.q0.SafeParcelReader.createString(parcel, header);
            }
        }
        com.google.android.gms.common.internal.q0.SafeParcelReader.ensureAtEnd(parcel, end);
        // Without field 1 the constructor's null check on the password throws; without field 2 the
        // session id stays null.
        return new SavePasswordRequest(signInPassword, sessionId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SavePasswordRequest[size];
    }
}
