// Stand-in for Play Billing (com.android.billingclient, a billing service not rebuilt): product details.
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result);
}
