package com.google.android.gms.common.internal.q0;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Stand-in for Play services' SafeParcelReader; reads what {@link SafeParcelWriter} writes. */
public final class SafeParcelReader {
    private SafeParcelReader() {
    }

    /** Reads an object's length; returns where the object ends. */
    public static int validateObjectHeader(Parcel parcel) {
        // Reads only the length; Play services first reads a header and checks its magic id.
        int length = parcel.readInt();
        return parcel.dataPosition() + length;
    }

    /** Reads a field's header. */
    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    /** The field id in a header. */
    public static int getFieldId(int header) {
        // Whole header, unlike Play services, which keeps only its low 16 bits as the id.
        return header;
    }

    public static int readInt(Parcel parcel, int header) {
        int end = end(parcel);
        int value = parcel.readInt();
        parcel.setDataPosition(end);
        return value;
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return readInt(parcel, header) != 0;
    }

    public static String createString(Parcel parcel, int header) {
        int end = end(parcel);
        String value = parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    public static ArrayList<String> createStringList(Parcel parcel, int header) {
        int end = end(parcel);
        ArrayList<String> value = parcel.createStringArrayList();
        parcel.setDataPosition(end);
        return value;
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = end(parcel);
        T value = parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
        parcel.setDataPosition(end);
        return value;
    }

    /** Skips a field. */
    public static void skipUnknownField(Parcel parcel, int header) {
        parcel.setDataPosition(end(parcel));
    }

    /** Checks that reading stopped at the object's end. */
    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalStateException("Overread allowed size end=" + end + " at " + parcel.dataPosition());
        }
    }

    private static int end(Parcel parcel) {
        int length = parcel.readInt();
        return parcel.dataPosition() + length;
    }
}
