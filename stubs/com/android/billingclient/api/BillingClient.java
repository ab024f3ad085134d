// Stand-in for Play Billing (com.android.billingclient, a billing service not rebuilt): it connects and describes the products
// asked that its small catalogue lists (CATALOGUE: the app's coin products, the first-purchase offer among them, and subscription plans, with prices), but takes no
// payment: owned purchases come back empty, every purchase flow answers USER_CANCELED, and consuming or acknowledging answers
// ITEM_NOT_OWNED. Builder.b()
// is an obfuscated builder option the app calls. Answers run on the main thread, as Play Billing's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int ITEM_NOT_OWNED = 8;

    /** The products on sale: product id, type ("inapp" or "subs"), title, price in micro dollars. */
    static final Object[][] CATALOGUE = {
            {"coins_100", "inapp", "100 coins", 990_000L}, {"coins_550", "inapp", "550 coins", 4_990_000L},
            {"coins_1200", "inapp", "1200 coins", 9_990_000L}, {"coins_first_500", "inapp", "500 coins, first purchase", 990_000L},
            {"vcp_week", "subs", "Plus, one week", 2_990_000L}, {"vcp_month", "subs", "Plus, one month", 7_990_000L},
            {"svip_week", "subs", "SVIP, one week", 5_990_000L}, {"svip_month", "subs", "SVIP, one month", 14_990_000L}};

    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder b() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        main.post(() -> listener.onBillingSetupFinished(new BillingResult(OK, "")));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product asked : params.productList) {
            for (Object[] p : CATALOGUE) {
                if (p[0].equals(asked.productId) && p[1].equals(asked.productType)) {
                    found.add(new ProductDetails((String) p[0], (String) p[1], (String) p[2], (Long) p[3]));
                }
            }
        }
        main.post(() -> listener.onProductDetailsResponse(new BillingResult(OK, ""), new QueryProductDetailsResult(found)));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(USER_CANCELED, "purchase cancelled: billing is a stand-in");
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        main.post(() -> listener.onQueryPurchasesResponse(new BillingResult(OK, ""), new ArrayList<>()));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        main.post(() -> listener.onConsumeResponse(new BillingResult(ITEM_NOT_OWNED, "item not owned"), params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        main.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(ITEM_NOT_OWNED, "item not owned")));
    }
}
