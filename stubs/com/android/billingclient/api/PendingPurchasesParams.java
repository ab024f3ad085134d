// Stand-in for Play Billing (com.android.billingclient, a billing service not rebuilt): pending-purchase settings; b() enables them for one-time products, under the obfuscated name the app calls.
package com.android.billingclient.api;

public final class PendingPurchasesParams {
    private PendingPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder b() {
            return this;
        }

        public PendingPurchasesParams build() {
            return new PendingPurchasesParams();
        }
    }
}
