// Stand-in for Play Billing (com.android.billingclient, a billing service not rebuilt): connection events.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
