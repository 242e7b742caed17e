/*
 * Wraps a single required PendingIntent, compares and hashes by it, and writes it to a safe-parcel
 * as field 1, which SavePasswordResultCreator reads back.
 */
package com.google.android.gms.auth.l.f;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

/**
 * The annotations record the creator name and the id and getter of field 1, and they agree with
 * the hand-written writeToParcel and creator.
 */
@com.google.android.gms.common.internal.q0.SafeParcelable.Class(creator = "SavePasswordResultCreator")
public class SavePasswordResult extends com.google.android.gms.common.internal.q0.AbstractSafeParcelable {
    public static final Parcelable.Creator<SavePasswordResult> CREATOR = new SavePasswordResultCreator();
    @com.google.android.gms.common.internal.q0.SafeParcelable.Field(getter = "getPendingIntent", id = 1)
    private final PendingIntent pendingIntent;

    @com.google.android.gms.common.internal.q0.SafeParcelable.Constructor
    public SavePasswordResult(@com.google.android.gms.common.internal.q0.SafeParcelable.Param(id = 1) PendingIntent pendingIntent) {
        // A null PendingIntent is rejected here, so getPendingIntent never returns null and equals
        // and hashCode never see one.
        this.pendingIntent = Preconditions.checkNotNull(pendingIntent);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof SavePasswordResult)) {
            return false;
        }
        // Two results are equal when their PendingIntents are equal; because the test is
        // instanceof and the class is not final, a subclass instance can match too.
        return Objects.equal(this.pendingIntent, ((SavePasswordResult) obj).pendingIntent);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.pendingIntent);
    }

    public PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Header, field 1 and the closing size patch must stay in this order; the creator SavePasswordResultCreator reads
        // field id 1 back into the PendingIntent.
        int start = com.google.android.gms.common.internal.q0.SafeParcelWriter.beginObjectHeader(parcel);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeParcelable(parcel, 1, getPendingIntent(), flags, false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
