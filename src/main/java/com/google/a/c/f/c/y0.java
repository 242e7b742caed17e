package com.google.a.c.f.c;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;

/**
 * Save request: the credential to save.
 */
public final class y0 implements Parcelable {
    public final Credential credential;

    y0(Credential credential) {
        this.credential = credential;
    }

    public static final Creator<y0> CREATOR = new Creator<y0>() {
        @Override
        public y0 createFromParcel(Parcel in) {
            return new y0(Credential.CREATOR.createFromParcel(in));
        }

        @Override
        public y0[] newArray(int size) {
            return new y0[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        credential.writeToParcel(dest, flags);
    }
}
