package com.android.billingclient.api;

/** Stand-in for Play Billing's ConsumeParams: the purchase token, set with a(). */
public class ConsumeParams {

    final String token;

    ConsumeParams(String token) {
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

        public ConsumeParams build() {
            return new ConsumeParams(token);
        }
    }
}
