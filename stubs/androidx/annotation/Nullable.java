package androidx.annotation;

/** Stand-in for androidx's Nullable annotation (a marker only). */
public @interface Nullable {
}
