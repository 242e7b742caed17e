package com.google.android.gms.auth.l.e;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for a Play services account-transfer result that carries no fields here. */
public final class z implements Parcelable {
    public static final Creator<z> CREATOR = new Creator<z>() {
        @Override
        public z createFromParcel(Parcel in) {
            return new z();
        }

        @Override
        public z[] newArray(int size) {
            return new z[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
