package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Adjust (shrunk name {@code e}; an attribution service, not rebuilt here): trackEvent
 * sends nothing and keeps the events in {@link #tracked}.
 */
public final class e {

    public static final List<h> tracked = new ArrayList<>();

    private e() {
    }

    /** trackEvent. */
    public static void a(h event) {
        tracked.add(event);
    }
}
