package com.google.android.gms.common;

/** Stand-in for Play services' Feature: a named service feature with a version. */
public class Feature {
    private final String name;
    private final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    /** True when this feature is the wanted one in the same or a later version. */
    public boolean covers(Feature wanted) {
        return name.equals(wanted.name) && version >= wanted.version;
    }

    @Override
    public String toString() {
        return name + " v" + version;
    }
}
