package com.google.android.gms.auth.l.e;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' DeviceMetaData: what the account-transfer service tells of the device. */
public final class DeviceMetaData implements Parcelable {
    private final String data;

    public DeviceMetaData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public static final Creator<DeviceMetaData> CREATOR = new Creator<DeviceMetaData>() {
        @Override
        public DeviceMetaData createFromParcel(Parcel in) {
            return new DeviceMetaData(in.readString());
        }

        @Override
        public DeviceMetaData[] newArray(int size) {
            return new DeviceMetaData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data);
    }
}
