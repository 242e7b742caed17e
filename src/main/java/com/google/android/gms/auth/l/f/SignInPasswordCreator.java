/*
 * Decodes a SignInPassword from a safe-parcel: validateObjectHeader yields the end offset, each
 * field header is then read and dispatched by its number until that offset, and ensureAtEnd checks
 * that the loop stopped exactly there. Field 1 is the id and field 2 the password. Either one
 * stays null when absent, and a repeated field keeps its last value.
 */
package com.google.android.gms.auth.l.f;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the id and password for SignInPassword; its constructor then trims the id and rejects null or empty
 * values.
 */
public final class SignInPasswordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.q0.SafeParcelReader.validateObjectHeader(parcel);
        String id = null;
        String password = null;
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.q0.SafeParcelReader.readHeader(parcel);
            int fieldId = com.google.android.gms.common.internal.q0.SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                id = com.google.android.gms.common.internal.q0.SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 2) {
                // Any other field number is skipped by its header length, so extra fields do not
                // stop decoding.
                com.google.android.gms.common.internal.q0.SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                password = com.google.android.gms.common.internal.q0.SafeParcelReader.createString(parcel, header);
            }
        }
        com.google.android.gms.common.internal.q0.SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInPassword(id, password);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInPassword[size];
    }
}
