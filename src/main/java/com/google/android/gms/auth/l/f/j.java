package com.google.android.gms.auth.l.f;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.i0;

import com.google.android.gms.common.internal.c0;
import com.google.android.gms.common.internal.e0;

/**
 * Id and password pair; both must be non-empty, and the id is stored after trimming.
 */
@com.google.android.gms.common.internal.q0.d_2.a_2(creator = "SignInPasswordCreator")
public class j extends com.google.android.gms.common.internal.q0.a_2 {
    public static final Parcelable.Creator<j> CREATOR = new w();
    @com.google.android.gms.common.internal.q0.d_2.c_2(getter = "getId", id = 1)
    private final String a;
    @com.google.android.gms.common.internal.q0.d_2.c_2(getter = "getPassword", id = 2)
    private final String b;

    @com.google.android.gms.common.internal.q0.d_2.b_2
    public j(@com.google.android.gms.common.internal.q0.d_2.e(id = 1) String id, @com.google.android.gms.common.internal.q0.d_2.e(id = 2) String password) {
        // The account identifier is trimmed before the emptiness check.
        this.a = e0.a(((String) e0.a((Object) id, "Account identifier cannot be null")).trim(), "Account identifier cannot be empty");
        // The password is not trimmed, so a password of spaces only is accepted.
        this.b = e0.b(password);
    }

    @Override
    public boolean equals(@i0 Object obj) {
        if (!(obj instanceof j)) {
            return false;
        }
        j other = (j) obj;
        // Compares the trimmed id, so ids differing only in surrounding spaces give equal objects.
        return c0.a(this.a, other.a) && c0.a(this.b, other.b);
    }

    @Override
    public int hashCode() {
        return c0.a(new Object[]{this.a, this.b});
    }

    public String n() {
        return this.a;
    }

    public String o() {
        return this.b;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 and 2 must match the creator w, which rebuilds through the same constructor
        // and so trims again.
        int start = com.google.android.gms.common.internal.q0.c_2.a(parcel);
        com.google.android.gms.common.internal.q0.c_2.a(parcel, 1, n(), false);
        com.google.android.gms.common.internal.q0.c_2.a(parcel, 2, o(), false);
        com.google.android.gms.common.internal.q0.c_2.a(parcel, start);
    }
}
