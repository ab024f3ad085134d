/*
 * Keeps the app's subscription state in one shared instance: the current user and VIP flag, the
 * latest prime details from the server, and whether a billing purchase exists. Callers set the
 * user with updateUser, then refresh loads details over the network and marks the helper busy
 * until a response arrives. Purchases go through BillingManager, and a successful one sets the VIP
 * flag locally. Work that needs the details is queued on the main thread in pendingTasks, and the
 * isBusy flag keeps clearPending from acting while a refresh is in flight.
 */
package com.renmeto.videochat.app.helper.prime;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.response.PrimeDetailResponse;
import com.renmeto.videochat.app.helper.billing.BillingManager;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import callback.FetchCallback;
import callback.PurchaseCallback;
import store.product.SubsPayInfo;

import java.util.ArrayDeque;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class PrimeHelper {
    private static final Logger logger = LoggerFactory.getLogger(PrimeHelper.class.getSimpleName());

    /**
     * Returns the one PrimeHelperImpl; the first call loads that class, which builds the instance
     * and starts its billing check.
     */
    public static PrimeHelper getInstance() {
        return PrimeHelperImpl.INSTANCE;
    }

    static class PrimeHelperImpl extends PrimeHelper {

        private static final PrimeHelper INSTANCE = new PrimeHelperImpl();

        private final List<PrimeListener> listeners = new ArrayList<>();
        /**
         * Set to the wall-clock time of the last successful refresh and put back to 0 by reset.
         */
        private long lastCheckTime;
        /**
         * Only read by reset, which removes it from the ThreadExecutor handler if it is set.
         */
        private Runnable delayedTask;
        private OldUser user;
        private boolean isVip;
        private boolean isPending;
        private boolean hasPrimeSubscription;
        private PrimeDetailResponse primeDetail;
        /**
         * True from the moment refresh enqueues its request until that request succeeds or fails;
         * reset also clears it.
         */
        private boolean isBusy;
        private ArrayDeque<Runnable> pendingTasks = new ArrayDeque<>();

        PrimeHelperImpl() {
            // Asks BillingManager whether a purchase exists inside a posted task, so construction
            // returns at once, and keeps the answer in hasPrimeSubscription.
            ThreadExecutor.post(() -> {
                BillingManager.getInstance().checkPurchaseAvailable((hasPurchase) -> {
                    if (hasPurchase != hasPrimeSubscription) {
                        hasPrimeSubscription = hasPurchase;
                    }
                });
            });
        }

        /**
         * The queue is touched only on the main thread: from another thread the call re-posts
         * itself through ThreadExecutor.post and checks again when that task runs.
         */
        private void runOnMainThread(Runnable runnable) {
            if (!ThreadExecutor.isMainThread()) {
                ThreadExecutor.post(() -> runOnMainThread(runnable));
            } else {
                pendingTasks.add(runnable);
                if (!isBusy) {
                    clearPending();
                }
            }
        }

        @Override
        public void addListener(PrimeListener listener) {
            listeners.add(listener);
            if (!isBusy) {
                clearPending();
            }
        }

        @Override
        public void reset() {
            // Clears the per-user state and the three preference counters, but leaves primeDetail,
            // hasPrimeSubscription and the listeners as they are.
            user = null;
            isVip = false;
            isBusy = false;
            isPending = false;
            lastCheckTime = 0;
            PreferenceStore.getDefaultInstance().putInt("VIP_ALERT_TIMES", 0);
            PreferenceStore.getDefaultInstance().putInt("NON_VIP_SWIPE_TIMES", 0);
            PreferenceStore.getDefaultInstance().putInt("NON_VIP_SEND_MSG_TIMES", 0);
            if (delayedTask != null) {
                ThreadExecutor.getHandler().removeCallbacks(delayedTask);
            }
        }

        @Override
        public void fetchPreferRegions(FetchCallback<PrimeDetailResponse.PreferRegions> callback) {
            runOnMainThread(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    // Answers from the cached details of the last successful refresh; before any
                    // such refresh the callback gets an error instead.
                    if (primeDetail != null) {
                        callback.onFetched(primeDetail.getPreferRegions());
                    } else {
                        callback.onError("mPreferRegions = null");
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }

        @Override
        public PrimeHelper updateUser(OldUser user) {
            this.user = user;
            // user must not be null, since its VIP flag is read here; returning this lets a call
            // such as refresh follow in the same chain.
            this.isVip = user.getIsVip();
            return this;
        }

        @Override
        public boolean isVip() {
            return isVip;
        }

        @Override
        public void launchPurchaseFlow(Activity activity, @NonNull SubsPayInfo payInfo, PurchaseCallback callback) {
            logger.debug("launchPurchaseFlow :{}",payInfo);
            BillingManager.getInstance().subscribe(activity,payInfo, new PurchaseCallback() {
                @Override
                public void onError(String message) {
                    callback.onError(message);
                }

                @Override
                public void onSuccess() {
                    // Marks the user VIP locally before forwarding success, so isVip is already
                    // true inside the caller's onSuccess.
                    PrimeHelperImpl.this.isVip = true;
                    PrimeHelperImpl.this.clearPending();
                    callback.onSuccess();
                }
            });
        }


        @Override
        public void restorePurchases(PurchaseCallback callback) {
            // A new IllegalStateException built with no message returns null from getMessage, so
            // onError always receives null.
            callback.onError(new IllegalStateException().getMessage());
        }

        @Override
        public void clearPending() {
            // While a refresh is in flight this returns without change; refresh calls it again
            // once the response has cleared isBusy.
            if (isBusy) {
                return;
            }
            isPending = false;
        }

        @Override
        public void removeListener(PrimeListener listener) {
            listeners.remove(listener);
        }

        /**
         * Loads the prime details of the user set by updateUser; nothing without a user.
         */
        @Override
        public void refresh() {
            if (user == null) {
                return;
            }
            BaseRequest request = new BaseRequest();
            request.setToken(user.getToken());
            // Set before the request is queued so clearPending calls made in the meantime are held
            // off.
            isBusy = true;
            ApiClient2.getApiService().getPrimeDetail(request).enqueue(new Callback<HttpResponse<PrimeDetailResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<PrimeDetailResponse>> call,
                                       Response<HttpResponse<PrimeDetailResponse>> response) {
                    // isBusy must be cleared before clearPending, which returns early while it is
                    // set.
                    isBusy = false;
                    // Only a successful result replaces primeDetail and the check time; a failed
                    // result keeps the previous details.
                    if (ResponseUtils.isResultOk(response)) {
                        primeDetail = response.body().getData();
                        lastCheckTime = System.currentTimeMillis();
                    }
                    clearPending();
                }

                @Override
                public void onFailure(Call<HttpResponse<PrimeDetailResponse>> call, Throwable t) {
                    logger.error("getPrimeDetail failed", t);
                    isBusy = false;
                    clearPending();
                }
            });
        }
    }

    public abstract void addListener(PrimeListener listener);

    public abstract void reset();

    public abstract void fetchPreferRegions(FetchCallback<PrimeDetailResponse.PreferRegions> callback);

    public abstract PrimeHelper updateUser(OldUser user);

    public abstract boolean isVip();

    public abstract void launchPurchaseFlow(Activity activity, SubsPayInfo payInfo, PurchaseCallback callback);

    public abstract void restorePurchases(PurchaseCallback callback);

    public abstract void clearPending();

    public abstract void removeListener(PrimeListener listener);

    public abstract void refresh();
}
