/*
 * Loads the user's product catalogue from the backend, then adds store prices and details from
 * BillingManager to its coin, lottery, time-limit and VIP entries before running queued callbacks.
 * Callers queue a CallbackTask through enqueue, which starts a request unless one is already
 * LOADING. requestAllProducts stores the response in allProducts and, when purchasing is
 * available, starts two separate detail queries whose results meet through skuState and vipState.
 * Once both have reported, notifyLoadFinished records productsState and runs every pending task. A
 * user must be set with setUser before any request is sent, and the purchase-availability listener
 * can re-run the detail queries later.
 */
package com.renmeto.videochat.app.helper.billing;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.ProductDetailsWrapper;
import com.renmeto.videochat.app.data.request.LoadAllProductsRequest;
import com.renmeto.videochat.app.data.response.AllProductsResponse;
import com.renmeto.videochat.app.data.response.GetStoreItemResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.response.PrimeDetailResponse;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import callback.FetchCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AllProductsRepository {

    private static final Logger logger = LoggerFactory.getLogger("AllProductsRepository");
    /**
     * Last catalogue returned by the server, read directly by subclasses and
     * StoreListCallbackTask; a later failed request leaves it as it was, and only reset clears it.
     */
    public AllProductsResponse allProducts;

    /**
     * productsState uses every value here, while the two detail queries use only NULL for 'not
     * reported yet', READY and FAIL_SKU.
     */
    enum LoadState {

        NULL(0), LOADING(1), READY(2), FAIL(3), FAIL_SKU(4);

        /**
         * The numeric code is used only by toString.
         */
        private int code;

        LoadState(int code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return "State{" + "code=" + code + '}';
        }
    }

    /**
     * Tasks waiting for the current load; notifyLoadFinished runs and drops them all together, and
     * reset drops them without running them.
     */
    private final List<CallbackTask> pendingCallbacks = new ArrayList<>();
    /**
     * Last value from the availability listener; it stays null until the first report, and
     * requestAllProducts treats null differently from false.
     */
    private Boolean purchaseAvailable;
    private OldUser currentUser;
    /**
     * Result of the last catalogue request, or LOADING while one is in flight; this is the value
     * that stops duplicate requests.
     */
    protected LoadState productsState = LoadState.NULL;
    /**
     * vipState and skuState track the two detail queries of one load, NULL meaning that query has
     * not reported; notifyLoadFinished puts both back to NULL.
     */
    protected LoadState vipState = LoadState.NULL;
    protected LoadState skuState = LoadState.NULL;

    /**
     * The listener acts only on a change of value, and it re-runs the detail queries only when a
     * catalogue is loaded and the last load ended in FAIL_SKU, which is the outcome
     * requestAllProducts gives when availability was false.
     */
    public AllProductsRepository() {
        // reattach product details once purchasing becomes available
        BillingManager.getInstance().checkPurchaseAvailable(isAvailable -> {
            // The null check makes the first report always count; after that, repeated reports of
            // the same value are ignored.
            if (purchaseAvailable == null || isAvailable != purchaseAvailable) {
                purchaseAvailable = isAvailable;
                if (purchaseAvailable) {
                    // productsState stays FAIL_SKU rather than LOADING during this re-run, so
                    // enqueue can still start a fresh request meanwhile.
                    if (allProducts != null && productsState == LoadState.FAIL_SKU) {
                        attachSkuDetails(allProducts);
                        attachVipDetails(allProducts);
                    }
                }
            }
        });
    }

    /**
     * Looks up store details for every coin item, the lottery product and the time-limit product
     * in one query, copies price and details onto each item whose product id came back, then
     * checks vipState to decide whether the load is complete.
     */
    private void attachSkuDetails(@NonNull AllProductsResponse response) {
        logger.debug("onAllProductsLoaded : allProductsResponse = {},mPurchaseAvailable = {}", response, purchaseAvailable);
        // attach sku details to response
        FetchCallback<List<ProductDetailsWrapper>> skuCallback = new FetchCallback<List<ProductDetailsWrapper>>() {
            @Override
            public void onFetched(List<ProductDetailsWrapper> data) {
                // Indexing by product id lets each item find its details directly; when two
                // entries share an id, the later one wins.
                Map<String, ProductDetailsWrapper> detailsWrapperMap = new HashMap<>();
                for (ProductDetailsWrapper d : data) {
                    detailsWrapperMap.put(d.getProductId(), d);
                }
                // coins
                for (GetStoreItemResponse r : response.getCoinsResponse().getStoreList()) {
                    ProductDetailsWrapper match = detailsWrapperMap.get(r.getProductId());
                    // Items the store did not return keep their server values.
                    if (match != null) {
                        r.setStorePrice(match.getPrice());
                        r.setProductDetailsWrapper(match);
                    }
                }
                // lottery product
                if (response.getCoinsResponse() != null && response.getCoinsResponse().getLotteryProduct() != null) {
                    GetStoreItemResponse lottery = response.getCoinsResponse().getLotteryProduct();
                    ProductDetailsWrapper match = detailsWrapperMap.get(lottery.getProductId());
                    if (match != null) {
                        lottery.setStorePrice(match.getPrice());
                        lottery.setProductDetailsWrapper(match);
                    }
                }
                // time limit product
                if (response.getCoinsResponse() != null && response.getCoinsResponse().getTimeLimitProduct() != null) {
                    GetStoreItemResponse timeLimit = response.getCoinsResponse().getTimeLimitProduct();
                    ProductDetailsWrapper match = detailsWrapperMap.get(timeLimit.getProductId());
                    if (match != null) {
                        timeLimit.setStorePrice(match.getPrice());
                        timeLimit.setProductDetailsWrapper(match);
                    }
                }
                // check state of vip details
                skuState = LoadState.READY;
                // If VIP already ended READY, the load ends READY; if VIP already failed, it ends
                // FAIL_SKU; if VIP is still NULL, nothing happens here and the VIP callback
                // finishes the load.
                switch (vipState) {
                    case READY:
                        notifyLoadFinished(skuState);
                        break;
                    case FAIL_SKU:
                        notifyLoadFinished(LoadState.FAIL_SKU);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(String msg) {
                logger.error("queryDetails fail:{}", msg);
                // A failure still lets the load finish: if VIP has already reported, the load ends
                // FAIL_SKU here; otherwise the VIP callback sees FAIL_SKU and ends it.
                skuState = LoadState.FAIL_SKU;
                if (vipState != LoadState.NULL) {
                    notifyLoadFinished(skuState);
                }
            }
        };
        // Ids are collected in item order: store list, then lottery product, then time-limit
        // product.
        List<String> needAttach = new ArrayList<>();
        if (response.getCoinsResponse() != null && response.getCoinsResponse().getStoreList() != null) {
            for (GetStoreItemResponse r : response.getCoinsResponse().getStoreList()) {
                needAttach.add(r.getProductId());
            }
        }
        if (response.getCoinsResponse() != null && response.getCoinsResponse().getLotteryProduct() != null) {
            needAttach.add(response.getCoinsResponse().getLotteryProduct().getProductId());
        }
        if (response.getCoinsResponse() != null && response.getCoinsResponse().getTimeLimitProduct() != null) {
            needAttach.add(response.getCoinsResponse().getTimeLimitProduct().getProductId());
        }
        String[] moreKeys = needAttach.toArray(new String[needAttach.size()]);
        BillingManager.getInstance().queryProductDetails(false, skuCallback, moreKeys);
    }


    /**
     * Ends a load: records the outcome in productsState, resets both detail states so the next
     * load starts fresh, then runs every pending task in queue order and empties the queue.
     */
    private void notifyLoadFinished(LoadState state) {
        logger.debug("onLoadFinish state = {},mAllProductsResponse :{}", state, allProducts);
        productsState = state;
        vipState = skuState = LoadState.NULL;

        // A task whose weakly held target has been garbage collected does nothing when run.
        for (CallbackTask callback : pendingCallbacks) {
            callback.run();
        }
        pendingCallbacks.clear();
    }

    /**
     * Queries store details for the single VIP product and copies price and details onto it; when
     * there is no VIP product, it marks its half READY at once.
     */
    private void attachVipDetails(@NonNull AllProductsResponse response) {
        if (response != null && response.getCoinsResponse() != null && response.getCoinsResponse().getVipProducts() != null) {
            FetchCallback<List<ProductDetailsWrapper>> vipCallback = new FetchCallback<List<ProductDetailsWrapper>>() {
                @Override
                public void onFetched(List<ProductDetailsWrapper> data) {
                    Map<String, ProductDetailsWrapper> detailsWrapperMap = new HashMap<>();
                    for (ProductDetailsWrapper d : data) {
                        detailsWrapperMap.put(d.getProductId(), d);
                    }
                    // vip products
                    PrimeDetailResponse.Products vipProducts = response.getCoinsResponse().getVipProducts();
                    ProductDetailsWrapper match = detailsWrapperMap.get(vipProducts.getProductId());
                    if (match != null) {
                        vipProducts.setStorePrice(match.getPrice());
                        vipProducts.setProductDetails(match.getProductDetails());
                    }
                    // check state of sku details
                    vipState = LoadState.READY;
                    switch (skuState) {
                        case READY:
                            notifyLoadFinished(vipState);
                            break;
                        case FAIL_SKU:
                            notifyLoadFinished(LoadState.FAIL_SKU);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onError(String msg) {
                    logger.error("queryDetails fail:{}", msg);
                    // This error path ends the load with vipState, which is FAIL_SKU, whenever the
                    // SKU query has already reported.
                    vipState = LoadState.FAIL_SKU;
                    if (skuState != LoadState.NULL) {
                        notifyLoadFinished(vipState);
                    }
                }
            };
            List<String> needAttach = new ArrayList<>();
            needAttach.add(response.getCoinsResponse().getVipProducts().getProductId());
            BillingManager.getInstance().queryProductDetails(true, vipCallback, needAttach.toArray(new String[0]));
        } else {
            vipState = LoadState.READY;
            switch (skuState) {
                case READY:
                    notifyLoadFinished(vipState);
                    break;
                case FAIL_SKU:
                    notifyLoadFinished(LoadState.FAIL_SKU);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Forgets the user, the catalogue and every queued task without running them.
     */
    private void reset() {
        currentUser = null;
        pendingCallbacks.clear();
        allProducts = null;
        productsState = LoadState.NULL;
    }

    /**
     * Sends one catalogue request for the current user unless one is already in flight; with no
     * user set, nothing is sent and queued tasks wait for a later load.
     */
    private void requestAllProducts() {
        if (productsState != LoadState.LOADING && currentUser != null) {
            // Set before the call is enqueued, so enqueue calls made during the request do not
            // send a second one.
            productsState = LoadState.LOADING;

            LoadAllProductsRequest request = new LoadAllProductsRequest();
            request.setToken(currentUser.getToken());
            request.setPlatform("android");
            ApiClient2.getApiService().getAllProducts(request).enqueue(
                    new Callback<HttpResponse<AllProductsResponse>>() {
                        @Override
                        public void onFailure(Call<HttpResponse<AllProductsResponse>> call, Throwable t) {
                            notifyLoadFinished(LoadState.FAIL);
                        }

                        @Override
                        public void onResponse(Call<HttpResponse<AllProductsResponse>> call, Response<HttpResponse<AllProductsResponse>> response) {
                            if (ResponseUtils.isSuccess(response)) {
                                // The catalogue is stored before prices are attached, so tasks run
                                // after a FAIL_SKU or FAIL outcome here still receive it, only
                                // without store details.
                                allProducts = response.body().getData();
                                // Three cases: when purchasing is available, details are fetched
                                // and the detail callbacks finish the load; when it is
                                // unavailable, the load ends now as FAIL_SKU, which the
                                // constructor listener can later complete; with no report yet, it
                                // ends now as FAIL.
                                if (purchaseAvailable == Boolean.TRUE) {
                                    attachSkuDetails(allProducts);
                                    attachVipDetails(allProducts);
                                } else if (purchaseAvailable == Boolean.FALSE) {
                                    notifyLoadFinished(LoadState.FAIL_SKU);
                                } else {
                                    logger.debug("waiting purchase available");
                                    notifyLoadFinished(LoadState.FAIL);
                                }

                            } else {
                                // A non-success response leaves allProducts as any earlier load
                                // set it.
                                notifyLoadFinished(LoadState.FAIL);
                            }


                        }
                    }
            );
        }
    }

    /**
     * Because only LOADING is checked, a task queued after a finished load starts a fresh request
     * rather than reading the cached catalogue.
     */
    protected void enqueue(CallbackTask task) {
        pendingCallbacks.add(task);
        if (productsState != LoadState.LOADING) {
            requestAllProducts();
        }
    }

    public void clear() {
        reset();
    }

    /**
     * Switching user discards the previous user's catalogue and queued tasks; no request is sent
     * until enqueue or reload.
     */
    public void setUser(OldUser user) {
        reset();
        currentUser = user;
    }

    /**
     * Starts a load without queuing a task; it does nothing while one is already LOADING or no
     * user is set.
     */
    public void reload() {
        requestAllProducts();
    }

    /**
     * Replaces the lottery product inside the loaded coins response; does nothing when no
     * catalogue is loaded.
     */
    public void setLotteryProduct2(GetStoreItemResponse item) {
        if (allProducts != null && allProducts.getCoinsResponse() != null) {
            allProducts.getCoinsResponse().setLotteryProduct(item);
        }
    }

    /**
     * Deferred action run when a load finishes; it holds its target weakly, so the queue does not
     * keep a discarded target alive. As a non-static inner class, it needs an enclosing
     * AllProductsRepository.
     */
    @NBSInstrumented
    abstract class CallbackTask<T> implements Runnable {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        WeakReference<T> mCallReference;

        public CallbackTask(T callback) {
            mCallReference = new WeakReference<>(callback);
        }

        abstract void execute(T callback);

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            T callback = mCallReference.get();
            if (callback != null) {
                execute(callback);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
