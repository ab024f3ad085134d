// Stand-in for Play Billing (com.android.billingclient, a billing service not rebuilt): a product on sale, as the stand-in
// client describes it from its catalogue (BillingClient): one-time products with one offer, subscriptions with one offer of one
// pricing phase; prices in US dollars.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final String title;
    private final long priceMicros;

    ProductDetails(String productId, String productType, String title, long priceMicros) {
        this.productId = productId;
        this.productType = productType;
        this.title = title;
        this.priceMicros = priceMicros;
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return title;
    }

    public String getProductType() {
        return productType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return title;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return "subs".equals(productType) ? Collections.singletonList(new SubscriptionOfferDetails(this)) : null;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return "inapp".equals(productType) ? new OneTimePurchaseOfferDetails(priceMicros) : null;
    }

    private static String format(long micros) {
        return String.format(Locale.US, "$%.2f", micros / 1_000_000.0);
    }

    public static final class OneTimePurchaseOfferDetails {
        private final long priceMicros;

        private OneTimePurchaseOfferDetails(long priceMicros) {
            this.priceMicros = priceMicros;
        }

        public String getFormattedPrice() {
            return format(priceMicros);
        }

        public long getPriceAmountMicros() {
            return priceMicros;
        }

        public String getPriceCurrencyCode() {
            return "USD";
        }
    }

    public static final class SubscriptionOfferDetails {
        private final ProductDetails product;

        private SubscriptionOfferDetails(ProductDetails product) {
            this.product = product;
        }

        public String getOfferToken() {
            return "offer:" + product.productId;
        }

        public PricingPhases getPricingPhases() {
            return new PricingPhases(product.priceMicros);
        }
    }

    public static final class PricingPhases {
        private final long priceMicros;

        private PricingPhases(long priceMicros) {
            this.priceMicros = priceMicros;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return Collections.singletonList(new PricingPhase(priceMicros));
        }
    }

    public static final class PricingPhase {
        private final long priceMicros;

        private PricingPhase(long priceMicros) {
            this.priceMicros = priceMicros;
        }

        public String getFormattedPrice() {
            return format(priceMicros);
        }

        public long getPriceAmountMicros() {
            return priceMicros;
        }

        public String getPriceCurrencyCode() {
            return "USD";
        }
    }
}
