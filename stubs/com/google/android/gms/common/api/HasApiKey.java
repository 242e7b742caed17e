package com.google.android.gms.common.api;

/** Stand-in for Play services' HasApiKey marker. */
public interface HasApiKey<O> {
}
