/*
 * Rebuilds a SignInCredential from a safe-parcel: the id in each field header selects one of seven
 * locals, field 5 is read as a Uri through Uri.CREATOR, unknown ids are skipped by their size, and
 * the locals go to the constructor once the end offset is reached.
 */
package com.google.android.gms.auth.l.f;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the seven credential fields by id; a missing field 1 makes SignInCredential's constructor throw.
 */
public final class SignInCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.q0.SafeParcelReader.validateObjectHeader(parcel);
        // Each local starts as null so that an absent field stays null; of all seven, only a
        // missing id then fails, in the constructor's non-empty check.
        String id = null;
        String displayName = null;
        String givenName = null;
        String familyName = null;
        Uri profilePictureUri = null;
        String password = null;
        String googleIdToken = null;
        // Fields may arrive in any order and each header carries its own size, so the loop depends
        // only on ids; a repeated id keeps the last value read.
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.q0.SafeParcelReader.readHeader(parcel);
            switch (com.google.android.gms.common.internal.q0.SafeParcelReader.getFieldId(header)) {
                case 1:
                    id = com.google.android.gms.common.internal.q0.SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    displayName = com.google.android.gms.common.internal.q0.SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    givenName = com.google.android.gms.common.internal.q0.SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    familyName = com.google.android.gms.common.internal.q0.SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    // Unlike the strings, the Uri is a nested Parcelable and needs its CREATOR to
                    // be rebuilt.
                    profilePictureUri = com.google.android.gms.common.internal.q0.SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 6:
                    password = com.google.android.gms.common.internal.q0.SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    googleIdToken = com.google.android.gms.common.internal.q0.SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    com.google.android.gms.common.internal.q0.SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The read fails unless the position ends exactly at the offset given by the object
        // header.
        com.google.android.gms.common.internal.q0.SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments go in id order 1 to 7, matching SignInCredential's constructor.
        return new SignInCredential(id, displayName, givenName, familyName, profilePictureUri, password, googleIdToken);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInCredential[size];
    }
}
