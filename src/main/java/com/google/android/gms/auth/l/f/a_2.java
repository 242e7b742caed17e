package com.google.android.gms.auth.l.f;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable begin-sign-in request: password options (field 1), id-token options (2), the session
 * id (3) and whether auto select is on (4).
 */
public final class a_2 extends com.google.android.gms.common.internal.q0.AbstractSafeParcelable {
    public static final Parcelable.Creator<a_2> CREATOR = new k();
    private final c_2 a;
    private final b_2 b;
    private final String c;
    private final boolean d;

    public a_2(c_2 passwordOptions, b_2 idTokenOptions, String sessionId, boolean autoSelect) {
        this.a = passwordOptions;
        this.b = idTokenOptions;
        this.c = sessionId;
        this.d = autoSelect;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.q0.SafeParcelWriter.beginObjectHeader(parcel);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeParcelable(parcel, 1, a, flags, false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeParcelable(parcel, 2, b, flags, false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 3, c, false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeBoolean(parcel, 4, d);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Id-token options, fields 1 to 6 in the order of the constructor.
     */
    public static final class b_2 extends com.google.android.gms.common.internal.q0.AbstractSafeParcelable {
        public static final Parcelable.Creator<b_2> CREATOR = new p();
        private final boolean a;
        private final String b;
        private final String c;
        private final boolean d;
        private final String e;
        private final List<String> f;

        public b_2(boolean supported, String serverClientId, String nonce, boolean filterByAuthorizedAccounts,
                String linkedServiceId, List<String> idTokenDepositionScopes) {
            this.a = supported;
            this.b = serverClientId;
            this.c = nonce;
            this.d = filterByAuthorizedAccounts;
            this.e = linkedServiceId;
            this.f = idTokenDepositionScopes;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = com.google.android.gms.common.internal.q0.SafeParcelWriter.beginObjectHeader(parcel);
            com.google.android.gms.common.internal.q0.SafeParcelWriter.writeBoolean(parcel, 1, a);
            com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 2, b, false);
            com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 3, c, false);
            com.google.android.gms.common.internal.q0.SafeParcelWriter.writeBoolean(parcel, 4, d);
            com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 5, e, false);
            com.google.android.gms.common.internal.q0.SafeParcelWriter.writeStringList(parcel, 6, f, false);
            com.google.android.gms.common.internal.q0.SafeParcelWriter.finishObjectHeader(parcel, start);
        }
    }

    /**
     * Password options: whether password sign-in is supported (field 1).
     */
    public static final class c_2 extends com.google.android.gms.common.internal.q0.AbstractSafeParcelable {
        public static final Parcelable.Creator<c_2> CREATOR = new q();
        private final boolean a;

        public c_2(boolean supported) {
            this.a = supported;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = com.google.android.gms.common.internal.q0.SafeParcelWriter.beginObjectHeader(parcel);
            com.google.android.gms.common.internal.q0.SafeParcelWriter.writeBoolean(parcel, 1, a);
            com.google.android.gms.common.internal.q0.SafeParcelWriter.finishObjectHeader(parcel, start);
        }
    }
}
