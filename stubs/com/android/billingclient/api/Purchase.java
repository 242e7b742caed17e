package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's purchase: f() its state, h() its token, j() its product, k() acknowledged. */
public class Purchase {

    final String sku;
    final String token;
    boolean acknowledged;

    Purchase(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }

    /**
     * Always PURCHASED, while a Play Billing purchase can also report pending.
     */
    public int f() {
        return PurchaseState.PURCHASED;
    }

    public String h() {
        return token;
    }

    public String j() {
        return sku;
    }

    public boolean k() {
        return acknowledged;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
