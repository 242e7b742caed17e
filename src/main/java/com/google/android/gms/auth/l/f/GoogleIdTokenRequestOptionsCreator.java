/*
 * Rebuilds BeginSignInRequest.GoogleIdTokenRequestOptions from a safe-parcel: the id in each field
 * header picks which of six locals to fill, unknown ids are skipped by their size, and the locals
 * go to the constructor once the end offset is reached.
 */
package com.google.android.gms.auth.l.f;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads the six fields of BeginSignInRequest.GoogleIdTokenRequestOptions; the local order differs from the ids, so match them through the
 * switch cases.
 */
public final class GoogleIdTokenRequestOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.q0.SafeParcelReader.validateObjectHeader(parcel);
        // Booleans default to false and the other four values to null when their id is absent; for
        // example, a parcel holding only field 1 set to true yields supported true,
        // filterByAuthorizedAccounts false, and null strings and list.
        boolean filterByAuthorizedAccounts = false;
        boolean supported = false;
        String serverClientId = null;
        String nonce = null;
        String linkedServiceId = null;
        ArrayList<String> idTokenDepositionScopes = null;
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.q0.SafeParcelReader.readHeader(parcel);
            switch (com.google.android.gms.common.internal.q0.SafeParcelReader.getFieldId(header)) {
                case 1:
                    supported = com.google.android.gms.common.internal.q0.SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    serverClientId = com.google.android.gms.common.internal.q0.SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    nonce = com.google.android.gms.common.internal.q0.SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    // Id 4 fills filterByAuthorizedAccounts, which is declared first among the
                    // locals but passed fourth to the constructor.
                    filterByAuthorizedAccounts = com.google.android.gms.common.internal.q0.SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    linkedServiceId = com.google.android.gms.common.internal.q0.SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    idTokenDepositionScopes = com.google.android.gms.common.internal.q0.SafeParcelReader.createStringList(parcel, header);
                    break;
                default:
                    com.google.android.gms.common.internal.q0.SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The read fails if the position did not stop exactly at the end offset.
        com.google.android.gms.common.internal.q0.SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments go in id order 1 to 6, not in declaration order; swapping two of the same
        // type, such as the two booleans or any two strings, would still compile but mix up the
        // values.
        return new BeginSignInRequest.GoogleIdTokenRequestOptions(supported, serverClientId, nonce, filterByAuthorizedAccounts, linkedServiceId, idTokenDepositionScopes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BeginSignInRequest.GoogleIdTokenRequestOptions[size];
    }
}
