/*
 * Queued task that, once a catalogue load finishes, posts work to ThreadExecutor which hands the
 * loaded coins response to a callback, or reports "no response" when nothing is loaded.
 */
package com.renmeto.videochat.app.helper.billing;

import com.renmeto.videochat.app.data.response.AllProductsResponse;
import com.renmeto.videochat.app.data.response.GetStoreListResponse;
import com.renmeto.videochat.app.util.ThreadExecutor;

import callback.FetchCallback;

class StoreListCallbackTask extends AllProductsRepository.CallbackTask<FetchCallback<GetStoreListResponse>> {


    final StoreProductRepository owner;
    final FetchCallback callback;

    StoreListCallbackTask(StoreProductRepository owner, FetchCallback<GetStoreListResponse> target, FetchCallback callback) {
        // The parent is a non-static inner class of AllProductsRepository, so the owning
        // repository must be given as its enclosing instance.
        owner.super(target);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    void execute(FetchCallback<GetStoreListResponse> target) {
        ThreadExecutor.post(() -> {
            // The catalogue is read when the posted work runs, not when the task was queued.
            AllProductsResponse products = owner.allProducts;
            if (products != null) {
                callback.onFetched(products.getCoinsResponse());
            } else {
                callback.onError("no response");
            }
        });
    }

}
