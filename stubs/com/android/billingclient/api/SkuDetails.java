package com.android.billingclient.api;

/** Stand-in for Play Billing's product details: the product id. */
public class SkuDetails {

    final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }
}
