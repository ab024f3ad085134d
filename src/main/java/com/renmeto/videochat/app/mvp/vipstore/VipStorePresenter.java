/*
 * Presenter contract for the VIP store screens. It adds a no-argument purchase start and a product
 * purchase that carries the source type and the backend store resource.
 */
package com.renmeto.videochat.app.mvp.vipstore;

import com.renmeto.videochat.app.mvp.common.BasePresenter;

import store.product.PrimeProduct;

public interface VipStorePresenter extends BasePresenter {
    void startPurchase();

    /**
     * VIPStoreActivity passes sourceType and backendStoreResource as read from its launching
     * intent, so either may be null.
     */
    void purchaseProduct(String sourceType, PrimeProduct planProduct, String backendStoreResource);
}
