/*
 * Rebuilds a GetSignInIntentRequest from a safe-parcel by walking the field headers up to the end
 * offset and acting on each field id in turn.
 */
package com.google.android.gms.auth.l.f;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads three optional strings for GetSignInIntentRequest; unknown ids are skipped.
 */
public final class GetSignInIntentRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.q0.SafeParcelReader.validateObjectHeader(parcel);
        String serverClientId = null;
        String hint = null;
        String sessionId = null;
        // Each pass reads one header; a repeated id overwrites the earlier value, and any id other
        // than 1, 2 or 3 is skipped using the size in its header.
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.q0.SafeParcelReader.readHeader(parcel);
            int fieldId = com.google.android.gms.common.internal.q0.SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                serverClientId = com.google.android.gms.common.internal.q0.SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 2) {
                hint = com.google.android.gms.common.internal.q0.SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 3) {
                com.google.android.gms.common.internal.q0.SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                sessionId = com.google.android.gms.common.internal.q0.SafeParcelReader.createString(parcel, header);
            }
        }
        // The read fails unless it stopped exactly at the end offset; any field that was absent
        // stays null in the built request.
        com.google.android.gms.common.internal.q0.SafeParcelReader.ensureAtEnd(parcel, end);
        return new GetSignInIntentRequest(serverClientId, hint, sessionId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetSignInIntentRequest[size];
    }
}
