package com.google.android.gms.auth.l.h;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' ProxyRequest: an HTTP request that the auth service sends for the app. */
public final class c_2 implements Parcelable {
    public final String url;
    public final String method;
    public final byte[] body;

    public c_2(String url, String method, byte[] body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    public static final Creator<c_2> CREATOR = new Creator<c_2>() {
        @Override
        public c_2 createFromParcel(Parcel in) {
            return new c_2(in.readString(), in.readString(), in.createByteArray());
        }

        @Override
        public c_2[] newArray(int size) {
            return new c_2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(method);
        dest.writeByteArray(body);
    }
}
