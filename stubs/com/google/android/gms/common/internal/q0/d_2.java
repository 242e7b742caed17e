package com.google.android.gms.common.internal.q0;

/** Stand-in for Play services' SafeParcelable annotations, which mark the parcelled members. */
public interface d_2 {
    /** The class, with the name of its creator. */
    @interface a_2 {
        String creator();
    }

    /** The constructor the creator calls. */
    @interface b_2 {
    }

    /** A parcelled field. */
    @interface c_2 {
        int id();

        String getter() default "";
    }

    /** A constructor parameter, by field id. */
    @interface e {
        int id();
    }

    /** The version field. */
    @interface g {
        int id();
    }
}
