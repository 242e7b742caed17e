/*
 * Parcelable pairing an account-type string with a raw byte payload, written as a string and then
 * a length-prefixed byte array.
 */
package com.google.auth.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Hands the account-transfer service the data of an account type.
 */
public final class SendDataRequest implements Parcelable {
    public final String accountType;
    public final byte[] data;

    public SendDataRequest(String accountType, byte[] data) {
        this.accountType = accountType;
        this.data = data;
    }

    public static final Creator<SendDataRequest> CREATOR = new Creator<SendDataRequest>() {
        @Override
        public SendDataRequest createFromParcel(Parcel in) {
            // Reads in write order. createByteArray returns a new array, and a null payload
            // written by writeByteArray comes back as null.
            return new SendDataRequest(in.readString(), in.createByteArray());
        }

        @Override
        public SendDataRequest[] newArray(int size) {
            return new SendDataRequest[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are held.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountType);
        dest.writeByteArray(data);
    }
}
