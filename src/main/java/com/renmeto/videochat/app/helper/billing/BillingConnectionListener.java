/*
 * Receives BillingClient connection results for BillingManager and turns each one into
 * setReadyState, so ready and connecting there follow the last result; after a drop it reconnects
 * when the client had been ready.
 */
package com.renmeto.videochat.app.helper.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

class BillingConnectionListener implements BillingClientStateListener {
    final BillingManager manager;

    BillingConnectionListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            manager.setReadyState(true);
        } else {
            manager.setReadyState(false);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Reconnect right away if the client had been ready
        if (Boolean.TRUE.equals(manager.ready)) {
            manager.startConnection();
        }
        // Runs after startConnection has set connecting, so setReadyState still clears it and
        // listeners still hear false.
        manager.setReadyState(false);
    }
}
