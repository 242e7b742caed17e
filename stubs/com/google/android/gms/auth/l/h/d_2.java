package com.google.android.gms.auth.l.h;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' ProxyResponse: the HTTP status and body of a proxied request. */
public final class d_2 implements Parcelable {
    public final int statusCode;
    public final byte[] body;

    public d_2(int statusCode, byte[] body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public static final Creator<d_2> CREATOR = new Creator<d_2>() {
        @Override
        public d_2 createFromParcel(Parcel in) {
            return new d_2(in.readInt(), in.createByteArray());
        }

        @Override
        public d_2[] newArray(int size) {
            return new d_2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusCode);
        dest.writeByteArray(body);
    }
}
