package com.facebook;

import java.util.EnumSet;
import java.util.Set;

/** Stand-in for the Facebook SDK's settings (an analytics service, not rebuilt here). */
public final class FacebookSdk {

    private static boolean debugEnabled;
    private static final Set<LoggingBehavior> BEHAVIORS = EnumSet.noneOf(LoggingBehavior.class);

    private FacebookSdk() {
    }

    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        BEHAVIORS.add(behavior);
    }
}
