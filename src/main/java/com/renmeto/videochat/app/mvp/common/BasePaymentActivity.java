/*
 * Base activity that asks the billing singleton, on creation, whether purchases are available, and
 * hands the answer to the subclass through one of two abstract hooks.
 */
package com.renmeto.videochat.app.mvp.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.renmeto.videochat.app.helper.billing.BillingManager;
import com.renmeto.videochat.app.helper.billing.BillingService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BasePaymentActivity extends BaseTwoPInviteActivity {
    private static final Logger LOG = LoggerFactory.getLogger(BasePaymentActivity.class);

    /**
     * Subclasses can override this to supply another BillingService; onCreate uses whatever it
     * returns.
     */
    public BillingService getBillingManager() {
        return BillingManager.getInstance();
    }

    /**
     * A true answer runs onPaymentSuccess and a false one runs onPaymentFailure; the listener is
     * passed to the billing service in onCreate.
     */
    private BillingService.AvailabilityListener paymentListener = new BillingService.AvailabilityListener() {
        @Override
        public void onAvailabilityChanged(boolean available) {
            if (available) {
                onPaymentSuccess();
            } else {
                onPaymentFailure();
            }
        }
    };

    protected abstract void onPaymentSuccess();

    protected abstract void onPaymentFailure();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBillingManager().checkPurchaseAvailable(paymentListener);
    }

    @Override
    protected void onDestroy() {
        getBillingManager().initialize(paymentListener);
        super.onDestroy();
    }
}
