package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Adjust SDK's {@code Adjust} (an attribution service, not rebuilt here):
 * trackEvent sends nothing and keeps the events in {@link #tracked}.
 */
public final class Adjust {

    public static final List<AdjustEvent> tracked = new ArrayList<>();

    private Adjust() {
    }

    public static void trackEvent(AdjustEvent event) {
        tracked.add(event);
    }
}
