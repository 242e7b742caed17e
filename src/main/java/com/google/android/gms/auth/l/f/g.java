package com.google.android.gms.auth.l.f;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.i0;

import com.google.android.gms.common.internal.c0;
import com.google.android.gms.common.internal.e0;

/**
 * Parcelable result holding one PendingIntent; the constructor rejects null, so a built instance
 * always carries one.
 */
@com.google.android.gms.common.internal.q0.d_2.a_2(creator = "SavePasswordResultCreator")
public class g extends com.google.android.gms.common.internal.q0.a_2 {
    public static final Parcelable.Creator<g> CREATOR = new s();
    @com.google.android.gms.common.internal.q0.d_2.c_2(getter = "getPendingIntent", id = 1)
    private final PendingIntent a;

    @com.google.android.gms.common.internal.q0.d_2.b_2
    public g(@com.google.android.gms.common.internal.q0.d_2.e(id = 1) PendingIntent pendingIntent) {
        // Precondition: pendingIntent must be non-null; the check runs before the field is set.
        this.a = e0.a(pendingIntent);
    }

    @Override
    public boolean equals(@i0 Object obj) {
        if (!(obj instanceof g)) {
            return false;
        }
        // Equality and the hash below depend only on the PendingIntent, so two results wrapping
        // equal intents compare equal.
        return c0.a(this.a, ((g) obj).a);
    }

    @Override
    public int hashCode() {
        return c0.a(new Object[]{this.a});
    }

    public PendingIntent n() {
        return this.a;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Header, field 1 and the closing size patch must stay in this order; the creator s reads
        // field id 1 back into the PendingIntent.
        int start = com.google.android.gms.common.internal.q0.c_2.a(parcel);
        com.google.android.gms.common.internal.q0.c_2.a(parcel, 1, n(), flags, false);
        com.google.android.gms.common.internal.q0.c_2.a(parcel, start);
    }
}
