/*
 * Parcelable wrapper for one Credential to be saved. Its parcel form is exactly the credential's
 * own parcel form, with nothing written before or after it.
 */
package com.google.a.c.f.c;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;

/**
 * Save request: the credential to save.
 */
public final class CredentialSaveRequest implements Parcelable {
    public final Credential credential;

    CredentialSaveRequest(Credential credential) {
        this.credential = credential;
    }

    public static final Creator<CredentialSaveRequest> CREATOR = new Creator<CredentialSaveRequest>() {
        @Override
        public CredentialSaveRequest createFromParcel(Parcel in) {
            // Reads the credential with Credential.CREATOR, mirroring writeToParcel, so reading
            // consumes exactly what writeToParcel wrote.
            return new CredentialSaveRequest(Credential.CREATOR.createFromParcel(in));
        }

        @Override
        public CredentialSaveRequest[] newArray(int size) {
            return new CredentialSaveRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        credential.writeToParcel(dest, flags);
    }
}
