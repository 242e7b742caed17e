package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

/**
 * Stand-in for Facebook's app-event logger (an analytics service, not rebuilt here): it sends
 * nothing; it keeps each event as one line in {@link #events} for a caller to read.
 */
public class AppEventsLogger {

    /** Every event logged so far, e.g. "registration" or "purchase 4.99 USD". */
    public static final List<String> events = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String name) {
        events.add(name);
    }

    public void logPurchase(BigDecimal amount, Currency currency, Bundle parameters) {
        // The parameters are dropped here; Facebook sends them with the purchase.
        events.add("purchase " + amount + " " + currency.getCurrencyCode());
    }
}
