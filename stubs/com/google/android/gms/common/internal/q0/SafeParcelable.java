package com.google.android.gms.common.internal.q0;

/** Stand-in for Play services' SafeParcelable annotations, which mark the parcelled members. */
public interface SafeParcelable {
    /** The class, with the name of its creator. */
    @interface Class {
        String creator();
    }

    /** The constructor the creator calls. */
    @interface Constructor {
    }

    /** A parcelled field. */
    @interface Field {
        int id();

        String getter() default "";
    }

    /** A constructor parameter, by field id. */
    @interface Param {
        int id();
    }

    /** The version field. */
    @interface VersionField {
        int id();
    }
}
