/*
 * Single shared store catalogue built on AllProductsRepository, answering questions such as the
 * cheapest coin pack and the time-limit offer. Each query reads the loaded catalogue when there is
 * one, and otherwise queues a load through fetchStoreList and answers from its result. Callers
 * bind a user with withUser before loading, since no request is sent without one.
 */
package com.renmeto.videochat.app.helper.billing;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.response.GetStoreItemResponse;
import com.renmeto.videochat.app.data.response.GetStoreListResponse;

import callback.FetchCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StoreProductRepository extends AllProductsRepository {
    private Logger logger2 = LoggerFactory.getLogger(StoreProductRepository.class);

    /** The store product a won lottery prize of relation type 7 stands for. */
    private GetStoreItemResponse lotteryProduct2;

    /**
     * Private so that getInstance is the only way to get one.
     */
    private StoreProductRepository() {
        super();
    }

    public static StoreProductRepository getInstance() {
        return StoreRepositoryHolder.instance;
    }

    /**
     * Resets any earlier user's catalogue and queued work and returns this, which allows chains
     * such as withUser(user).load().
     */
    public StoreProductRepository withUser(OldUser user) {
        super.setUser(user);
        return this;
    }

    /**
     * Picks the store item with the fewest gems; the strict comparison keeps the first of equal
     * items, so gem counts 100, 50, 50 yield the first 50 pack, and an empty store list yields
     * null.
     */
    public void getCheapestStoreItem(final FetchCallback<GetStoreItemResponse> callback) {
        // Without a catalogue, the answer waits for a load, and any load error reaches the caller
        // as "no response".
        if (allProducts == null) {
            fetchStoreList(new FetchCallback<GetStoreListResponse>() {
                @Override
                public void onFetched(GetStoreListResponse response) {
                    if (response != null) {
                        GetStoreItemResponse cheapest = null;
                        for (GetStoreItemResponse item : response.getStoreList()) {
                            if (cheapest == null || cheapest.getGemcount() > item.getGemcount()) {
                                cheapest = item;
                            }
                        }
                        callback.onFetched(cheapest);
                    } else {
                        callback.onFetched(null);
                    }
                }

                @Override
                public void onError(String msg) {
                    callback.onError("no response");
                }
            });
            return;
        }
        // With a catalogue loaded, the answer is computed at once without a new request.
        if (allProducts.getCoinsResponse() != null) {
            GetStoreItemResponse cheapest = null;
            for (GetStoreItemResponse item : allProducts.getCoinsResponse().getStoreList()) {
                if (cheapest == null || cheapest.getGemcount() > item.getGemcount()) {
                    cheapest = item;
                }
            }
            callback.onFetched(cheapest);
        } else {
            callback.onFetched(null);
        }
    }

    public GetStoreItemResponse getLotteryProduct2() {
        return lotteryProduct2;
    }

    /**
     * Same signature as the base method, so it overrides it: on this class the item is only kept
     * in the field, and the loaded coins response is not changed.
     */
    public void setLotteryProduct2(GetStoreItemResponse lotteryProduct2) {
        this.lotteryProduct2 = lotteryProduct2;
    }

    /**
     * The JVM creates the instance once, when getInstance first uses this holder class.
     */
    private static class StoreRepositoryHolder {
        private static final StoreProductRepository instance = new StoreProductRepository();
    }


    /**
     * Queues the callback and loads all products; the callback receives the coins response
     * once loading has finished.
     */
    public void fetchStoreList(FetchCallback<GetStoreListResponse> callback) {
        enqueue(new StoreListCallbackTask(this, callback, callback));
    }


    /**
     * Passes on the time-limit offer of the coins response, loading first when nothing is loaded;
     * the result is null when the response has none.
     */
    public void getTimeLimitProduct(final FetchCallback<GetStoreItemResponse> callback) {
        if (allProducts == null) {
            fetchStoreList(new FetchCallback<GetStoreListResponse>() {
                @Override
                public void onFetched(GetStoreListResponse response) {
                    if (response != null) {
                        callback.onFetched(response.getTimeLimitProduct());
                    } else {
                        callback.onFetched(null);
                    }
                }

                @Override
                public void onError(String msg) {
                    callback.onError("no response");
                }
            });
            return;
        }
        if (allProducts.getCoinsResponse() != null) {
            callback.onFetched(allProducts.getCoinsResponse().getTimeLimitProduct());
        } else {
            callback.onFetched(null);
        }
    }

    /** Loads the products of the user set by withUser. */
    public void load() {
        reload();
    }
}
