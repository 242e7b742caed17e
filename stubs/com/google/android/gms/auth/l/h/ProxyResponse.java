package com.google.android.gms.auth.l.h;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' ProxyResponse: the HTTP status and body of a proxied request. */
public final class ProxyResponse implements Parcelable {
    /**
     * Play services' ProxyResponse also carries headers, a Play services status code and a
     * recovery intent.
     */
    public final int statusCode;
    public final byte[] body;

    public ProxyResponse(int statusCode, byte[] body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public static final Creator<ProxyResponse> CREATOR = new Creator<ProxyResponse>() {
        @Override
        public ProxyResponse createFromParcel(Parcel in) {
            return new ProxyResponse(in.readInt(), in.createByteArray());
        }

        @Override
        public ProxyResponse[] newArray(int size) {
            return new ProxyResponse[size];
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
