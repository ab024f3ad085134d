/*
 * Declares the billing operations the app relies on: setup, one-off purchases, subscriptions,
 * product detail lookups and disconnecting. Availability changes reach an AvailabilityListener
 * given to initialize or checkPurchaseAvailable.
 */
package com.renmeto.videochat.app.helper.billing;

import android.app.Activity;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.PayInfo;
import com.renmeto.videochat.app.data.ProductDetailsWrapper;
import com.renmeto.videochat.app.data.PurchaseResult;

import callback.FetchCallback;
import callback.PurchaseCallback;
import callback.ResultCallback;

import java.util.List;

import store.product.SubsPayInfo;

public interface BillingService {

    void initialize(AvailabilityListener availabilityListener);

    void purchase(Activity activity, PayInfo payInfo, ResultCallback<PurchaseResult> purchaseCallback);

    void subscribe(Activity activity, SubsPayInfo subsPayInfo, PurchaseCallback purchaseCallback);

    /**
     * Product ids are varargs, so callers may pass a String array directly, as
     * AllProductsRepository does.
     */
    void queryProductDetails(boolean isSubs, FetchCallback<List<ProductDetailsWrapper>> callback, String... productIds);

    void checkPurchaseAvailable(AvailabilityListener availabilityListener);

    void disconnect();

    void setUser(OldUser user);

    interface AvailabilityListener {
        void onAvailabilityChanged(boolean isAvailable);
    }

}
