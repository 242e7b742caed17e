package com.adjust.sdk;

/** Stand-in for the Adjust SDK's {@code AdjustEvent} (an attribution service, not rebuilt here). */
public class AdjustEvent {

    public final String token;
    public Double revenue;
    public String currency;

    public AdjustEvent(String token) {
        this.token = token;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }
}
