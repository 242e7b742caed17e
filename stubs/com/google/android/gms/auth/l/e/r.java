package com.google.android.gms.auth.l.e;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for a Play services account-transfer result that carries no fields here. */
public final class r implements Parcelable {
    public static final Creator<r> CREATOR = new Creator<r>() {
        @Override
        public r createFromParcel(Parcel in) {
            return new r();
        }

        @Override
        public r[] newArray(int size) {
            return new r[size];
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
