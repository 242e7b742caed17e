package com.google.android.gms.auth.l.e;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' DeviceMetaData: what the account-transfer service tells of the device. */
public final class f implements Parcelable {
    private final String data;

    public f(String data) {
        this.data = data;
    }

    public String a() {
        return data;
    }

    public static final Creator<f> CREATOR = new Creator<f>() {
        @Override
        public f createFromParcel(Parcel in) {
            return new f(in.readString());
        }

        @Override
        public f[] newArray(int size) {
            return new f[size];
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
