package com.android.billingclient.api;

/** Stand-in for Play Billing's AcknowledgePurchaseParams: the purchase token, set with a(). */
public class AcknowledgePurchaseParams {

    final String token;

    AcknowledgePurchaseParams(String token) {
        this.token = token;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String token;

        public Builder a(String token) {
            this.token = token;
            return this;
        }

        /**
         * Accepts a null token, where Play Billing's build throws.
         */
        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams(token);
        }
    }
}
