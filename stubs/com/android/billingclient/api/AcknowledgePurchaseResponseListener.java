// Stand-in for Play Billing (com.android.billingclient, a billing service not rebuilt): acknowledge result.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
