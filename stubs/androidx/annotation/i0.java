package androidx.annotation;

/** Stand-in for androidx's nullable marker annotation. */
public @interface i0 {
}
