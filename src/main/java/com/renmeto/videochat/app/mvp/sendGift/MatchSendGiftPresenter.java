/*
 * Sends gifts to the other user of a video match room and keeps the local balance in step with the
 * server. bind activates the presenter with a user and a match, and reset deactivates it. The send
 * entry points check isUnavailable first, and async callbacks check it again because reset can
 * land while a request is pending. A send goes through onGiftSelected or sendGift, then the
 * balance check in sendOrRecharge, then sendGiftToRoom, whose Retrofit callback ends in
 * onSendGiftResponse or onSendGiftFailure. Abort paths fire and clear the shared static finish
 * callback.
 */
package com.renmeto.videochat.app.mvp.sendGift;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.SendMatchRoomGiftRequest;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.response.SendGiftResponse;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.RemoteConfigManager;
import com.renmeto.videochat.app.mvp.store.StoreTip;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.ReportParams;
import com.renmeto.videochat.app.util.ResponseUtils;

import app.analytics.EventTracker;
import callback.FetchCallback;
import callback.UserCallbacks;
import callback.ResultCallback;
import app.config.GiftSelection;
import gift.GiftAnalytics;
import recharge.RechargePrompter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MatchSendGiftPresenter extends BaseSendGiftPresenter {

    private Logger logger = LoggerFactory.getLogger(getClass());

    private OldUser user;
    private OldMatch match;

    /**
     * Starts true, so the entry points do nothing until bind; reset sets it back to true.
     */
    private boolean inactive = true;
    /**
     * sending is raised by sendGiftToRoom and cleared by the response, the failure, bind or reset;
     * showGiftDialog refuses to open while it is set.
     */
    private boolean matchAttached, matchReady, sending;

    /**
     * Created on first show and reused afterwards, so the listener is attached only once.
     */
    private SendGiftDialog giftDialog;

    MatchSendGiftPresenter(SendGiftHost host, AppConstants.StoreChannel source) {
        super(host);
        this.source = source;
    }

    /**
     * On success the host is told that the current user sent the gift (isSelfSend true). On
     * failure the finish callback fires and is cleared only when the gift id is positive; a gift
     * with id 0 or below leaves the callback pending.
     */
    private void handleSendGiftResult(final AppConfigInformation.Gift gift, boolean success) {
        logger.debug("onSendGiftSuccess: success = {},gift = {}", success, gift);
        if (success) {
            host.onGiftSent(gift, true);
        } else {
            if (gift.getId() > 0) {
                if (finishCallback != null) {
                    finishCallback.onFinish();
                    finishCallback = null;
                }
            }
        }
    }

    /**
     * Clears sending first so the dialog can reopen whatever the outcome. An unsuccessful response
     * reports failure unless the presenter was reset in the meantime. On success the new balance
     * is applied, analytics are sent, and then either the host is notified or, if reset happened
     * meanwhile, only the finish callback fires.
     */
    private void onSendGiftResponse(Response<HttpResponse<SendGiftResponse>> response, AppConfigInformation.Gift gift, long targetUid, boolean isDemand) {
        sending = false;
        if (!ResponseUtils.isSuccessful(response)) {
            if (!isUnavailable()) {
                handleSendGiftResult(gift, false);
            }
            return;
        }

        RemoteConfigManager.getInstance().preloadConfigs();
        // The server's remaining balance replaces the local value instead of subtracting the price
        // locally, so the local total matches the server.
        final int money = response.body().getData().getMoney();
        if (user != null) {
            user.setMoney(money);
        }

        // Loads the stored current user on its own and saves it with the new balance, so later
        // reads through CurrentUserHelper see the deduction and not just this presenter's copy.
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                @Override
                public void onUserLoaded(OldUser user) {
                    user.setMoney(money);
                    CurrentUserHelper.getInstance().set(user, new ResultCallback.UserSaveCallback());
                }
            });

        // Tag priority is the explicit source channel, then demand_bar for asked gifts, else conv;
        // for example, source null with gift.isAsk() true gives demand_bar.
        String sourceTag = source != null ? ReportParams.getSourceTag(source) : ((gift.isAsk()) ? "demand_bar" : "conv");
        // Tracking needs the first matched user's app id, so the whole chain is null-checked and
        // the event is skipped if any link is missing.
        if (match != null && match.getMatchRoom() != null && match.getMatchRoom().getFirstMatchUserWrapper() != null && match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser() != null) {
            GiftAnalytics.INSTANCE.trackSendGift(sourceTag, getRoomType(), gift, targetUid, isDemand, match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getManageAppId());
        }

        if (!isUnavailable()) {
            handleSendGiftResult(gift, true);
        } else {
            if (finishCallback != null) {
                finishCallback.onFinish();
                finishCallback = null;
            }
        }
    }

    /**
     * Sends at once when the balance covers money; for example, a balance of 100 sends a 100-coin
     * gift but a balance of 99 does not. Otherwise the recharge prompt runs, and its action opens
     * the store with a tip chosen by the matched user's gender and a channel taken from source, or
     * demand_bar for asked gifts, or gift_send.
     */
    private void sendOrRecharge(final AppConfigInformation.Gift gift, final boolean isDemand, final int money) {
        if (user.getMoney() >= money) {
            dispatchGift(gift, isDemand);
            return;
        }

        RechargePrompter.INSTANCE.prompt(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Checked again because the prompt action can run after reset.
                if (!isUnavailable()) {
                    // A missing match room counts as not female, which gives gift_male.
                    boolean isTargetUserFemale = match.getMatchRoom() != null &&
                            match.getMatchRoom().getFirstMatchUserWrapper().isFemale();
                    if (source != null) {
                        host.openStore(isTargetUserFemale ? StoreTip.gift_female : StoreTip.gift_male, source, gift);
                    } else {
                        if (gift.isAsk()) {
                            host.openStore(isTargetUserFemale ? StoreTip.gift_female : StoreTip.gift_male, AppConstants.StoreChannel.demand_bar, gift);
                        } else {
                            host.openStore(isTargetUserFemale ? StoreTip.gift_female : StoreTip.gift_male, AppConstants.StoreChannel.gift_send, gift);
                        }
                    }
                }
                return null;
            }
        });
    }

    @Override
    public void onConversationBound(OldUser user, CombinedConversationWrapper conversationWrapper, String source) {

    }

    /**
     * The only way out of the inactive state. It also clears sending, so a send left from an
     * earlier match cannot keep the dialog blocked.
     */
    @Override
    public void bind(OldUser user, OldMatch match) {
        this.user = user;
        this.match = match;
        matchAttached = true;
        matchReady = true;
        sending = false;
        inactive = false;
    }

    /**
     * Ignored while unbound or while a send is in flight, which keeps a second send from starting
     * before the first response arrives.
     */
    @Override
    public void showGiftDialog(String source) {
        if (isUnavailable())
            return;
        if (isSending())
            return;
        showSendGiftDialog(source);
    }

    private void showSendGiftDialog(String source) {
        // A fragment manager is needed, so nothing is shown unless the top activity is a
        // FragmentActivity.
        if (CCApplication.getInstance().getTopActivity() instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) CCApplication.getInstance().getTopActivity()).getSupportFragmentManager();
            if (giftDialog == null) {
                giftDialog = new SendGiftDialog();
                giftDialog.setListener(this);
            }
            giftDialog.showDialog(fm);
            // Only the ChatMsg source logs the click event, tagged with the matched user's
            // relation app id.
            if ("ChatMsg".equals(source)) {
                EventTracker.logEventWithParamAgain("CONV_GIFT_CLICK",
                        "with_dwh_app_id", String.valueOf(match.getMatchRoom().getFirstMatchUserWrapper().getRelationUserWrapper().getManageAppId())
                );
            }
        }
    }

    /**
     * Reports a gift from the other side with isSelfSend false. Receipt events are logged only for
     * priced gifts, so a gift with price 0 reaches the host but not analytics.
     */
    @Override
    public void onGiftReceived(AppConfigInformation.Gift gift) {
        logger.debug("receiveSendGift: gift = {}", gift);
        if (gift != null) {
            if (isUnavailable())
                return;
            host.onGiftSent(gift, false);
            if (gift.getPrice() > 0) {
                AppConfigHelper.getInstance().logEventWithTwoParams("GIFT_RECEIVED",
                        "item", gift.getAnalyticsName(),
                        "room_type", getRoomType());
                DwhTracker.getInstance().trackEventWith2Params("GIFT_RECEIVED",
                        "item", gift.getAnalyticsName(),
                        "room_type", getRoomType());
            }
        }
    }

    /**
     * Availability is checked before loading the current user and again inside the callback,
     * because reset can happen while the load runs. Each abort fires and clears the finish
     * callback.
     */
    @Override
    public void sendGift(final AppConfigInformation.Gift gift, final boolean isDemand) {
        if (isUnavailable() || gift == null) {
            if (finishCallback != null) {
                finishCallback.onFinish();
                finishCallback = null;
            }
            return;
        }
        logger.debug("sendGift: gift = {}", gift);
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                @Override
                public void onUserLoaded(OldUser user) {
                    if (isUnavailable()) {
                        if (finishCallback != null) {
                            finishCallback.onFinish();
                            finishCallback = null;
                        }
                        return;
                    }
                    // Replaces the bound user with the freshly loaded one so the balance check
                    // uses current money.
                    MatchSendGiftPresenter.this.user = user;
                    // Package gifts are already owned, so they skip the balance check.
                    if ("package_gift".equals(gift.getPayMethod())) {
                        dispatchGift(gift, isDemand);
                    } else {
                        // A gift carrying a ticket is checked against its discounted price; any
                        // other gift is checked against its full price.
                        if (!TextUtils.isEmpty(gift.getTicketId())) {
                            sendOrRecharge(gift, isDemand, gift.getDiscountPrice());
                        } else {
                            sendOrRecharge(gift, isDemand, gift.getPrice());
                        }
                    }
                }
            });
    }

    private void dispatchGift(AppConfigInformation.Gift gift, boolean isDemand) {
        sendGiftToRoom(gift, isDemand);
    }

    /**
     * Reads user and match without null checks; inside this class it is reached only through
     * dispatchGift, after availability has been checked. sending is set before the request, so the
     * dialog stays closed until the response or the failure clears it.
     */
    @Override
    public void sendGiftToRoom(final AppConfigInformation.Gift gift, final boolean isDemand) {
        sending = true;
        final SendMatchRoomGiftRequest request = new SendMatchRoomGiftRequest();
        request.setToken(user.getToken());
        request.setGiftId(gift.getId());
        request.setRoomId(match.getChannelName());
        // The target is the first matched user, and the same id is passed to analytics on success.
        final long targetUid = match.getMatchRoom().getFirstMatchUserWrapper().getUid();
        request.setTargetUid(targetUid);
        request.setSendReason(isDemand ? SendMatchRoomGiftRequest.SendReasonType.ASK : SendMatchRoomGiftRequest.SendReasonType.SEND);
        if (!TextUtils.isEmpty(gift.getTicketId())) {
            request.setTicketId(gift.getTicketId());
        }

        // pc_link sends go to the conversation gift endpoint with dr source pc_link, and every
        // other channel uses the match-room endpoint with rvc. Both paths share the same response
        // and failure handling.
        if (source == AppConstants.StoreChannel.pc_link) {
            request.setDrSource("pc_link");
            logger.debug("sendGift : request = {}", request);
            ApiClient2.getApiService().sendConversationGift(request).enqueue(new Callback<HttpResponse<SendGiftResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<SendGiftResponse>> call, Response<HttpResponse<SendGiftResponse>> response) {
                    onSendGiftResponse(response, gift, targetUid, isDemand);
                }

                @Override
                public void onFailure(Call<HttpResponse<SendGiftResponse>> call, Throwable t) {
                    onSendGiftFailure(gift);
                }
            });
        } else {
            request.setDrSource("rvc");
            logger.debug("sendGift : request = {}", request);
            ApiClient2.getApiService().sendMatchRoomGift(request).enqueue(new Callback<HttpResponse<SendGiftResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<SendGiftResponse>> call, Response<HttpResponse<SendGiftResponse>> response) {
                    onSendGiftResponse(response, gift, targetUid, isDemand);
                }

                @Override
                public void onFailure(Call<HttpResponse<SendGiftResponse>> call, Throwable t) {
                    onSendGiftFailure(gift);
                }
            });
        }
    }

    // Unavailable until bound to a user and a match, and again after reset.
    private boolean isUnavailable() {
        return inactive || user == null || match == null;
    }

    private boolean isSending() {
        return sending;
    }

    @Override
    public void setSource(AppConstants.StoreChannel source) {
        this.source = source;
    }

    /**
     * Network failure path: clears sending and, if still bound, reports failure the same way as an
     * unsuccessful response.
     */
    private void onSendGiftFailure(AppConfigInformation.Gift gift) {
        sending = false;
        if (isUnavailable()) {
            return;
        }
        handleSendGiftResult(gift, false);
    }

    /**
     * Gifts picked in the dialog are plain sends, so the ask flag is cleared and isDemand is
     * passed as false.
     */
    @Override
    public void onGiftSelected(final AppConfigInformation.Gift gift) {
        if (isUnavailable()) {
            if (finishCallback != null) {
                finishCallback.onFinish();
                finishCallback = null;
            }
            return;
        }
        gift.setAsk(false);
        sendGift(gift, false);
    }

    /**
     * Opens the store with no tip and no gift, under the notice-bar recharge channel.
     */
    @Override
    public void onRechargeRequested() {
        if (isUnavailable())
            return;
        host.openStore(null,
                AppConstants.StoreChannel.pc_notice_bar_recharge,
                null);
    }

    /**
     * Dismisses the dialog and drops user and match, so any callback from a request still in
     * flight sees isUnavailable as true. The dialog object is kept for reuse.
     */
    @Override
    public void reset() {
        if (giftDialog != null) {
            giftDialog.dismissSafely();
        }
        sending = false;
        user = null;
        match = null;
        inactive = true;
    }

    @Override
    public void onClosed() {
        if (finishCallback != null) {
            finishCallback.onFinish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccess(GiftSelection event) {
    }
}
