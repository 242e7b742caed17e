package com.bun.miitmdid.core;

import android.content.Context;

/** Stand-in for the device-identifier (OAID) library's loader: there is no native part to load. */
public final class JLibrary {

    private JLibrary() {
    }

    public static void InitEntry(Context context) {
    }
}
