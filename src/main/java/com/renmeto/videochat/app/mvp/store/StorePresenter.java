/*
 * Drives the store screen: it loads the current user, the free-reward product and the store list,
 * merges them into the list a StoreView shows, and runs purchases through the activity's billing
 * manager. loadCurrentUser is the entry point. It runs from onStart once onCreate has been called,
 * and again after a successful purchase, and it chains the user load, the store list fetch and the
 * display rebuild. The async callbacks check isUnavailable before touching the view, because
 * onDestroy clears activity, view and user while replies may still arrive. storeItems, lotteryItem
 * and freeProduct are shared state that rebuildDisplayList merges whenever the store list or the
 * free product changes.
 */
package com.renmeto.videochat.app.mvp.store;

import android.text.TextUtils;

import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.FreeProduct;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.PayInfo;
import com.renmeto.videochat.app.data.PurchaseResult;
import com.renmeto.videochat.app.data.Top100Girl;
import com.renmeto.videochat.app.data.product.ReqReceiveFreeProduct;
import com.renmeto.videochat.app.data.product.RespReceiveFreeProduct;
import com.renmeto.videochat.app.data.response.GetStoreItemResponse;
import com.renmeto.videochat.app.data.response.GetStoreListResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.RemoteConfigManager;
import com.renmeto.videochat.app.helper.WebPayManager;
import com.renmeto.videochat.app.helper.billing.StoreProductRepository;
import com.renmeto.videochat.app.modules.lottery.LotteryHelper;
import com.renmeto.videochat.app.mvp.common.BasePaymentActivity;
import com.renmeto.videochat.app.mvp.common.Lifecycle2;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.RandomUtil;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper;

import callback.FetchCallback;
import callback.ResultCallback;
import callback.UserCallbacks;

import app.config.GiftSelection;
import app.config.OldUserEvent;
import app.config.ReloadEvent;
import app.config.TextHolder;

import app.analytics.EventTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lifecycle2 callbacks control loading and event delivery: onCreate only sets a flag, onStart
 * registers with EventBus and reloads, onStop unregisters, and onDestroy drops references.
 */
public class StorePresenter implements Lifecycle2 {

    private static final Logger logger = LoggerFactory.getLogger(StorePresenter.class);

    /**
     * Holds the billing callback of the latest purchase; each purchase call replaces it.
     */
    private ResultCallback<PurchaseResult> purchaseRequest;

    private BasePaymentActivity activity;

    private StoreView view;

    /**
     * Set by onCreate; until then onStart registers for events but does not load anything.
     */
    private boolean created;

    /**
     * Loaded by loadCurrentUser and cleared by onDestroy; purchase and receiveFreeProduct2 read
     * it.
     */
    private OldUser user;

    private List<Top100Girl> topGirls;
    /**
     * Store items other than the lottery one, in server order.
     */
    private final List<GetStoreItemResponse> storeItems = new ArrayList<>();
    /**
     * What the view receives: the optional free entry, then the store items, with any lottery
     * selection moved to the front.
     */
    private final List<GetStoreItemResponse> displayItems = new ArrayList<>();
    private GetStoreItemResponse lotteryItem;
    private FreeProduct freeProduct = null;

    /**
     * Set through setPaymentType; only private_locked changes purchase handling, by also posting a
     * ReloadEvent.
     */
    private AppConstants.StoreChannel paymentType = null;

    private AppConfigInformation.Gift gift;

    public StorePresenter(BasePaymentActivity activity, StoreView view, AppConfigInformation.Gift gift) {
        this.activity = activity;
        this.view = view;
        this.gift = gift;
    }

    /**
     * True once onDestroy has cleared the view or the activity is no longer valid; callbacks use
     * it to drop late replies.
     */
    private boolean isUnavailable() {
        return ActivityNavigator.isActivityInvalid(activity) || view == null;
    }

    private void handleStoreList(GetStoreListResponse storeListResponse) {
        // A missing or empty list leaves the previously shown items untouched.
        if (storeListResponse == null || storeListResponse.getStoreList() == null || storeListResponse.getStoreList().isEmpty()) {
            return;
        }

        // The first-recharge helper sees the full list, lottery item included, before the list is
        // split.
        if (FirstRechargeHelper.Companion.getInstance().isAvailable()) {
            FirstRechargeHelper.Companion.getInstance().handleStoreList(storeListResponse, null);
        }

        storeItems.clear();
        lotteryItem = null;
        for (GetStoreItemResponse response : storeListResponse.getStoreList()) {
            // specialType 1 marks the lottery item, which is sent to the view separately; if
            // several are present, the last one wins.
            if (response.getSpecialType() == 1) {
                lotteryItem = response;
            } else {
                storeItems.add(response);
            }
        }

        rebuildDisplayList();
    }

    /**
     * Rebuilds displayItems from scratch, so it can run after either the store list or the free
     * product changes without duplicating entries.
     */
    private void rebuildDisplayList() {
        displayItems.clear();
        if (freeProduct != null) {
            // 免费道具
            GetStoreItemResponse response = new GetStoreItemResponse();
            // -2 is the marker PayInfoAdapter uses to draw the free-reward row; only the icon and
            // gem count are copied from the free product.
            response.setSpecialType(-2);
            response.setIcon(freeProduct.getIcon());
            response.setGemcount(freeProduct.getGem());
            displayItems.add(response);
        }
        displayItems.addAll(storeItems);
        // The lottery item is shown apart from the list and is passed to the view again on each
        // rebuild.
        if (lotteryItem != null) {
            if (!isUnavailable()) {
                view.showLotteryItem(lotteryItem);
            }
        }
        // 处理抽奖选中
        GetStoreItemResponse response = LotteryHelper.INSTANCE.getSelectedStoreItem();

        // When LotteryHelper has a selected item, each entry with the same non-empty price is
        // removed, the last removed one goes first, and the selected item goes in front of it. For
        // prices [1.99, 4.99, 9.99] and a selected 4.99, the list becomes [selected, 4.99, 1.99,
        // 9.99]. With an empty selected price nothing is removed and the selected item is only
        // prepended.
        if (response != null) {
            Iterator<GetStoreItemResponse> iterator = displayItems.iterator();
            GetStoreItemResponse moreItem = null;
            while (iterator.hasNext()) {
                GetStoreItemResponse item = iterator.next();
                if (!TextUtils.isEmpty(response.getStorePrice()) && TextUtils.equals(response.getStorePrice(), item.getStorePrice())) {
                    iterator.remove();
                    moreItem = item;
                }
            }
            if (moreItem != null) {
                displayItems.add(0, moreItem);
            }
            displayItems.add(0, response);
        }
        if (!isUnavailable()) {
            view.showStoreItems(displayItems);
        }
    }

    private void fetchFreeProduct() {
        RemoteConfigManager.getInstance().getFreeReceiveReward(new FetchCallback.SimpleFetchCallback<FreeProduct>() {
            @Override
            public void onFetched(FreeProduct freeReceiveReward) {
                // A null result here removes the free entry on the rebuild; an error leaves
                // freeProduct as it was and only tells the view there is none.
                freeProduct = freeReceiveReward;
                rebuildDisplayList();
                if (!isUnavailable()) {
                    view.showFreeProduct(freeReceiveReward);
                }
            }

            @Override
            public void onError(String error) {
                if (!isUnavailable()) {
                    view.showFreeProduct(null);
                }
            }
        });
    }

    // 购买
    public void purchase(PayInfo info) {
        // The starting balance is read here, so user must already be loaded by loadCurrentUser;
        // the gained amount is measured against this value, not against user at callback time.
        final int before = user.getMoney();

        // 购买
        purchaseRequest = new ResultCallback<PurchaseResult>() {
            @Override
            public void onFinished(PurchaseResult t) {
                if (isUnavailable()) {
                    return;
                }
                if (t == null) {
                    view.showPurchaseError("pay result is null");
                    return;
                }
                Integer money = t.getMoney();
                if (user != null) {
                    logger.debug("buyProduct purchase success current :{}, before:{}", money, user.getMoney());

                    // The gained amount is the new balance minus the starting balance, e.g. 100
                    // before and 250 returned gives 150.
                    int purchase = money - before;
                    user.setMoney(money);

                    // 保存本地钻石
                    CurrentUserHelper.getInstance().set(user, new ResultCallback.UserSaveCallback());

                    // 购买成功后，选中赠送礼物
                    GiftSelection selection = new GiftSelection();
                    selection.setGiftId(money);
                    // The gift is preselected only when the new balance covers its price.
                    if (gift != null && money >= gift.getPrice()) {
                        selection.setGift(gift);
                    }
                    EventBus.getDefault().post(selection);
                    if (AppConstants.StoreChannel.private_locked == paymentType) {
                        ReloadEvent.post();
                    }

                    // 购买成功后，重置剩余截图次数
                    PreferenceStore.getDefaultInstance().putInt("REMAIN_PURCHASE_SCREENSHOT_TIME", 3);

                    // The success path reloads the user, which also refreshes the free product and
                    // the store list, and then clears any pending web pay order.
                    if (!isUnavailable()) {
                        view.onPurchaseSuccess(user, purchase, info);

                        // 更新余额
                        loadCurrentUser();
                        //清除充值订单
                        WebPayManager.getInstance().clearPayInfo();
                    }
                }
            }

            @Override
            public void onError(String error) {
                logger.debug("buyProduct onError");
                if (isUnavailable()) {
                    // 如果 view=null 了或者 activity 已经被销毁了，就不再刷新view，防止因view=null 导致异常
                    return;
                }

                view.showPurchaseError(error);
                //清除充值订单
                WebPayManager.getInstance().clearPayInfo();
            }
        };
        // Starts billing with the activity as host; the result arrives in purchaseRequest.
        activity.getBillingManager().purchase(activity, info, purchaseRequest);
    }

    /**
     * 获取TOP榜图片信息
     */
    public void loadTopGirls() {
        RemoteConfigManager.getInstance().getEtpTopGirls(new FetchCallback<List<Top100Girl>>() {
            @Override
            public void onFetched(List<Top100Girl> top100Response) {
                // Empty or failed results keep any earlier topGirls; the list stored here is what
                // loadMatchCoins draws from.
                if (top100Response != null && top100Response.size() > 0) {
                    if (isUnavailable()) {
                        return;
                    }

                    topGirls = top100Response;
                    view.showTopGirls(topGirls);
                }
            }

            @Override
            public void onError(String error) {

            }

        });
    }

    // 获当前取用户
    public void loadCurrentUser() {
        // The free-product fetch runs alongside the user load and does not wait for it.
        fetchFreeProduct();
        CurrentUserHelper.getInstance().get(new UserCallbacks() {
            @Override
            public void onLoaded(OldUser user) {
                StorePresenter.this.user = user;
                if (!isUnavailable() && StorePresenter.this.user != null) {
                    // 更新用户钻石
                    view.updateMoney(StorePresenter.this.user.getMoney());
                    // Without a billing manager the store list is never requested and the view
                    // gets a load error instead.
                    if (activity.getBillingManager() == null) {
                        view.showLoadError();
                        return;
                    }

                    StoreProductRepository.getInstance().fetchStoreList(new FetchCallback<GetStoreListResponse>() {
                        @Override
                        public void onFetched(GetStoreListResponse response) {
                            if (isUnavailable()) {
                                return;
                            }
                            handleStoreList(response);
                        }

                        @Override
                        public void onError(String error) {
                            if (isUnavailable()) {
                                return;
                            }
                            view.showLoadError();
                        }
                    });
                } else {                 // 获取显示信息失败
                    if (!isUnavailable() && StorePresenter.this.user == null) {
                        view.showLoadError();
                    }
                }
            }

            @Override
            public void onNeedLogin() {
                if (isUnavailable()) {
                    return;
                }
                view.showEmpty();
            }

            @Override
            public void onError() {
                logger.warn("failed to get current user");
                if (view != null) {
                    view.showLoadError();
                }
            }
        });
    }

    @Override
    public void onCreate() {
        created = true;
    }

    /**
     * Reloads only after onCreate, so each onStart after creation fetches the user, the free
     * product and the store list again.
     */
    private void refreshIfCreated() {
        if (created) {
            loadCurrentUser();
        }
    }

    @Override
    public void onDestroy() {
        // Clearing these makes isUnavailable true, so callbacks still in flight return without
        // touching the view.
        activity = null;
        view = null;
        user = null;
    }

    @Override
    public void onStart() {
        // Registering only when not yet registered lets onStart run repeatedly without EventBus
        // rejecting a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshIfCreated();
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the view can be updated directly; the balance comes from
     * the event, not from the presenter's user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUpdateSuccess(OldUserEvent event) {
        if (event != null && event.getOldUser() != null && !isUnavailable()) {
            view.updateMoney(
                    event.getOldUser().getMoney());
        }
    }

    // 领取免费钻石
    public void receiveFreeProduct2(final GetStoreItemResponse item) {
        // Needs a loaded user for its token; without one the call is skipped with no feedback.
        if (user == null) {
            return;
        }

        ReqReceiveFreeProduct req = new ReqReceiveFreeProduct();
        req.setToken(user.getToken());
        // The timestamp uses server time in seconds, like the countdowns elsewhere in the store.
        req.setTimestamp(TimeUtils.getServerTimeSeconds());
        ApiClient2.getApiService().receiveFreeProduct(req).enqueue(new Callback<HttpResponse<RespReceiveFreeProduct>>() {
            @Override
            public void onResponse(Call<HttpResponse<RespReceiveFreeProduct>> call, Response<HttpResponse<RespReceiveFreeProduct>> response) {
                // refresh
                fetchFreeProduct();
                //添加埋点,领取免费钻石
                EventTracker.logEventWithTwoParamsAgain("COINS_CLAIM", "coin_type", "free", "number", String.valueOf(item.getGemcount()));
                // On success, the product id is posted as a TextHolder and the user held by
                // CurrentUserHelper gets the server's gem total as balance. The free product is
                // refetched and the claim is logged whatever the outcome.
                if (ResponseUtils.isSuccess(response)) {
                    EventBus.getDefault().post(new TextHolder(item.getProductId()));
                    CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                        @Override
                        public void onUserLoaded(OldUser user) {
                            if (user != null) {
                                user.setMoney(response.body().getData().getGemsTotal());
                                CurrentUserHelper.getInstance().set(user, new ResultCallback.UserSaveCallback());
                            }
                        }
                    });

                }
            }

            @Override
            public void onFailure(Call<HttpResponse<RespReceiveFreeProduct>> call, Throwable t) {
                logger.warn("receiveFreeProduct failed", t);
                // refresh
                fetchFreeProduct();
            }
        });
    }

    public void setPaymentType(AppConstants.StoreChannel paymentType) {
        this.paymentType = paymentType;
    }

    public void loadMatchCoins() {
        AppInformationHelper.getInstance().getAppConfigInformation(new FetchCallback.SimpleFetchCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation appConfigInformation) {
                super.onFetched(appConfigInformation);
                if (appConfigInformation != null) {
                    if (isUnavailable()) {
                        return;
                    }

                    // Two or fewer top girls show nothing; exactly three are shown as they are.
                    if (topGirls == null || topGirls.size() <= 2) {
                        return;
                    }

                    // With more than three entries, three distinct random girls are picked and
                    // removed from topGirls, so the stored list shrinks on each call. For example,
                    // 10 entries leave 7, then 4, then 1, and at 1 the size check above returns
                    // without showing anything.
                    if (topGirls.size() > 3) {
                        List<Top100Girl> top100Girls = new ArrayList<>();

                        int index = RandomUtil.randomBetween(0, topGirls.size() - 1);
                        top100Girls.add(topGirls.get(index));
                        topGirls.remove(index);

                        index = RandomUtil.randomBetween(0, topGirls.size() - 1);
                        top100Girls.add(topGirls.get(index));
                        topGirls.remove(index);

                        index = RandomUtil.randomBetween(0, topGirls.size() - 1);
                        top100Girls.add(topGirls.get(index));
                        topGirls.remove(index);

                        view.showMatchCoins(top100Girls, appConfigInformation.getMatchFilterFee());
                        return;
                    }

                    view.showMatchCoins(topGirls, appConfigInformation.getMatchFilterFee());
                } else {
                    logger.error("MatchFilterHelper.fetchMatchCoins onFetched, AppConfigInformation is null");
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                logger.error("MatchFilterHelper.fetchMatchCoins onError, reason={}", error);
            }
        });
    }

}
