/*
 * Parcelable carrying a single account-type string, written and read as one Parcel string.
 */
package com.google.auth.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Asks the account-transfer service for the data kept for an account type.
 */
public final class RetrieveDataRequest implements Parcelable {
    public final String accountType;

    public RetrieveDataRequest(String accountType) {
        this.accountType = accountType;
    }

    public static final Creator<RetrieveDataRequest> CREATOR = new Creator<RetrieveDataRequest>() {
        @Override
        public RetrieveDataRequest createFromParcel(Parcel in) {
            // Mirrors writeToParcel: the one string is the whole payload, so a null account type
            // round-trips as null.
            return new RetrieveDataRequest(in.readString());
        }

        @Override
        public RetrieveDataRequest[] newArray(int size) {
            return new RetrieveDataRequest[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountType);
    }
}
