package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' HintRequest: whether email addresses are offered as hints. */
public final class HintRequest implements Parcelable {
    private final boolean emailAddressIdentifierSupported;

    /**
     * Made here from one flag; the Play services class is built with HintRequest.Builder and
     * carries more settings.
     */
    public HintRequest(boolean emailAddressIdentifierSupported) {
        this.emailAddressIdentifierSupported = emailAddressIdentifierSupported;
    }

    public boolean isEmailAddressIdentifierSupported() {
        return emailAddressIdentifierSupported;
    }

    public static final Creator<HintRequest> CREATOR = new Creator<HintRequest>() {
        @Override
        public HintRequest createFromParcel(Parcel in) {
            return new HintRequest(in.readInt() != 0);
        }

        @Override
        public HintRequest[] newArray(int size) {
            return new HintRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(emailAddressIdentifierSupported ? 1 : 0);
    }
}
