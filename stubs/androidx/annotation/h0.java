package androidx.annotation;

/** Stand-in for androidx's non-null marker annotation. */
public @interface h0 {
}
