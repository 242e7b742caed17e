package com.adjust.sdk;

/** Stand-in for Adjust's event (shrunk name {@code h}; an attribution service, not rebuilt here). */
public class h {

    public final String token;
    public Double revenue;
    public String currency;

    public h(String token) {
        this.token = token;
    }

    /** setRevenue. */
    public void a(Double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }
}
