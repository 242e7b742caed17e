package com.google.android.gms.auth.l.h;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' ProxyRequest: an HTTP request that the auth service sends for the app. */
public final class ProxyRequest implements Parcelable {
    public final String url;
    /**
     * A string here; Play services keeps an int httpMethod, plus a timeout and headers.
     */
    public final String method;
    public final byte[] body;

    public ProxyRequest(String url, String method, byte[] body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    public static final Creator<ProxyRequest> CREATOR = new Creator<ProxyRequest>() {
        @Override
        public ProxyRequest createFromParcel(Parcel in) {
            return new ProxyRequest(in.readString(), in.readString(), in.createByteArray());
        }

        @Override
        public ProxyRequest[] newArray(int size) {
            return new ProxyRequest[size];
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
