/*
 * Wraps the Google Play BillingClient as a process-wide singleton that sells one-time products and
 * subscriptions and settles them with the app's backend. A one-time purchase goes purchase →
 * createOrder (server transaction token) → launchPurchaseFlow; Play's update listener then calls
 * makeUpPurchases, whose consumePurchase sends each owned item to the backend through
 * finishPurchaseTransaction before consumeInApp consumes it on Play. Subscriptions go subscribe →
 * createSubscriptionOrder → subscribe2, and makeUpSubs settles them through confirmSubscription
 * and acknowledgePurchase. Connection state lives in ready and connecting, changed through
 * setReadyState by BillingConnectionListener, and most entry points refuse to work until ready is
 * true.
 */
package com.renmeto.videochat.app.helper.billing;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.PayInfo;
import com.renmeto.videochat.app.data.ProductDetailsWrapper;
import com.renmeto.videochat.app.data.PurchaseResult;
import com.renmeto.videochat.app.data.Subscription;
import com.renmeto.videochat.app.data.TransactionBill;
import com.renmeto.videochat.app.data.request.CreatePurchaseRequest;
import com.renmeto.videochat.app.data.request.FinishPurchaseRequest;
import com.renmeto.videochat.app.data.request.VCPSubscribeConfirmRequest;
import com.renmeto.videochat.app.data.response.ActiveSubsResponse;
import com.renmeto.videochat.app.data.response.CreatePurchaseResponse;
import com.renmeto.videochat.app.data.response.FinishPurchaseResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.helper.ClientEventHelper;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.RemoteConfigManager;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.AppsFlyerTracker;
import com.renmeto.videochat.app.util.CollectionUtils;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.ServerReporter;
import com.renmeto.videochat.app.util.StringUtils;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper;

import app.analytics.EventTracker;
import callback.FetchCallback;
import callback.PurchaseCallback;
import callback.ResultCallback;
import callback.UserCallbacks;
import d2.DebugConfig;
import app.config.PurchaseSuccessEvent;
import app.config.TextHolder;
import gift.GiftDownloader;
import store.product.SubsPayInfo;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callers reach the single instance through getInstance. The class keeps one pending purchase
 * callback, one pending subscription listener and one current pay info, so a second flow launched
 * before the first settles overwrites them.
 */
public class BillingManager implements BillingService {
    private static final Logger LOG = LoggerFactory.getLogger("GooglePlayPurchaseHelper");
    /**
     * Built once in initBillingClient; its null check keeps later calls from building a second
     * client.
     */
    private BillingClient billingClient;
    /**
     * Callback of the last one-time purchase whose Play flow opened. It is held softly, so the
     * garbage collector may clear it, and every reader checks get() for null; consumePurchase then
     * falls back to a fresh UserSaveCallback.
     */
    private SoftReference<ResultCallback<PurchaseResult>> pendingCallback;
    /**
     * Stores a TransactionBill for each launched purchase so consumePurchase can later recover the
     * pay info and the server transaction token by product id.
     */
    private TransactionBillManager billManager;
    /**
     * Filled by queryProductDetails, keyed on product id; subscribe2 reads it when the SubsPayInfo
     * carries no ProductDetails. Entries are replaced by later queries and never removed.
     */
    private Map<String, ProductDetails> productDetailsCache = new HashMap<>();
    /**
     * Callback of the subscription flow launched by subscribe2; makeUpSubs and its confirm
     * callbacks answer it once and then set it to null.
     */
    private PurchaseCallback pendingListener;
    /**
     * User whose purchases are replayed; makeUpPurchases does nothing while it is null. Set by
     * setUser, makeUpSubs and confirmSubscription.
     */
    private OldUser currentUser;
    /**
     * Three states: null before any connection result, then true or false from setReadyState.
     * Package-visible so BillingConnectionListener can read it.
     */
    Boolean ready;
    /**
     * Registered by checkPurchaseAvailable and removed by initialize; setReadyState notifies each
     * entry on every state change.
     */
    private final List<AvailabilityListener> listeners = new ArrayList<>();
    /**
     * True from startConnection until setReadyState runs; it blocks a second connection attempt
     * while one is in flight.
     */
    private boolean connecting;

    /**
     * Pay info of the flow last launched; reportStoreFailure reads it for analytics and then
     * clears it.
     */
    private PurchaseEventInfo currentPayInfo;

    // Private constructor. Prevents instantiation from other classes.
    private BillingManager() {
        // Building the client also starts the first connection, so the first getInstance call
        // begins connecting.
        initBillingClient();
    }

    /**
     * SingletonHolder is loaded on the first execution of BillingManager.getInstance()
     * or the first access to SingletonHolder.INSTANCE, not before.
     */
    private static class SingletonHolder {
        private static final BillingManager INSTANCE = new BillingManager();
    }

    /**
     * The holder class is initialized by the JVM on first access, which builds the single instance
     * exactly once even when several threads call this at the same time.
     */
    public static BillingService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Only the first call does anything, because billingClient is non-null afterwards. The
     * listener built here receives the outcome of every flow opened by launchBillingFlow: success
     * re-queries all owned purchases instead of using the list passed in, while cancel and other
     * errors tell both pending callbacks, report a store failure and release the processing lock.
     */
    private void initBillingClient() {
        if (billingClient == null) {
            billManager = TransactionBillManager.getInstance();
            PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
                LOG.debug("onPurchasesUpdated: billingResult = {} , purchases = {}", billingResult.getDebugMessage(), purchases);
                if (billingResult.getResponseCode() == 0) {
                    // Handle purchases as necessary (e.g. send to your backend). We also do this when we
                    // want to revalidate purchases.
                    if (purchases != null && !purchases.isEmpty()) {
                        // false marks these as fresh purchases rather than a restore;
                        // makeUpPurchases still returns early when not ready or when no user is
                        // set.
                        makeUpPurchases(false);
                    }
                } else if (billingResult.getResponseCode() == 1) {
                    // Handle an error caused by a user cancelling the purchase flow.
                    if (pendingCallback !=null && pendingCallback.get() != null) {
                        pendingCallback.get().onError("UserCancelPay");
                    }
                    // Both pending callbacks are told because this one listener serves one-time
                    // and subscription flows alike.
                    if (pendingListener != null) {
                        pendingListener.onError("UserCancelPay");
                    }
                    // reportStoreFailure clears currentPayInfo, so it has to run after anything
                    // that still needs the failing flow's details.
                    reportStoreFailure(billingResult);
                    releaseProcessingLock();
                } else {
                    // Handle any other error callbacks.
                    LOG.error("onPurchasesUpdated not OK: " + formatBillingResult(billingResult));
                    if (pendingCallback !=null && pendingCallback.get() != null) {
                        pendingCallback.get().onError(formatBillingResult(billingResult));
                    }
                    if (pendingListener != null) {
                        pendingListener.onError(formatBillingResult(billingResult));
                    }
                    reportStoreFailure(billingResult);
                    releaseProcessingLock();
                }
            };
            billingClient = BillingClient.newBuilder(CCApplication.getInstance())
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder()
                        .b()
                        .build()
                )
                .b()
                .setListener(purchasesUpdatedListener)
                .build();
            // Purchases cannot be queried or launched until BillingConnectionListener reports a
            // result and setReadyState sets ready to true.
            startConnection();
        }
    }

    /**
     * connecting is cleared only in setReadyState, so no further attempt starts until a connection
     * result has come back. The connect call is posted through ThreadExecutor rather than run on
     * the caller's thread.
     */
    final void startConnection() {
        if (billingClient != null && !connecting) {
            connecting = true;
            ThreadExecutor.post(
                () -> billingClient.startConnection(new BillingConnectionListener(BillingManager.this))
            );
        }
    }

    /**
     * Acts when a connection attempt has just finished or the state really changed. Example:
     * ready=null, connecting=true, setReadyState(true) clears connecting, sets ready, notifies
     * listeners and replays owned purchases with restore=true; a repeated setReadyState(true) with
     * connecting=false then does nothing.
     */
    final void setReadyState(boolean readyState) {
        if (connecting || ready != readyState) {
            connecting = false;
            ready = readyState;
            // Iterates a copy so a listener that registers or unregisters during its callback does
            // not disturb the loop.
            List<AvailabilityListener> currentListeners = new ArrayList<>(listeners);

            for (AvailabilityListener availabilityChangeListener : currentListeners)
                try {
                    availabilityChangeListener.onAvailabilityChanged(readyState);
                } catch (Exception e) {
                    // a failing listener must not stop the others
                }
            // Each transition to ready replays owned purchases, so items bought while the client
            // was not ready are settled once it is.
            if (ready)
                makeUpPurchases(true);
        }
    }

    /**
     * null, meaning no connection result yet, counts as not ready just like false.
     */
    private boolean isNotReady() {
        return !Boolean.TRUE.equals(ready);
    }

    /**
     * Private form behind the public varargs queryProductDetails and subscribe2. It fails at once
     * with IllegalStateException when not ready. An empty id list returns without calling the
     * callback at all, so that caller never gets an answer.
     */
    private void queryProductDetails(boolean isSub, List<String> skusList, com.renmeto.videochat.app.helper.billing.ResultCallback<List<ProductDetailsWrapper>> callback) {
        if (isNotReady()) {
            LOG.error("getDetails: helper must be ready");
            callback.onError(new IllegalStateException("getDetails: helper must be ready"));
            return;
        }
        LOG.debug("getDetails : goodsIds={}", skusList);
        List<QueryProductDetailsParams.Product> giAll = new ArrayList<>();
        if (skusList.isEmpty()) {
            return;
        }
        if (!CollectionUtils.isEmpty(skusList)) {
            for (String goodsId : skusList) {
                // Every id in one call gets the same product type, so subscriptions and one-time
                // products need separate queries.
                QueryProductDetailsParams.Product giTemp =
                    QueryProductDetailsParams.Product
                        .newBuilder()
                        .setProductId(goodsId)
                        .setProductType(isSub ? "subs" : "inapp")
                        .build();
                giAll.add(giTemp);
            }
        }
        QueryProductDetailsParams params = QueryProductDetailsParams
            .newBuilder()
            .setProductList(giAll)
            .build();

        billingClient.queryProductDetailsAsync(
            params,
            (billingResult, productDetailsResult) ->
                ThreadExecutor.execute(() -> {
                    if (billingResult.getResponseCode() == 0) {
                        List<ProductDetails> skuDetailsList = productDetailsResult.getProductDetailsList();
                        List<ProductDetailsWrapper> giAll1 = new ArrayList<>();
                        if (!CollectionUtils.isEmpty(skuDetailsList)) {
                            for (ProductDetails p : skuDetailsList) {
                                // This cache entry is what lets subscribe2 find details later by
                                // product id; a later query for the same id replaces it.
                                productDetailsCache.put(p.getProductId(), p);
                                ProductDetailsWrapper gi = new ProductDetailsWrapper();
                                gi.setProductDetails(p);
                                giAll1.add(gi);
                            }
                        }
                        // Also called when Play returns no details, with an empty list; the public
                        // wrapper turns that into an error.
                        callback.onResult(giAll1);
                    } else {
                        Throwable t = new IllegalStateException("queryDetailsAsync fail: billingResult = "
                            + formatBillingResult(billingResult)
                            + ",goodsIds = "
                            + skusList);

                        callback.onError(t);
                        LOG.error("queryDetailsAsync error", t);
                    }
                }));
    }

    /**
     * Used in error messages and logs; a null result gives an empty string. Example: code 3, b()
     * returning 0 and message "m" give "3  sub: 0  msg: m".
     */
    private String formatBillingResult(BillingResult billingResult) {
        if (billingResult == null) {
            return "";
        }
        return billingResult.getResponseCode() + "  sub: " + billingResult.b() + "  msg: " + billingResult.getDebugMessage();
    }

    /**
     * Second step of purchase; orderId is the transaction token from createOrder. Each failure
     * path calls callback.onError and releaseProcessingLock. Success only means the Play sheet
     * opened; the outcome arrives later in the update listener built in initBillingClient.
     */
    private void launchPurchaseFlow(Activity activity, PayInfo payInfo, String orderId, ResultCallback<PurchaseResult> callback) {
        if (isNotReady()) {
            callback.onError("launchPurchaseFlow :is not available");
            releaseProcessingLock();
            return;
        }
        ProductDetailsWrapper productDetailsWrapper = payInfo.getProductDetailsWrapper();
        if (productDetailsWrapper != null && productDetailsWrapper.getProductDetails() != null) {
            // Set before launching so reportStoreFailure, called from the update listener, can
            // attach this purchase's details.
            currentPayInfo = payInfo;
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            builder.b(String.valueOf(CurrentUserHelper.getInstance().getCurrentUid()));
            builder.c(orderId);
            // Exactly one product goes into each flow.
            BillingFlowParams flowParams = builder.setProductDetailsParamsList(
                com.google.common.collect.ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetailsWrapper.getProductDetails())
                    .build())
            )
                .build();
            BillingResult billingResult =
                billingClient.launchBillingFlow(activity, flowParams);
            if (billingResult != null) {
                // A non-zero code means the sheet did not open; the callback fails and the lock is
                // released right here.
                if (billingResult.getResponseCode() == 0) {
                    // Keep a pendingCallback for consumption, taking into account that in addition to user
                    // purchases, your app may also receive purchase updates from other sources.
                    pendingCallback = new SoftReference<>(callback);
                    // consumePurchase later looks this bill up by product id to get the pay info
                    // and order token back; without it the purchase cannot be finished.
                    billManager.saveTransactionBill(new TransactionBill(payInfo, orderId));
                } else {
                    callback.onError("Fail to purchase details due to: " + formatBillingResult(billingResult));
                    releaseProcessingLock();
                }
            } else {
                // A null result also goes to reportStoreFailure, which then sends a null error
                // code.
                callback.onError("Fail to purchase details: " + payInfo);
                reportStoreFailure(billingResult);
                releaseProcessingLock();
            }
        } else {
            callback.onError("payInfo illegal : getDetails() = null");
            releaseProcessingLock();
        }
    }

    /**
     * restore is forwarded as the make-up flag to the backend and to analytics. The in-app and
     * subscription queries run independently of each other; subscriptions already acknowledged are
     * skipped inside makeUpSubs.
     */
    private void makeUpPurchases(boolean restore) {
        if (isNotReady() || currentUser == null) {
            return;
        }
        makeUpInApp(restore);
        makeUpSubs(restore);
    }

    /**
     * Each owned purchase in state 1 is sent through consumePurchase; purchases in other states
     * are left for a later query.
     */
    private void makeUpInApp(boolean restore) {
        QueryPurchasesParams.Builder queryPurchaseRequestBuilder = QueryPurchasesParams.newBuilder()
            .setProductType("inapp");
        billingClient.queryPurchasesAsync(queryPurchaseRequestBuilder.build(), (billingResult, purchases) -> {
            boolean consuming = false;
            if (billingResult.getResponseCode() == 0) {
                LOG.debug("makeupInApp ：purchases = {}", purchases);
                if (!CollectionUtils.isEmpty(purchases)) {
                    for (Purchase purchase : purchases) {
                        if (purchase != null && purchase.getPurchaseState() == 1) {
                            consumePurchase(purchase, restore);
                            consuming = true;
                        }
                    }
                }
            } else {
                LOG.error("makeupInApp ：Fail to get orders for: " + formatBillingResult(billingResult));
                reportStoreFailure(billingResult);
            }
            // Runs for every query result, failures included: if Play listed purchases but none
            // qualified for consumption, the pending purchase callback is failed with "consuming
            // is false" and the lock released; with no pending callback nothing happens.
            if (!CollectionUtils.isEmpty(purchases) && !consuming) {
                if (pendingCallback !=null && pendingCallback.get() != null) {
                    pendingCallback.get().onError("consuming is false");
                    releaseProcessingLock();
                }
            }
        });
    }


    /**
     * Loads the current user first and caches it in currentUser, because confirmSubscription needs
     * the user's token. The SubsPayInfo that subscribe2 saved under SAVED_SUBS_PAY_INFO supplies
     * source and store type; without it the source is "makeup" and the store type an empty string.
     */
    private void makeUpSubs(boolean restore) {
        // query purchases asynchronously.
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser user) {
                // Replaces whatever setUser stored with the freshly loaded user.
                currentUser = user;
                // We have user, let's get purchases.
                QueryPurchasesParams.Builder queryPurchaseRequestBuilder = QueryPurchasesParams.newBuilder()
                    .setProductType("subs");
                billingClient.queryPurchasesAsync(queryPurchaseRequestBuilder.build(), new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                        if (billingResult.getResponseCode() == 0) {
                            LOG.debug("makeupSubs ：purchases = {}", purchases);
                            if (purchases != null && !purchases.isEmpty()) {
                                SubsPayInfo payInfo = null;
                                try {
                                    // A parse failure only prints the stack trace and leaves
                                    // payInfo null, so the defaults below apply.
                                    payInfo = JsonUtil.fromJson(PreferenceStore.getDefaultInstance().getString("SAVED_SUBS_PAY_INFO"), SubsPayInfo.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                String source = "makeup";
                                String storeType = "";
                                if (payInfo != null) {
                                    source = payInfo.getEnterSource();
                                    storeType = payInfo.getStoreType();
                                }
                                for (Purchase purchase : purchases) {
                                    // Acknowledged subscriptions have already been confirmed, so
                                    // only purchased, unacknowledged ones are sent, each in its
                                    // own backend call.
                                    if (purchase != null && purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                                        LOG.debug("makeupSubs ：purchase = {}", purchase);
                                        SubsPayInfo finalPayInfo = payInfo;
                                        confirmSubscription(currentUser, purchase, payInfo, restore, source, storeType, new BaseDataSource.GetDataSourceCallback<Boolean>() {
                                            @Override
                                            public void onLoaded(@NonNull Boolean isVip) {
                                                // Revenue and the store-success event are recorded
                                                // only when the server granted a subscription and
                                                // the saved pay info with its product is present.
                                                if (isVip && finalPayInfo != null && finalPayInfo.getProduct() != null) {
                                                    if ("free_trial_popup".equals(finalPayInfo.getEnterSource())
                                                        || "roll".equals(finalPayInfo.getEnterSource())) {
                                                        EventTracker.logEventWithParam("FREE_TRIAL_SUBSCRIBE", "source", finalPayInfo.getEnterSource());
                                                    }
                                                    // 计算总价，并添加到商店交易上报中
                                                    double price = 0;
                                                    // A missing or non-numeric USD price leaves price at
                                                    // 0. Example: "4.99" gives 4.99 and a PAY_SUBSCRIBE
                                                    // event; "" gives 0 and no event, though
                                                    // trackAdRevenue is still called with 0.
                                                    if (StringUtils.isDouble(finalPayInfo.getProduct().getPriceUsd())) {
                                                        price = Double.parseDouble(finalPayInfo.getProduct().getPriceUsd());
                                                    }
                                                    AppsFlyerTracker.getInstance().trackAdRevenue(price, "USD");
                                                    // Once removed, a later replay of another
                                                    // subscription reports source "makeup" and an empty
                                                    // store type.
                                                    PreferenceStore.getDefaultInstance().remove("SAVED_SUBS_PAY_INFO");
                                                    if (price > 0) {
                                                        AnalyticsTracker2.create("PAY_SUBSCRIBE")
                                                            .addParam("currency", "USD")
                                                            .addParam("value", String.valueOf(price))
                                                            .report();
                                                    }
                                                    reportStoreSuccess(finalPayInfo, purchase, restore);
                                                }
                                                // pendingListener is answered once and then nulled,
                                                // so when several purchases are confirmed only the
                                                // first response to arrive reaches it.
                                                if (pendingListener != null) {
                                                    if (isVip) {
                                                        pendingListener.onSuccess();
                                                        ClientEventHelper.INSTANCE.triggerEventWithOrderId(
                                                            ClientEventHelper.eventIdTwo, purchase.getOrderId());
                                                    } else {
                                                        pendingListener.onError("onDataGet: isVip false");
                                                        releaseProcessingLock();
                                                    }
                                                    pendingListener = null;
                                                }
                                            }

                                            @Override
                                            public void onDataNotAvailable() {
                                                if (pendingListener != null) {
                                                    pendingListener.onError("onDataNotAvailable");
                                                    // make up fail
                                                    pendingListener = null;
                                                }
                                                // The lock is released here even without a waiting
                                                // listener, whereas onLoaded releases it only for a
                                                // waiting listener when isVip is false.
                                                releaseProcessingLock();
                                            }
                                        });
                                    }
                                }
                            }
                        } else {
                            // A failed subscription query fails the pending subscription and
                            // releases the lock.
                            LOG.error("makeupSubs ：Fail to BillingResponseCode: " + formatBillingResult(billingResult));
                            if (pendingListener != null) {
                                pendingListener.onError("Fail to BillingResponseCode");
                                pendingListener = null;
                            }
                            releaseProcessingLock();
                        }
                    }
                });
            }
        });

    }

    /**
     * Settles one one-time purchase: backend first, then Play consumption. The bill is looked up
     * by the purchase's first product id only, so launchPurchaseFlow must have saved one for that
     * id; a missing bill fails the callback and the purchase stays unconsumed.
     */
    private void consumePurchase(Purchase purchase, boolean makeUp) {
        LOG.debug("consumePurchase : purchase = {}", purchase);
        // When the soft reference was cleared or nothing is pending, as in a replay with no flow
        // open, results go to a fresh UserSaveCallback.
        ResultCallback<PurchaseResult> resultCallback = (pendingCallback != null && pendingCallback.get() != null) ? pendingCallback.get() : new ResultCallback.UserSaveCallback<>();
        TransactionBill bill = billManager.getTransactionBill(purchase.getProducts().get(0));
        if (bill == null) {
            resultCallback.onError("mBillManager.getTransactionBill = null");
            releaseProcessingLock();
            return;
        }
        PayInfo finalPayInfo = bill.getPayInfo();
        String finalTransactionToken = bill.getTransactionToken();
        // Lucky-draw purchases send "1" as the product source, all others an empty string.
        finishPurchaseTransaction(purchase, finalTransactionToken, finalPayInfo.getProductType(), finalPayInfo.getBackendStoreSourceParams(),
            TextUtils.equals(finalPayInfo.getPageSource(), AppConstants.StoreChannel.lucky_draw.getTag()) ? "1" : "", makeUp, finalPayInfo, new ResultCallback.UserSaveCallback<PurchaseResult>() {

                @Override
                public void onFinished(PurchaseResult result) {
                    // Consumption only starts after the backend accepted the purchase, so a
                    // backend failure leaves the item owned on Play for the next replay.
                    consumeInApp(purchase, finalTransactionToken, finalPayInfo, resultCallback, result, makeUp);
                    if (finalPayInfo != null) {
                        reportStoreSuccess(finalPayInfo, purchase, makeUp);
                    }
                    // With a backend result, the user is loaded, given the returned money and the
                    // paid flag, saved, and the first-recharge store refreshed.
                    if (result != null) {
                        // 更新金币数
                        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                            @Override
                            public void onUserLoaded(OldUser user) {
                                if (user != null) {
                                    user.setMoney(result.getMoney());
                                    user.setHasPaid(true);
                                    CurrentUserHelper.getInstance().set(user, new ResultCallback.UserSaveCallback());
                                    FirstRechargeHelper.Companion.getInstance().fetchStoreAndShow(null);
                                }
                            }
                        });
                        // PAY_PURCHASE is only sent when the backend returned a buy type and the
                        // price is positive.
                        if (!TextUtils.isEmpty(result.getBuyType()) && finalPayInfo.getDollarPrice() > 0) {
                            AnalyticsTracker2.create("PAY_PURCHASE")
                                .addParam("currency", "USD")
                                .addParam("value", String.valueOf(finalPayInfo.getDollarPrice()))
                                .report();
                        }
                    }
                    RemoteConfigManager.getInstance().getRepurchase(new FetchCallback.SimpleFetchCallback<>());
                    EventBus.getDefault().post(new TextHolder(finalPayInfo.getProductId()));
                }

                @Override
                public void onError(String error) {
                    // finishPurchaseTransaction produces exactly this string when the backend
                    // reports a repeat. The item is still consumed on Play with a null result, so
                    // no balance update or revenue is recorded; the caller receives this error
                    // and, once consumption succeeds, onFinished(null) as well.
                    if ("PAYMENT_REPEAT_CODE".equals(error)) {
                        consumeInApp(purchase, finalTransactionToken, finalPayInfo, resultCallback, null, makeUp);
                    } else {
                        releaseProcessingLock();
                    }
                    resultCallback.onError(error);
                }
            });
    }

    /**
     * Does nothing for acknowledged purchases or when not ready. On success, onFinished runs
     * first; onConsumeSuccess and finishTransactionBill run only with a non-null result, so the
     * repeat path keeps its transaction bill.
     */
    private void consumeInApp(Purchase purchase, String finishedTransactionToken, PayInfo finalPayInfo, ResultCallback<PurchaseResult> resultCallback, PurchaseResult result, boolean makeUp) {
        if (!purchase.isAcknowledged()) {
            if (isNotReady()) {
                return;
            }
            ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.consumeAsync(consumeParams, (billingResult, outToken) -> {
                if (billingResult.getResponseCode() == 0) {
                    resultCallback.onFinished(result);
                    if (result != null) {
                        onConsumeSuccess(finalPayInfo);
                        billManager.finishTransactionBill(finalPayInfo.getProductId());
                    }
                    EventBus.getDefault().post(new PurchaseSuccessEvent());
                    LOG.debug("consumeInApp succeed : purchase = {}", purchase);
                    ClientEventHelper.INSTANCE.triggerEventWithOrderId(
                        ClientEventHelper.eventIdTwo, purchase.getOrderId());
                } else {
                    resultCallback.onError("Consume goods fail： " + formatBillingResult(billingResult));
                    LOG.debug("consumeInApp error : {}", formatBillingResult(billingResult));
                    releaseProcessingLock();
                }
                // Runs after success and failure alike, as does the PAY_SUCCEED_CONSUMED event,
                // whose error_code carries the consume response code.
                markFirstPurchase();
                AnalyticsTracker2.create("PAY_SUCCEED_CONSUMED")
                    .addParam("item", finalPayInfo.getProductId()) // 商品id
                    .addParam("store_enter", finalPayInfo.getEnterSource()) // 入口场景
                    .addParam("source", finalPayInfo.getEnterSource()) // 入口场景
                    .addParam("value", String.valueOf(finalPayInfo.getDollarPrice())) // 交易额
                    .addParam("order_id", purchase.getOrderId())
                    .addParam("make_up", String.valueOf(makeUp)) // 是否由makeup触发
                    .addParam("item_category", finalPayInfo.getItemCategory()) // 购买类型
                    .addParam("store_type", finalPayInfo.getStoreType()) // 商品类型
                    .addParam("error_code", String.valueOf(billingResult.getResponseCode())) // iab错误码
                    .addParam("pay_time", result == null ? "" : result.getBuyType())
                    .addParam("sandbox", String.valueOf(DebugConfig.sandbox))
                    .addParam("create_order_id", purchase.getOrderId())
                    .report();
            });
        }
    }

    /**
     * Sends the Play purchase JSON and signature with the server transaction token to the backend.
     * On success it refreshes and reloads the user, builds the PurchaseResult from that user and
     * the response data, and calls onFinished; a repeat response becomes the exact string
     * consumePurchase matches, and any other failure a descriptive error.
     */
    private void finishPurchaseTransaction(@NonNull Purchase purchase,
                                           String transactionToken, String goodsType,
                                           String backendStoreSourceParams,
                                           String source,
                                           boolean makeUp, PayInfo payInfo,
                                           ResultCallback.UserSaveCallback<PurchaseResult> callback) {
        FinishPurchaseRequest request = new FinishPurchaseRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setPurchaseData(purchase.getOriginalJson());
        request.setDataSignature(purchase.getSignature());
        request.setTransactionToken(transactionToken);
        request.setStoreEnter(payInfo.getEnterSource());
        request.setParams(backendStoreSourceParams);
        // The "match_product" goods type leaves the product type unset in the request.
        if (!"match_product".equals(goodsType)) {
            request.setProductType(goodsType);
        }
        request.setProductSource(source);
        request.setMakeUp(makeUp);

        ApiClient2.getApiService().finishTransaction(request).enqueue(new Callback<HttpResponse<FinishPurchaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<FinishPurchaseResponse>> call, Response<HttpResponse<FinishPurchaseResponse>> response) {
                // Analytics events returned in the response are cached, the backend-success
                // properties copied onto the pay info for later success or failure reports, and
                // then flushed.
                AnalyticsTracker2.cacheAnalyticsEvents(response);
                if (payInfo != null) {
                    Map<String, String> eventProperties = AnalyticsTracker2.getEventProperties("PAY_SUCCEED_BACKEND");
                    payInfo.setEventProperties(eventProperties);
                }
                AnalyticsTracker2.flushPendingEvents();

                if (ResponseUtils.isSuccess(response)) {
                    CurrentUserHelper.getInstance().refresh();
                    CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                        @Override
                        public void onUserLoaded(OldUser user2) {
                            PurchaseResult result = FinishPurchaseResponse.convert(user2, response.body().getData());
                            callback.onFinished(result);
                            GiftDownloader.INSTANCE.checkLoad(user2.getMoney());
                            LOG.debug("finishPurchaseTransaction succeed : purchase = {}", purchase);
                        }
                    });
                } else {
                    if (ResponseUtils.isRepeatCode(response)) {
                        callback.onError("PAYMENT_REPEAT_CODE");
                        LOG.error("finishPurchaseTransaction PAYMENT_REPEAT_CODE : purchase = {}", purchase);
                    } else {
                        callback.onError("fail:response = " + response);
                        LOG.error("finishPurchaseTransaction fail : response = {}", response);
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<FinishPurchaseResponse>> call, Throwable t) {
                callback.onError("fail:onFailure");
                LOG.error("finishPurchaseTransaction fail : onFailure");
            }
        });
    }

    /**
     * First step of a one-time purchase: asks the backend for a transaction token, which purchase
     * then passes to launchPurchaseFlow as the order id.
     */
    private void createOrder(boolean makeUp, PayInfo payInfo, FetchCallback<String> callback) {
        CreatePurchaseRequest request = new CreatePurchaseRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        String productId = payInfo.getProductId();
        request.setProductId(productId);
        if (payInfo.getProductDetailsWrapper() != null) {
            request.setCurrency(payInfo.getProductDetailsWrapper().getPriceCurrencyCode());
        }
        request.setLocalePrice(payInfo.getPrice());
        if (!TextUtils.isEmpty(productId)) {
            request.setProductId(productId);
        }
        request.setMakeUp(makeUp);
        String enterSource = payInfo.getEnterSource();
        if (!TextUtils.isEmpty(enterSource)) {
            request.setStoreEnter(enterSource);
        }
        String storeType = payInfo.getStoreType();
        if (!TextUtils.isEmpty(storeType)) {
            request.setStoreType(storeType);
        }
        // String.valueOf of the numeric price is never empty, so the value is always set: a price
        // of 1.99 becomes "1.99" and then 1.99f.
        String dollarPrice = String.valueOf(payInfo.getDollarPrice());
        if (!TextUtils.isEmpty(dollarPrice)) {
            request.setValue(Float.parseFloat(dollarPrice));
        }

        ApiClient2.getApiService().createPurchase(request).enqueue(new Callback<HttpResponse<CreatePurchaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<CreatePurchaseResponse>> call, Response<HttpResponse<CreatePurchaseResponse>> response) {
                AnalyticsTracker2.cacheAnalyticsEvents(response);
                // payInfo is non-null here because purchase returns early on null.
                Map<String, String> eventProperties = AnalyticsTracker2.getEventProperties("PAY_REQUEST_ORDER");
                payInfo.setEventProperties(eventProperties);
                AnalyticsTracker2.flushPendingEvents();

                if (ResponseUtils.isSuccess(response)) {
                    String transactionToken = response.body().getData().getTransactionToken();
                    callback.onFetched(transactionToken);
                } else {
                    // A pay-limit response gets its own error string and opens the support FAQ
                    // dialog; other failures put the whole response into the message.
                    if (ResponseUtils.isPayLimit(response)) {
                        callback.onError("pay limit");
                        SupportDialogHelper.getInstance().showFaqDialog();
                    } else {
                        callback.onError(("createOrder fail : response =") + response);
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<CreatePurchaseResponse>> call, Throwable t) {
                callback.onError("createOrder fail : onFailure");
            }
        });
    }

    /**
     * Creates the subscription order on the backend; success carries only true, with no token, and
     * subscribe then opens the Play flow through subscribe2.
     */
    private void createSubscriptionOrder(Activity activity, boolean makeUp, SubsPayInfo payInfo, FetchCallback<Boolean> callback) {
        CreatePurchaseRequest request = new CreatePurchaseRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        String productId = payInfo.getProductId();
        if (!TextUtils.isEmpty(productId)) {
            request.setProductId(productId);
        }
        request.setMakeUp(makeUp);
        String enterSource = payInfo.getEnterSource();
        if (!TextUtils.isEmpty(enterSource)) {
            request.setStoreEnter(enterSource);
        }
        String storeType = payInfo.getStoreType();
        if (!TextUtils.isEmpty(storeType)) {
            request.setStoreType(storeType);
        }
        double dollarPrice1 = payInfo.getDollarPrice();
        // Zero or negative prices are not sent.
        if (dollarPrice1 > 0) {
            request.setValue(dollarPrice1);
        }
        ApiClient2.getApiService().createSubsPurchase(request).enqueue(new Callback<HttpResponse<CreatePurchaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<CreatePurchaseResponse>> call, Throwable t) {
                callback.onError("createSubscriptionOrder fail");
            }

            @Override
            public void onResponse(Call<HttpResponse<CreatePurchaseResponse>> call, Response<HttpResponse<CreatePurchaseResponse>> response) {
                if (ResponseUtils.isSuccess(response)) {
                    callback.onFetched(true);
                } else {
                    if (ResponseUtils.isPayLimit(response)) {
                        SupportDialogHelper.getInstance().showFaqDialog();
                        callback.onError("pay limit");
                    } else {
                        callback.onError(("createOrder fail : response =") + response);
                    }
                }
            }
        });
    }

    /**
     * Sends the subscription purchase JSON to the backend and reads VIP status from the returned
     * subscription list, where a "VCP" or "SVIP" entry marks a subscription. Only then is the
     * purchase acknowledged on Play and the user's VIP flags, vip type, paid flag and money saved;
     * onLoaded(true) fires after the save, onLoaded(false) when neither name appears,
     * onDataNotAvailable on HTTP or server failure.
     */
    private void confirmSubscription(OldUser user, Purchase purchase, SubsPayInfo payInfo, boolean makeUp, String source, String storeType, BaseDataSource.GetDataSourceCallback<Boolean> callback) {
        VCPSubscribeConfirmRequest request = new VCPSubscribeConfirmRequest();
        request.setToken(user.getToken());
        request.setPurchase_data(purchase.getOriginalJson());
        request.setStoreEnter(source);
        request.setMakeUp(makeUp);
        request.setStoreType(storeType);
        VCPSubscribeConfirmRequest.Params params = new VCPSubscribeConfirmRequest.Params();
        params.setStoreEnter(source);
        request.setParams(params);
        if (payInfo != null) {
            request.setProductId(payInfo.getProductId());
        }
        ApiClient2.getApiService().confirmVCPSubscription(request).enqueue(new Callback<HttpResponse<ActiveSubsResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<ActiveSubsResponse>> call, Response<HttpResponse<ActiveSubsResponse>> response) {
                AnalyticsTracker2.cacheAnalyticsEvents(response);
                if (payInfo != null) {
                    Map<String, String> eventProperties = AnalyticsTracker2.getEventProperties("PAY_SUCCEED_BACKEND");
                    payInfo.setEventProperties(eventProperties);
                }
                AnalyticsTracker2.flushPendingEvents();

                // The repurchase config is refreshed on every successful response, even one that
                // grants no subscription.
                if (ResponseUtils.isSuccess(response)) {
                    RemoteConfigManager.getInstance().getRepurchase(new FetchCallback.SimpleFetchCallback<>());
                    List<Subscription> subscriptionList = response.body().getData().getSubscriptionList();
                    boolean isSub = false;
                    boolean isVcp = false;
                    boolean isSvip = false;
                    if (subscriptionList != null) {
                        for (Subscription subscription : subscriptionList) {
                            if ("VCP".equals(subscription.getName())) {
                                isVcp = true;
                                isSub = true;
                            }
                            if ("SVIP".equals(subscription.getName())) {
                                isSvip = true;
                                isSub = true;
                            }
                        }
                    }

                    if (isSub) {
                        // Acknowledging only after the backend confirms leaves unconfirmed
                        // purchases unacknowledged, so makeUpSubs sends them again on the next
                        // replay.
                        acknowledgePurchase(purchase);
                        int superMessageCoin = response.body().getData().getSuperMessageCoin();
                        String vipType = response.body().getData().getVipType();
                        boolean finalIsVcp = isVcp;
                        boolean finalIsSvip = isSvip;
                        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                            @Override
                            public void onUserLoaded(OldUser currentUser) {
                                currentUser.setIsVcp(finalIsVcp);
                                currentUser.setIsSVip(finalIsSvip);
                                currentUser.setHasPaid(true);
                                currentUser.setVipType(vipType);
                                currentUser.setMoney(response.body().getData().getMoney());
                                CurrentUserHelper.getInstance().set(currentUser, new ResultCallback.UserSaveCallback<OldUser>() {
                                    @Override
                                    public void onFinished(OldUser user1) {
                                        // The saved user becomes the replay user before success is
                                        // reported.
                                        BillingManager.this.currentUser = user1;
                                        LOG.debug("confirmSubscription success : superMessageCoin = {}", superMessageCoin);
                                        callback.onLoaded(true);
                                    }
                                });
                                FirstRechargeHelper.Companion.getInstance().fetchStoreAndShow(null);
                            }
                        });
                    } else {
                        // With no VCP or SVIP entry the purchase is neither acknowledged nor
                        // recorded, so the next replay sends it again.
                        callback.onLoaded(false);
                    }
                } else {
                    LOG.error(("confirmSubscription failed : {}"), response);
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<ActiveSubsResponse>> call, Throwable t) {
                LOG.error("confirmSubscription error", t);
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * The acknowledge result is ignored, and markFirstPurchase runs straight away without waiting
     * for it.
     */
    private void acknowledgePurchase(Purchase purchase) {
        LOG.debug("acknowledgePurchase : {}", purchase);
        AcknowledgePurchaseParams params =
            AcknowledgePurchaseParams
                .newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        billingClient.acknowledgePurchase(
            params,
            new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    // nothing to do here
                }
            });
        markFirstPurchase();
    }

    /**
     * 消耗商品回调，更新金币数
     */
    private void onConsumeSuccess(PayInfo payInfo) {
        // Reached only for consumptions with a backend result; it refreshes the user and records
        // revenue in USD from the pay info's dollar price with both trackers.
        CurrentUserHelper.getInstance().refresh();
        LOG.debug("onConsumeSuccess ：payInfo = {}", payInfo);
        AppConfigHelper.getInstance().setUserProperty("Renmeto_pay", "paid");
        Bundle bundle = new Bundle();
        bundle.putString("Renmeto_pay", "paid");
        AppsFlyerTracker.getInstance().trackRevenue(payInfo.getDollarPrice(), "USD");
        AppConfigHelper.getInstance().logPurchase(payInfo.getDollarPrice(), "USD");
    }

    /**
     * Fires the eventIdTwo client event without an order id; success paths fire the same event
     * with the purchase's order id instead.
     */
    private void releaseProcessingLock() {
        ClientEventHelper.INSTANCE.triggerEvent(ClientEventHelper.eventIdTwo);
    }

    /**
     * Only unregisters the listener; connecting is started by checkPurchaseAvailable or at
     * construction.
     */
    @Override
    public void initialize(AvailabilityListener listener) {
        listeners.remove(listener);
    }

    /**
     * Registers the listener, then either reports the current state or starts connecting.
     * Registering the same listener twice adds it twice, so setReadyState notifies it twice.
     */
    @Override
    public void checkPurchaseAvailable(AvailabilityListener listener) {
        listeners.add(listener);
        // Already connected: notify the new listener right away
        if (Boolean.TRUE.equals(ready)) {
            // The notification is posted to the handler and checks registration again when it
            // runs, so a listener removed in between is not called.
            ThreadExecutor.getHandler().post(() -> {
                if (listener != null) {
                    if (listeners.contains(listener)) {
                        if (ready != null)
                            listener.onAvailabilityChanged(ready);
                    }
                }
            });
        } else {
            // When not ready, the listener hears the outcome later from setReadyState.
            if (!connecting)
                startConnection();
        }
    }

    /**
     * Only sends the day-one purchase event: if tracking is still on (default true), a
     * first-purchase time recorded by markFirstPurchase exists and it falls on today's UTC date,
     * both trackers get the event and the flag is turned off so it goes out once per user.
     */
    @Override
    public void disconnect() {
        boolean isTrackfirstPurchaseDay = PreferenceStore.getDefaultInstance().getBooleanForCurrentUserWithDefault("IS_TRACK_FIRST_PURCHASE_DAY", true);
        long hasTrackfirstPurchaseDay = PreferenceStore.getDefaultInstance().getLongForCurrentUser("FIRST_PURCHASE_SUCCESS_TIME");
        if (isTrackfirstPurchaseDay && hasTrackfirstPurchaseDay > 0L) {// 检测到首充成功，且时间在当天，就跟踪
            if (TimeUtils.isTodayUtc(hasTrackfirstPurchaseDay)) {
                AppsFlyerTracker.getInstance().trackEvent("af_day1purchase");
                AppConfigHelper.getInstance().trackEvent("day1purchase");
                PreferenceStore.getDefaultInstance().putBooleanForCurrentUser("IS_TRACK_FIRST_PURCHASE_DAY", false);
            }
        }
    }

    /**
     * Compares by reference, so a different object for the same user still triggers a replay; a
     * null user is stored, but makeUpPurchases then returns early.
     */
    @Override
    public void setUser(OldUser user) {
        if (user != currentUser) {
            currentUser = user;
            makeUpPurchases(true);
        }
    }

    /**
     * Varargs ids become a list and the typed result is mapped onto FetchCallback; an empty result
     * becomes the error "query null ". With no ids at all the private query never calls back, so
     * neither does this.
     */
    @Override
    public void queryProductDetails(boolean isSub, FetchCallback<List<ProductDetailsWrapper>> callback, String... skusList) {
        List<String> skuIds = new ArrayList<>(Arrays.asList(skusList));
        queryProductDetails(isSub, skuIds, new com.renmeto.videochat.app.helper.billing.ResultCallback<List<ProductDetailsWrapper>>() {
            @Override
            public void onResult(List<ProductDetailsWrapper> result) {
                if (!CollectionUtils.isEmpty(result)) {
                    callback.onFetched(result);
                } else {
                    callback.onError("query null ");
                }
            }

            @Override
            public void onError(Throwable t) {
                callback.onError("can not query inventory " + t);
                LOG.debug("can not query inventory " + t);
            }
        });
    }

    /**
     * Not ready fails at once and releases the lock; a null payInfo returns without any callback
     * or lock release.
     */
    @Override
    public void purchase(Activity activity, PayInfo payInfo, ResultCallback<PurchaseResult> callback) {
        if (isNotReady()) {
            callback.onError("is not available");
            releaseProcessingLock();
            return;
        }
        if (payInfo == null) {
            return;
        }
        LOG.debug("buyProduct : {}", payInfo.getProductId());
        LOG.debug("createOrder");
        createOrder(false, payInfo, new FetchCallback<String>() {
            @Override
            public void onFetched(String orderId) {
                // Storing the order id on the pay info lets reportStoreFailure send it to
                // ServerReporter if the flow fails.
                payInfo.setOrderId(orderId);
                launchPurchaseFlow(activity, payInfo, orderId, callback);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
                releaseProcessingLock();
            }
        });
    }

    /**
     * Backend order first, then the Play flow; a backend error is passed straight to the callback.
     */
    @Override
    public void subscribe(Activity activity, SubsPayInfo payInfo, PurchaseCallback callback) {
        createSubscriptionOrder(activity, false, payInfo, new FetchCallback<Boolean>() {
            @Override
            public void onFetched(Boolean result) {
                subscribe2(activity, payInfo, callback);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Takes ProductDetails from the pay info, else from productDetailsCache. With details it opens
     * the Play flow, saves the pay info as JSON under SAVED_SUBS_PAY_INFO for makeUpSubs, and
     * keeps the callback as pendingListener; the outcome then arrives through the update listener
     * and makeUpSubs.
     */
    public void subscribe2(Activity activity, SubsPayInfo payInfo, PurchaseCallback callback) {
        if (isNotReady()) {
            callback.onError("launchPurchaseFlow :is not available");
            releaseProcessingLock();
            return;
        }
        ProductDetails product = payInfo.getProductDetails();
        if (product == null) {
            product = productDetailsCache.get(payInfo.getProduct().getProductId());
        }
        if (product != null) {
            LOG.debug("subsProduct : {}", payInfo.getProduct().getProductId());
            currentPayInfo = payInfo;
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            BillingFlowParams.ProductDetailsParams.Builder builderProductDetailsParams =
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(product);
            // Only the first subscription offer is used, and its token is set only when non-empty.
            if (product.getSubscriptionOfferDetails() != null
                && product.getSubscriptionOfferDetails().get(0) != null
                && !TextUtils.isEmpty(product.getSubscriptionOfferDetails().get(0).getOfferToken())) {
                builderProductDetailsParams.setOfferToken(product.getSubscriptionOfferDetails().get(0).getOfferToken());
            }

            builder.b(String.valueOf(CurrentUserHelper.getInstance().getCurrentUid()));
            BillingFlowParams params = builder
                .setProductDetailsParamsList(com.google.common.collect.ImmutableList.of(builderProductDetailsParams.build()))
                .build();

            BillingResult billingResult =
                billingClient.launchBillingFlow(activity, params);

            if (billingResult != null && billingResult.getResponseCode() == 0) {
                LOG.debug("launchSubscribeFlow :" + JsonUtil.toJson(payInfo));
                PreferenceStore.getDefaultInstance().putString("SAVED_SUBS_PAY_INFO", JsonUtil.toJson(payInfo));
                // Keep a pendingCallback for consumption, taking into account that in addition to user
                // purchases, your app may also receive purchase updates from other sources.
                pendingListener = callback;
            } else {
                callback.onError("Fail to subsProduct due to: " + "billingResult = " + formatBillingResult(billingResult));
                reportStoreFailure(billingResult);
                releaseProcessingLock();
            }
        } else {
            // Details not loaded yet: query them, then start the subscription again
            queryProductDetails(true, Collections.singletonList(payInfo.getProduct().getProductId()), new com.renmeto.videochat.app.helper.billing.ResultCallback<List<ProductDetailsWrapper>>() {
                @Override
                public void onResult(List<ProductDetailsWrapper> result) {
                    // Retries through subscribe rather than subscribe2, so another backend
                    // subscription order is created before the flow opens. If the cache still
                    // lacks this id after the query, the pay info is rejected.
                    if (productDetailsCache.get(payInfo.getProduct().getProductId()) != null) {
                        subscribe(activity, payInfo, callback);
                        return;
                    }
                    callback.onError("payInfo illegal : SubsPayInfo = " + payInfo);
                    releaseProcessingLock();
                }

                @Override
                public void onError(Throwable t) {
                    callback.onError("payInfo illegal : SubsPayInfo = " + payInfo + " error :" + t.getMessage());
                    releaseProcessingLock();
                }
            });
        }
    }

    /**
     * Records the first-purchase time only while the user has not paid and
     * IS_FIRST_PURCHASE_SUCCESS is still at its default true, then flips that flag so the time is
     * written once per user; disconnect compares this time with today.
     */
    private void markFirstPurchase() {
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser currentUser) {
                if (!currentUser.hasPaid()) {
                    boolean hasFirstPurchase = PreferenceStore.getDefaultInstance()
                        .getBooleanForCurrentUserWithDefault("IS_FIRST_PURCHASE_SUCCESS", true);
                    if (hasFirstPurchase) {
                        PreferenceStore.getDefaultInstance().putLongForCurrentUser("FIRST_PURCHASE_SUCCESS_TIME", TimeUtils.getNowMillis());
                        PreferenceStore.getDefaultInstance().putBooleanForCurrentUser("IS_FIRST_PURCHASE_SUCCESS", false);
                    }
                }
            }
        });
    }

    /**
     * Sends PAY_FAILED_STORE with the error code (null when billingResult is null) and, when a
     * flow is open, its product details and any backend event properties; a known order id also
     * goes to ServerReporter. currentPayInfo is cleared at the end, so a second failure report for
     * the same flow carries no product details.
     */
    private void reportStoreFailure(@Nullable BillingResult billingResult) {
        AnalyticsTracker2 analyticsEvent = AnalyticsTracker2.create("PAY_FAILED_STORE")
            .addParam("error_code", billingResult != null ? String.valueOf(billingResult.getResponseCode()) : null) // 错误码
            .addParam("sandbox", String.valueOf(DebugConfig.sandbox));
        if (currentPayInfo != null) {
            analyticsEvent.addParam("store_enter", currentPayInfo.getEnterSource()) // 入口场景
                .addParam("source", currentPayInfo.getEnterSource())
                .addParam("item", currentPayInfo.getProductId())
                .addParam("item_category", currentPayInfo.getItemCategory())
                .addParam("store_type", currentPayInfo.getStoreType()); // 交易类型
            if (currentPayInfo.getEventProperties() != null && !currentPayInfo.getEventProperties().isEmpty()) {
                analyticsEvent.addParams(currentPayInfo.getEventProperties());
            }
        }

        analyticsEvent.report();
        if (currentPayInfo != null
            && currentPayInfo.getOrderId() != null
            && !TextUtils.isEmpty(currentPayInfo.getOrderId())) {
            ServerReporter.INSTANCE.reportPayFailed("native", currentPayInfo.getOrderId());
        }
        currentPayInfo = null;
    }

    /**
     * Static and driven only by its arguments; both PayInfo and SubsPayInfo are passed in as
     * PurchaseEventInfo. Backend event properties stored earlier on the pay info are added last.
     */
    private static void reportStoreSuccess(PurchaseEventInfo p, Purchase purchase, boolean makeUp) {
        AnalyticsTracker2 analyticsTracker2 = AnalyticsTracker2.create("PAY_SUCCEED_STORE")
            .addParam("convo_id", p.getConvId()) // 会话ID
            .addParam("item", p.getProductId()) // goods id
            .addParam("store_enter", p.getEnterSource()) // 交易来源，区分是哪里购买
            .addParam("source", p.getEnterSource()) // 入口场景
            .addParam("value", String.valueOf(p.getDollarPrice())) // 交易金额
            .addParam("order_id", purchase.getOrderId()) // order_id
            .addParam("make_up", String.valueOf(makeUp))
            .addParam("store_type", p.getEnterSource()) // 交易类型
            .addParam("item_category", p.getItemCategory()) // 商品类型
            .addParam("sandbox", String.valueOf(DebugConfig.sandbox));
        if (p.getEventProperties() != null && !p.getEventProperties().isEmpty()) {
            analyticsTracker2.addParams(p.getEventProperties());
        }
        analyticsTracker2.report();
    }

}
