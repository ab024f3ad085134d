/*
 * Sends a gift from the current user to the other side of a bound conversation and reports the
 * outcome to the host. onConversationBound supplies the user, conversation and room tag and clears
 * the detached flag. reset clears them again, and the public entry points return early while
 * isInvalid holds. showGiftDialog opens SendGiftDialog with this presenter as its listener; a
 * picked gift goes through sendGift, which reloads the user and checks the balance. It then either
 * opens the store through the recharge prompter or posts the request. The network callback clears
 * the sending flag, updates the balance, records analytics and, if still bound, refreshes the
 * backpack and tells the host.
 */
package com.renmeto.videochat.app.mvp.sendGift;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.backpack.ticket.BackpackTicketManager;
import app.analytics.EventTracker;
import gift.GiftAnalytics;
import interaction.InteractionTracker;

import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.AppConstants;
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
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.ReportParams;
import com.renmeto.videochat.app.util.ResponseUtils;

import callback.FetchCallback;
import callback.ResultCallback;
import callback.UserCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import recharge.RechargePrompter;

class GiftSendPresenter extends BaseSendGiftPresenter {
    /**
     * Sender of the gift; sendGift swaps in a freshly loaded copy so the balance check uses the
     * latest money value.
     */
    private OldUser user;
    private CombinedConversationWrapper conversation;
    private Logger logger = LoggerFactory.getLogger(getClass());
    private SendGiftDialog sendGiftDialog;
    /**
     * Starts true, so nothing works until onConversationBound runs; reset sets it back.
     */
    private boolean detached = true;
    /**
     * Sent unchanged as the request's drSource.
     */
    private String source2;
    /**
     * True from the moment a request is built until either network callback or reset; while set,
     * showGiftDialog does nothing.
     */
    private boolean sending;

    /**
     * The store channel is kept in the inherited source field; when null, the store channel and
     * analytics source are chosen from whether the gift is an ask gift.
     */
    GiftSendPresenter(SendGiftHost sendGiftHost, AppConstants.StoreChannel source, String source2) {
        super(sendGiftHost);
        this.source = source;
        this.source2 = source2;
    }

    /**
     * On success the backpack gift cache is cleared and refetched before the host hears of it; the
     * true flag marks a gift sent by this user, unlike onGiftReceived which passes false.
     */
    private void onSendGiftResult(AppConfigInformation.Gift gift, boolean success) {
        logger.debug("onSendGiftSuccess: success = {},gift = {}", success, gift);
        if (success) {
            BackpackTicketManager.INSTANCE.clearGiftCache();
            BackpackTicketManager.INSTANCE.fetchBackpack(3);
            host.onGiftSent(gift, true);
        } else {
            gift.getId();
        }
    }

    /**
     * Sends only when the balance covers the price, e.g. money 100 and price 80 sends, money 100
     * and price 120 goes to the recharge prompt instead.
     */
    private void checkBalanceAndSend(AppConfigInformation.Gift gift, boolean fromAsk, int giftPrice) {
        if (user.getMoney() >= giftPrice) {
            sendGiftNow(gift, fromAsk);
            return;
        }

        // 使用新的充值提示器
        RechargePrompter.INSTANCE.prompt(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The prompt answers later, so the presenter may have been reset meanwhile and is
                // checked again.
                if (!isInvalid()) {
                    // Chooses the female store tip only when the conversation's user is known and
                    // female; any missing link falls back to the male tip.
                    boolean allowRecharge = conversation != null 
                            && conversation.getConversation() != null
                            && conversation.getConversation().getUser() != null
                            && conversation.getConversation().getUser().isFemale();
                    // An explicit source wins; otherwise ask gifts open the store on the demand
                    // bar channel and all others on the conversation gift channel.
                    if (source != null) {
                        host.openStore(allowRecharge ? StoreTip.gift_female : StoreTip.gift_male,
                                source, gift);
                    } else {
                        if (gift.isAsk()) {
                            host.openStore(allowRecharge ? StoreTip.gift_female : StoreTip.gift_male,
                                    AppConstants.StoreChannel.demand_bar, gift);
                        } else {
                            host.openStore(allowRecharge ? StoreTip.gift_female : StoreTip.gift_male,
                                    AppConstants.StoreChannel.convoGift, gift);
                        }
                    }
                }
                return null;
            }
        });
    }

    private void showGiftDialogNow(String eventTag) {
        // A support fragment manager is needed to show the dialog, so any other kind of top
        // activity leaves the call with no effect.
        if (!(CCApplication.getInstance().getTopActivity() instanceof FragmentActivity)) {
            return;
        }

        FragmentActivity topActivity = (FragmentActivity) CCApplication.getInstance().getTopActivity();
        FragmentManager fragmentManager = topActivity.getSupportFragmentManager();

        // The dialog is created once and reused on later calls, with this presenter receiving its
        // callbacks.
        if (sendGiftDialog == null) {
            sendGiftDialog = new SendGiftDialog();
            sendGiftDialog.setListener(this);
        }
        sendGiftDialog.showDialog(fragmentManager);

        // Safe to read the conversation here because showGiftDialog has already checked isInvalid.
        if ("ChatMsg".equals(eventTag))
            EventTracker.logEventWithParamAgain("CONV_GIFT_CLICK", "with_dwh_app_id",
                    String.valueOf(conversation.getRelationUser().getManageAppId()));
    }

    private void sendGiftNow(AppConfigInformation.Gift gift, boolean fromAsk) {
        sendGiftToRoom(gift, fromAsk);
    }

    private boolean isInvalid() {
        // True before the first binding and after reset, and also if either object was bound as
        // null.
        return detached || user == null || conversation == null;
    }
    
    private boolean isSending() {
        return sending;
    }

    @Override
    public void onGiftSelected(AppConfigInformation.Gift gift) {
        if (isInvalid()) {
            return;
        }
        // Clears the ask flag on the chosen gift object so the store channel and the success
        // analytics treat it as a plain send.
        gift.setAsk(false);
        sendGift(gift, false);
    }

    @Override
    public void onRechargeRequested() {
        if (isInvalid()) {
            return;
        }
        // Opens the store with no tip and no gift, under the notice bar recharge channel.
        host.openStore(null, AppConstants.StoreChannel.pc_notice_bar_recharge, null);
    }

    @Override
    public void onClosed() {
        if (finishCallback != null) {
            finishCallback.onFinish();
        }
    }

    @Override
    public void reset() {
        this.user = null;
        this.conversation = null;
        this.detached = true;
        this.sending = false;
        if (sendGiftDialog != null) {
            sendGiftDialog.dismissSafely();
        }
    }

    @Override
    public void onConversationBound(OldUser user, CombinedConversationWrapper conversation, String tag) {
        this.user = user;
        this.conversation = conversation;
        this.detached = false;
        // The tag is later sent as the room id when it is not empty.
        this.sourceTag = tag;
    }

    @Override
    public void bind(OldUser user, OldMatch relation) {

    }

    @Override
    public void showGiftDialog(String eventTag) {
        if (isInvalid() || isSending()) {
            return;
        }
        showGiftDialogNow(eventTag);
    }

    @Override
    public void onGiftReceived(AppConfigInformation.Gift gift) {
        logger.debug("receiveSendGift: gift = {}", gift);
        if (gift == null || isInvalid()) return;
        // The host is told before the analytics; free gifts (price 0 or less) are shown but not
        // logged.
        host.onGiftSent(gift, false);

        if (gift.getPrice() > 0) {
            AppConfigHelper.getInstance().logEventWithTwoParams("GIFT_RECEIVED", "item", gift.getAnalyticsName(), "room_type", getRoomType());
            DwhTracker.getInstance().trackEventWith2Params("GIFT_RECEIVED", "item", gift.getAnalyticsName(), "room_type", getRoomType());
        }
    }

    @Override
    public void sendGift(final AppConfigInformation.Gift gift, final boolean fromAsk) {
        if (isInvalid() || gift == null)
            return;

        logger.debug("sendGift: gift = {}", gift);

        // The current user is loaded asynchronously and checked against isInvalid again, since
        // reset may run before it returns.
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser user) {
                if (isInvalid())
                    return;
                GiftSendPresenter.this.user = user;

                // Backpack gifts skip the balance check entirely; gifts with a ticket are checked
                // against the discount price, e.g. price 100, discount 80 and money 90 still
                // sends.
                if ("package_gift".equals(gift.getPayMethod())) {
                    sendGiftNow(gift, fromAsk);
                } else {
                    if (!TextUtils.isEmpty(gift.getTicketId())) {
                        checkBalanceAndSend(gift, fromAsk, gift.getDiscountPrice());
                    } else {
                        checkBalanceAndSend(gift, fromAsk, gift.getPrice());
                    }
                }
            }
        });
    }

    @Override
    public void sendGiftToRoom(final AppConfigInformation.Gift gift, final boolean fromAsk) {
        // Set before the request is built so the dialog cannot be reopened while it is in flight;
        // callers must have passed isInvalid, since user and conversation are read directly.
        this.sending = true;
        SendMatchRoomGiftRequest sendMatchRoomGiftRequest = new SendMatchRoomGiftRequest();
        sendMatchRoomGiftRequest.setToken(user.getToken());
        sendMatchRoomGiftRequest.setGiftId(gift.getId());

        // Captured in a final local so the analytics in the callback still have the target after a
        // reset.
        final long targetUid = conversation.getRelationUser().getUid();
        sendMatchRoomGiftRequest.setTargetUid(targetUid);
        sendMatchRoomGiftRequest.setDrSource(source2);

        if (!TextUtils.isEmpty(sourceTag)) {
            sendMatchRoomGiftRequest.setRoomId(sourceTag);
        }

        sendMatchRoomGiftRequest.setSendReason(fromAsk ? SendMatchRoomGiftRequest.SendReasonType.ASK : SendMatchRoomGiftRequest.SendReasonType.SEND);
        String ticketId = gift.getTicketId();
        if (!TextUtils.isEmpty(ticketId)) {
            sendMatchRoomGiftRequest.setTicketId(ticketId);
        }
        logger.debug("sendGift : request = {}", sendMatchRoomGiftRequest);

        // Only these four room types mark the request as coming from chat; other rooms leave the
        // source unset.
        if("conversation".equals(getRoomType())
                || "pre_pc".equals(getRoomType())
                || "profile_story".equals(getRoomType())
                || "profile".equals(getRoomType()))
            sendMatchRoomGiftRequest.setSource("chat");
        Call<HttpResponse<SendGiftResponse>> call = ApiClient2.getApiService().sendConversationGift(sendMatchRoomGiftRequest);
        call.enqueue(new Callback<HttpResponse<SendGiftResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<SendGiftResponse>> call, Response<HttpResponse<SendGiftResponse>> response) {
                // Cleared before any early return, so a reset during the request cannot leave the
                // flag stuck.
                sending = false;
                if (ResponseUtils.isSuccessful(response)) {
                    RemoteConfigManager.getInstance().preloadConfigs();
                    // The returned balance goes both to the local user and, through a second load
                    // and save, to the stored current user so other screens see it.
                    final int money = response.body().getData().getMoney();
                    if (user != null) {
                        user.setMoney(money);
                    }
                    CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                        @Override
                        public void onUserLoaded(OldUser user) {
                            user.setMoney(money);
                            CurrentUserHelper.getInstance().set(user, new ResultCallback.UserSaveCallback());
                        }
                    });

                    String source1;
                    // Mirrors the store channel choice: the explicit source mapped to its report
                    // tag, or demand_bar versus conv from the gift's ask flag.
                    if (source != null) {
                        source1 = ReportParams.getSourceTag(source);
                    } else {
                        source1 = gift.isAsk() ? "demand_bar" : "conv";
                    }
                    // Falls back to 0 when the conversation was reset during the request.
                    int manageAppId = conversation != null && conversation.getRelationUser() != null ?
                            conversation.getRelationUser().getManageAppId() : 0;
                    // 成功收集相关的埋点完成。
                    GiftAnalytics.INSTANCE.trackSendGift(
                            source1,
                            getRoomType(),
                            gift, targetUid, fromAsk, manageAppId
                    );

                    // Any exception from the interaction record is swallowed so it cannot stop the
                    // result from reaching the host.
                    try {
                        if (conversation != null && conversation.getRelationUser() != null) {
                            InteractionTracker.INSTANCE.record(conversation.getRelationUser().getUid(), 4);
                        }
                    } catch (Exception ignore) {
                    }

                    // Balance and analytics updates above happen even after a reset; only the host
                    // notification and backpack refresh are skipped.
                    if (isInvalid())
                        return;

                    onSendGiftResult(gift, true);
                } else {
                    if (isInvalid()) {
                        return;
                    }
                    onSendGiftResult(gift, false);
                }

            }

            @Override
            public void onFailure(Call<HttpResponse<SendGiftResponse>> call, Throwable t) {
                sending = false;
                if (isInvalid())
                    return;

                onSendGiftResult(gift, false);
            }
        });
    }

    @Override
    public void setSource(AppConstants.StoreChannel source) {
        this.source = source;
    }
}
