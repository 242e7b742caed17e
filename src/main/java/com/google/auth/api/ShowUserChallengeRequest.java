/*
 * Parcelable carrying only an account type; its Parcel form is that one string.
 */
package com.google.auth.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Asks the account-transfer service to challenge the user for an account type.
 */
public final class ShowUserChallengeRequest implements Parcelable {
    public final String accountType;

    public ShowUserChallengeRequest(String accountType) {
        this.accountType = accountType;
    }

    public static final Creator<ShowUserChallengeRequest> CREATOR = new Creator<ShowUserChallengeRequest>() {
        @Override
        public ShowUserChallengeRequest createFromParcel(Parcel in) {
            // The single readString matches the single writeString in writeToParcel; adding a
            // field means changing both in the same order.
            return new ShowUserChallengeRequest(in.readString());
        }

        @Override
        public ShowUserChallengeRequest[] newArray(int size) {
            return new ShowUserChallengeRequest[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are held, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountType);
    }
}
