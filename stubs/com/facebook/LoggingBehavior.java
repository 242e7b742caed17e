package com.facebook;

/** Stand-in for the Facebook SDK's logging behaviours (an analytics service, not rebuilt here). */
public enum LoggingBehavior {
    APP_EVENTS
}
