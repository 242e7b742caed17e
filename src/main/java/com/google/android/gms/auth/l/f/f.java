package com.google.android.gms.auth.l.f;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Parcelable save-password request: the id and password to save, and the session id.
 */
public final class f extends com.google.android.gms.common.internal.q0.AbstractSafeParcelable {
    public static final Parcelable.Creator<f> CREATOR = new r();
    private final j a;
    private final String b;

    public f(j signInPassword, String sessionId) {
        this.a = Preconditions.checkNotNull(signInPassword);
        this.b = sessionId;
    }

    public static a_2 a(f request) {
        a_2 builder = new a_2(request.a);
        if (request.b != null) {
            builder.a(request.b);
        }
        return builder;
    }

    public j n() {
        return this.a;
    }

    public String o() {
        return this.b;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.q0.SafeParcelWriter.beginObjectHeader(parcel);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeParcelable(parcel, 1, n(), flags, false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 2, o(), false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Copies a request and sets its session id.
     */
    public static final class a_2 {
        private final j a;
        private String b;

        private a_2(j signInPassword) {
            this.a = signInPassword;
        }

        public a_2 a(String sessionId) {
            this.b = Preconditions.checkNotEmpty(sessionId);
            return this;
        }

        public f a() {
            return new f(this.a, this.b);
        }
    }
}
