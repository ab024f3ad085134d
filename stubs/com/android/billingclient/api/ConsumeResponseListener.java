// Stand-in for Play Billing (com.android.billingclient, a billing service not rebuilt): consume result.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
