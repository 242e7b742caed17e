/*
 * Parcelable pair of an account type and an integer completion status, written as a string
 * followed by an int.
 */
package com.google.auth.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Tells the account-transfer service that the transfer of an account type ended with a status code.
 */
public final class NotifyCompletionRequest implements Parcelable {
    public final String accountType;
    public final int completionStatus;

    public NotifyCompletionRequest(String accountType, int completionStatus) {
        this.accountType = accountType;
        this.completionStatus = completionStatus;
    }

    public static final Creator<NotifyCompletionRequest> CREATOR = new Creator<NotifyCompletionRequest>() {
        @Override
        public NotifyCompletionRequest createFromParcel(Parcel in) {
            // Reads in the order writeToParcel writes, string then int; swapping either side would
            // misread both fields.
            return new NotifyCompletionRequest(in.readString(), in.readInt());
        }

        @Override
        public NotifyCompletionRequest[] newArray(int size) {
            return new NotifyCompletionRequest[size];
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
        dest.writeInt(completionStatus);
    }
}
