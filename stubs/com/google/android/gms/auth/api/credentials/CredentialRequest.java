package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' CredentialRequest: whether password credentials are wanted. */
public final class CredentialRequest implements Parcelable {
    /**
     * Holds only the password flag, while Play services' request also lists account types and
     * id-token options.
     */
    private final boolean passwordLoginSupported;

    public CredentialRequest(boolean passwordLoginSupported) {
        this.passwordLoginSupported = passwordLoginSupported;
    }

    public boolean isPasswordLoginSupported() {
        return passwordLoginSupported;
    }

    public static final Creator<CredentialRequest> CREATOR = new Creator<CredentialRequest>() {
        @Override
        public CredentialRequest createFromParcel(Parcel in) {
            return new CredentialRequest(in.readInt() != 0);
        }

        @Override
        public CredentialRequest[] newArray(int size) {
            return new CredentialRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(passwordLoginSupported ? 1 : 0);
    }
}
