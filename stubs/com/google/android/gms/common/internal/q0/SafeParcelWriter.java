package com.google.android.gms.common.internal.q0;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Stand-in for Play services' SafeParcelWriter. An object is an int byte length and then its
 * fields; a field is its int id, an int byte length and its value, so that a reader can skip the
 * fields it does not know. A null value is written only when asked; otherwise the field is left out.
 */
public final class SafeParcelWriter {
    private SafeParcelWriter() {
    }

    /** Begins an object; returns where its length goes. */
    public static int beginObjectHeader(Parcel parcel) {
        int start = parcel.dataPosition();
        parcel.writeInt(0);
        return start;
    }

    /** Ends the object begun at start. */
    public static void finishObjectHeader(Parcel parcel, int start) {
        patch(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        int start = open(parcel, id);
        parcel.writeInt(value);
        patch(parcel, start);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeInt(parcel, id, value ? 1 : 0);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null && !writeNull) return;
        int start = open(parcel, id);
        parcel.writeString(value);
        patch(parcel, start);
    }

    public static void writeStringList(Parcel parcel, int id, List<String> value, boolean writeNull) {
        if (value == null && !writeNull) return;
        int start = open(parcel, id);
        parcel.writeStringList(value);
        patch(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null && !writeNull) return;
        int start = open(parcel, id);
        parcel.writeInt(value == null ? 0 : 1);
        if (value != null) value.writeToParcel(parcel, flags);
        patch(parcel, start);
    }

    private static int open(Parcel parcel, int id) {
        // Play services packs id and size into one int and adds a length only for variable-size
        // data; this stub writes both.
        parcel.writeInt(id);
        return beginObjectHeader(parcel);
    }

    private static void patch(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start);
        parcel.writeInt(end - start - 4);
        parcel.setDataPosition(end);
    }
}
