/*
 * Drives one chat screen between the current user and a peer. Until a conversation exists, the
 * peer is known only through matchUser. onCreate loads the current user, registers for EventBus
 * events and syncs the peer's relation data. onStart loads the user and the app config, then
 * registers the live-message listener and loads the newest page. Actions that need a conversation
 * (text, images, unlocking, gifts, adding a friend, contacting) first call ensureConversation and
 * continue from its done callback. The messages list, the lock and like state and the send count
 * are shared by the listener, the loaders and the send paths.
 */
package com.renmeto.videochat.app.mvp.chatmessage;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.RelationUserWrapper;
import com.renmeto.videochat.app.data.backpack.PcCouponTicket;
import com.renmeto.videochat.app.data.enums.LikeStatus;
import com.renmeto.videochat.app.data.parameter.AskGiftParameter;
import com.renmeto.videochat.app.data.parameter.MediaMessageParameter;
import com.renmeto.videochat.app.data.request.AddFriendInConversationRequest;
import com.renmeto.videochat.app.data.request.GetIMRequest;
import com.renmeto.videochat.app.data.request.GetOthersMoneyRequest;
import com.renmeto.videochat.app.data.request.MuteConversationRequest;
import com.renmeto.videochat.app.data.request.RemoveFriendRequest;
import com.renmeto.videochat.app.data.request.SetFirstTalentRequest;
import com.renmeto.videochat.app.data.request.SubmitAnswerRequest;
import com.renmeto.videochat.app.data.request.UnlockTalentConvReq;
import com.renmeto.videochat.app.data.response.AddFriendInConversationResponse;
import com.renmeto.videochat.app.data.response.BaseResponse;
import com.renmeto.videochat.app.data.response.GetOthersPrivateCallFeeResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.data.userprofile.GetUserBean;
import com.renmeto.videochat.app.data.userprofile.GetUserReq;
import com.renmeto.videochat.app.data.userprofile.GetUserResp;
import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.RemoteConfigHelper;
import com.renmeto.videochat.app.helper.TranslationHelper;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity;
import com.renmeto.videochat.app.mvp.sendGift.BaseSendGiftPresenter;
import com.renmeto.videochat.app.mvp.sendGift.GiftManager;
import com.renmeto.videochat.app.mvp.store.StoreTip;
import com.renmeto.videochat.app.mvp.videoanswer.utils.FakePcUtils;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ReportParams;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.ServerReporter;
import com.renmeto.videochat.app.util.StringUtils;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.util.ToastUtils;
import com.renmeto.videochat.app.UserRepository;
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper;
import com.core.im.helper.ConversationHelper;
import com.core.im.helper.ConversationMessageHelper;
import com.core.im.source.entities.Conversation;
import com.core.im.source.entities.OldConversationMessage;
import com.core.im.source.entities.RelationUser;

import callback.FetchCallback;
import callback.ResultCallback;
import callback.UserCallbacks;

import app.analytics.EventTracker;
import app.backpack.ticket.BackpackTicketManager;
import app.config.AppConfigEvent;
import app.config.BlockUserEvent;
import app.config.DeleteMatchEvent;
import app.config.GiftSelection;
import app.config.LikeEvent;
import app.config.MatchPlusCompleteEvent;
import app.config.MatchPlusRequestEvent;
import app.config.SingleConvChangeEvent;
import app.config.UnmatchEvent;
import app.config.UserModeChangeParameter;
import com.google.gson.reflect.TypeToken;
import app.im.command.MessageDispatcher.MessageListener;
import app.im.command.MessageDispatcher.MessageListenerAdapter;
import recharge.RechargePrompter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Either conversationWrapper or matchUser identifies the peer. While conversationWrapper is null,
 * most getters fall back to matchUser. ensureConversation fills conversationWrapper and rebuilds
 * matchUser from the user of the conversation it creates.
 */
public class ChatConversationPresenter implements ChatMessagePresenter {
    private static final Logger logger = LoggerFactory.getLogger(ChatConversationPresenter.class);
    /**
     * onDestroy sets this to null, which makes isInvalid true. Callbacks that reach the view check
     * isInvalid first.
     */
    ChatMessageView view;
    /**
     * Null until a conversation exists. ensureConversation replaces it when it creates one, and
     * onConversationChanged replaces it when a newer wrapper for the same conversation arrives.
     * The image upload chain reads it directly through this package-private field.
     */
    CombinedConversationWrapper conversationWrapper;
    private BaseActivity activity;
    /**
     * Loaded asynchronously in onCreate, onStart, refreshAppInfo, onPurchaseSuccess and after a
     * talent unlock. It is null until the first load, so actions that need its token or uid return
     * early while it is null.
     */
    private OldUser currentUser;
    /**
     * Peer supplied by the caller. After ensureConversation creates a conversation, it is rebuilt
     * from that conversation's user.
     */
    private OldMatchUser matchUser;
    /**
     * Sent as enter_convo_source with every MSG_SEND event. The value deeplink_pop is the only one
     * getDeeplinkSource maps to a store channel.
     */
    private String enterSource;
    /**
     * Set true by handleLoadedMessages when a loaded message was sent by the peer.
     * buildTrackParams then reports convo_type dialog instead of greeting.
     */
    private boolean hasPeerMessage;
    /**
     * handleLoadedMessages recounts it from the whole messages list, and countSentMessage adds one
     * for each text or image sent here. updateMessageLimit compares it with the configured limit.
     */
    private int sentMessageCount;
    /**
     * 暂存的文字消息，会话创建成功后再发送
     */
    private List<String> pendingTexts = new ArrayList<>();
    /**
     * Loaded pages are inserted at the front and live messages are appended at the end.
     * loadMoreMessages uses hasOlderMessages to decide whether older pages may still exist.
     */
    private List<OldConversationMessage> messages;
    /**
     * False once a loaded page held fewer than 50 messages.
     */
    private boolean hasOlderMessages = true;
    /**
     * True between askGift and cancelAskGift.
     */
    private boolean isAskingGift = false;
    /**
     * Written by refreshRelationUser, by the unlock message handlers and by setUnlockedAndFlush. A
     * special-source conversation keeps it true whatever unlock flag the server returns.
     */
    private volatile boolean isUnlocked = false;
    /**
     * Copied from the repository user in refreshRelationUser. It stays false until that fetch
     * returns.
     */
    private boolean isFaker = false;
    /**
     * Friend state with the peer. isUserConversation reads it, so it decides whether
     * ensureConversation creates a user conversation. refreshRelationUser, addFriendInConversation
     * and LikeEvent update it.
     */
    private LikeStatus likeStatus = LikeStatus.empty;
    /**
     * Single text held by holdUntilUnlocked. A second hold replaces the first, and the delayed
     * flush resets it to the empty string after sending.
     */
    private String pendingMessage = "";
    private boolean pendingAsync = false;
    /**
     * Both prices are read once in the constructor, so getUnlockPrice does not see later config
     * changes.
     */
    private int unlockTalentPrice;
    private int unlockUserPrice;
    /**
     * App config, null until onStart or refreshAppInfo fetches it. While it is null,
     * updateMessageLimit does nothing, translation is reported as unsupported and
     * checkRechargeAndCall does nothing.
     */
    private AppConfigInformation configInformation;
    /**
     * True for a conversation whose addScene is 30 or 32, or, without a conversation, when
     * matchUser.isChaChaTeam() is true. It keeps isUnlocked true on the conversation path, makes
     * fetchUserInfo return early and skips the hasSelfMsg handling in loadMessages.
     */
    private boolean isSpecialSource;
    /**
     * Cached from conversationWrapper in refreshRelationUser. fetchUserInfo returns early while it
     * is null.
     */
    private RelationUserWrapper relationUserWrapper;
    private final Handler handler;
    /**
     * refreshMessages registers this listener for the current conversation, and onDestroy removes
     * it. Each typed callback funnels into handleMessage. Types 6, 9, 40, 65, media chat and rich
     * text pass true, while the rest pass isSameConversation. The flag decides only whether the
     * message is appended to the list and the view.
     */
    private final MessageListener messageListener = new MessageListenerAdapter() {

        // The contains check stops a message already present in messages, live or from a loaded
        // page, from being appended and shown a second time.
        private void handleMessage(final OldConversationMessage message, boolean isWrapper) {
            if (isWrapper && !isInvalid() && !messages.contains(message)) {
                messages.add(message);
                view.appendMessage(message);
            }
            // Marking read and reading the conversation run even when the message was not
            // appended, so a message with another convId that reaches this listener is still
            // marked read.
            markAsRead(message);
            ConversationHelper.getInstance().readConversation(conversationWrapper);
        }

        @Override
        public void onType6(final OldConversationMessage message, CombinedConversationWrapper wrapper) {
            // Types 6, 9, 40, 65, media chat and rich text pass true, so they are appended
            // without a convId check.
            handleMessage(message, true);
        }

        @Override
        public void onType7(final OldConversationMessage message, CombinedConversationWrapper wrapper) {
            // The other types are appended only when the message's convId matches this
            // conversation.
            handleMessage(message, isSameConversation(message));
        }

        @Override
        public void onType8(final OldConversationMessage message, CombinedConversationWrapper wrapper) {
            handleMessage(message, isSameConversation(message));
        }

        @Override
        public void onType9(final OldConversationMessage message, CombinedConversationWrapper wrapper) {
            handleMessage(message, true);
        }

        @Override
        public void onType1(final OldConversationMessage message, CombinedConversationWrapper wrapper) {
            super.onType1(message, wrapper);
            // onType1, onType41, onType66 and onType67 stop here once the presenter is invalid.
            // The unconditional types still mark read through handleMessage.
            if (isInvalid()) {
                return;
            }
            // The message is appended first. The code below then looks up the gift it asks for, so
            // the view can show that gift.
            handleMessage(message, isSameConversation(message));

            if (message == null) {
                return;
            }
            String parameter = message.getParameter();
            if (parameter == null || TextUtils.isEmpty(parameter)) {
                return;
            }
            try {
                // The message parameter is parsed as an ask-gift payload. A parse exception is
                // caught below and only logged at debug level.
                AskGiftParameter askGiftParameter =
                        JsonUtil.fromJson(parameter, AskGiftParameter.class);
                if (askGiftParameter == null) {
                    return;
                }
                // The message's hashCode, as a string, tags the lookup. onGiftReady compares the
                // tag, so a gift is shown only for the message that asked for it, and only while
                // the presenter is valid and still on the same conversation. Lookup errors are
                // ignored.
                GiftManager.getInstance().getGiftItem(askGiftParameter.getGiftId(), String.valueOf(message.hashCode()), new GiftManager.GiftItemCallback() {
                    @Override
                    public void onGiftReady(AppConfigInformation.Gift gift, String tag) {
                        if (!isInvalid() && isSameConversation(message) && String.valueOf(message.hashCode()).equals(tag)) {
                            view.showGiftSent(gift, false, currentUser, conversationWrapper);
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });


            } catch (Exception e) {
                logger.debug("onConversationGift error {}", e.getMessage());
            }

        }

        @Override
        public void onType39(final OldConversationMessage message, CombinedConversationWrapper wrapper) {
            handleMessage(message, isSameConversation(message));
        }

        @Override
        public void onType40(final OldConversationMessage message, CombinedConversationWrapper wrapper) {
            handleMessage(message, true);
        }

        @Override
        public void onType41(OldConversationMessage message, CombinedConversationWrapper wrapper) {
            super.onType41(message, wrapper);
            if (isInvalid()) {
                return;
            }
            handleMessage(message, isSameConversation(message));
        }

        @Override
        public void onType65(OldConversationMessage message, CombinedConversationWrapper wrapper) {
            handleMessage(message, true);
        }

        @Override
        public void onType66(OldConversationMessage message, CombinedConversationWrapper wrapper) {
            if (isInvalid()) {
                return;
            }
            handleMessage(message, isSameConversation(message));
        }

        @Override
        public void onType67(OldConversationMessage message, CombinedConversationWrapper wrapper) {
            if (isInvalid()) {
                return;
            }
            handleMessage(message, isSameConversation(message));
        }

        @Override
        public void onMediaChat(final OldConversationMessage message, CombinedConversationWrapper wrapper) {
            handleMessage(message, true);
        }

        @Override
        public void onConvUnlock(OldConversationMessage message, CombinedConversationWrapper wrapper) {
            super.onConvUnlock(message, wrapper);
            // An unlock or unlock-gift message in this conversation unlocks it and sets the view's mute state
            // to true before the message is handled.
            if (!isInvalid() && isSameConversation(message)) {
                isUnlocked = true;
                view.setMuteState(true);
            }
            handleMessage(message, isSameConversation(message));
        }

        @Override
        public void onRichText(final OldConversationMessage message, CombinedConversationWrapper wrapper) {
            handleMessage(message, true);
        }

        @Override
        public void onConvUnlockGift(OldConversationMessage message, CombinedConversationWrapper wrapper) {
            super.onConvUnlockGift(message, wrapper);
            if (!isInvalid() && isSameConversation(message)) {
                isUnlocked = true;
                view.setMuteState(true);
            }
            handleMessage(message, isSameConversation(message));
        }

        @Override
        public void onType153(OldConversationMessage message, CombinedConversationWrapper wrapper) {
            handleMessage(message, isSameConversation(message));
        }

        @Override
        public void onType1029(OldConversationMessage message, CombinedConversationWrapper wrapper) {
            handleMessage(message, isSameConversation(message));
        }

        @Override
        public void onType1034(OldConversationMessage message, CombinedConversationWrapper wrapper) {
            handleMessage(message, isSameConversation(message));
        }

        @Override
        public void onType140(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean addUnread) {
            handleMessage(message, isSameConversation(message));
        }

        @Override
        public void onType163(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean addUnread) {
            handleMessage(message, isSameConversation(message));
        }
    };
    /**
     * 发送礼物
     */
    private BaseSendGiftPresenter giftHelper = BaseSendGiftPresenter
            .create(new BaseSendGiftPresenter.SendGiftHost() {
                @Override
                public void onGiftSent(AppConfigInformation.Gift gift, boolean hasDiscount) {
                    // Needs a valid presenter, the current user and a conversation. A talent peer
                    // gets a talent-start report with code "11". The newest page of messages is
                    // then reloaded and the sent gift is shown with its discount flag.
                    if (isInvalid() || currentUser == null || conversationWrapper == null) {
                        return;
                    }
                    if (conversationWrapper.getConversation() != null && conversationWrapper.getConversation().getUser() != null && isTalentConversation()) {
                        ServerReporter.INSTANCE.reportTalentStart("11", conversationWrapper.getConversation().getUser().getUid());
                    }
                    refreshMessages();
                    view.showGiftSent(gift, hasDiscount, currentUser, conversationWrapper);
                }

                @Override
                public void openStore(StoreTip tip, AppConstants.StoreChannel storeChannel, AppConfigInformation.Gift gift) {
                    if (isInvalid()) {
                        return;
                    }
                    // Reports the same talent start as onGiftSent, then hands the tip, channel and
                    // gift to view.showGiftAnimation.
                    if (conversationWrapper != null && conversationWrapper.getConversation() != null
                            && conversationWrapper.getConversation().getUser() != null && isTalentConversation()) {
                        ServerReporter.INSTANCE.reportTalentStart("11", conversationWrapper.getConversation().getUser().getUid());
                    }

                    view.showGiftAnimation(tip, storeChannel, gift);
                }
            },
            false, "conversation", getDeeplinkSource(), "convo");

    /**
     * Only stores its inputs and reads the two unlock prices. No listener, EventBus registration
     * or loading happens until onCreate and onStart.
     */
    public ChatConversationPresenter(BaseActivity activity, ChatMessageView view, CombinedConversationWrapper conversationWrapper, OldMatchUser matchUser, String enterSource) {
        this.activity = activity;
        this.view = view;
        this.conversationWrapper = conversationWrapper;
        this.matchUser = matchUser;
        this.enterSource = enterSource;
        messages = new ArrayList<>();
        handler = new Handler();
        unlockTalentPrice = AppInformationHelper.getInstance().getUnlockTalentConvPrice();
        unlockUserPrice = AppInformationHelper.getInstance().getUnlockUserConvPrice();
    }

    /**
     * 按优惠券折算私信价格后发起私信
     */
    private void checkPrivateCallFee(String source) {
        if (conversationWrapper == null) {
            return;
        }
        // Requires the conversation's user. The fee is passed through the soonest-expiring
        // coupon's getDiscountPrice with the peer's V2 flag when such a coupon exists. The result
        // goes to checkRechargeAndCall.
        int fee = conversationWrapper.getConversation().getUser().getPrivateCallFee();
        boolean isPrivateCallFeeV2 = conversationWrapper.getConversation().getUser().getIsPrivateCallFee();

        PcCouponTicket coupon = BackpackTicketManager.INSTANCE.getSoonestExpiringCoupon();
        if (coupon != null) {
            fee = coupon.getDiscountPrice(fee, isPrivateCallFeeV2);
        }
        checkRechargeAndCall(fee, source);
    }

    /**
     * 解锁会话
     */
    private void unlockTalentConversation(final int price) {
        // Loading is shown before the conversation check, so it also covers conversation creation.
        // When creation succeeds, the method runs again with a conversation present and then
        // fetches the user profile. On failure the view only scrolls.
        view.showLoading();
        if (isConversationMissing()) {
            //会话不存在时先创建会话
            ensureConversation(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    unlockTalentConversation(price);
                    fetchUserInfo();
                    return null;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    if (!isInvalid()) {
                        view.scrollToBottom();
                    }
                    return null;
                }
            });
            return;
        }

        // Requests the unlock for the peer uid at the given price. On success the current user is
        // refreshed and currentUser is replaced with the copy CurrentUserHelper returns, and the
        // view is told the send succeeded. Success and failure both scroll to the bottom while the
        // presenter is valid.
        UnlockTalentConvReq unlockTalentConvReq = new UnlockTalentConvReq(getUid(), price);
        unlockTalentConvReq.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        ApiClient2.getApiService().unlockTalentConv(unlockTalentConvReq).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (isInvalid()) {
                    return;
                }
                view.scrollToBottom();
                if (ResponseUtils.isSuccess(response)) {
                    //刷新当前用户
                    CurrentUserHelper.getInstance().refresh();
                    CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                        @Override
                        public void onUserLoaded(OldUser u) {
                            currentUser = u;
                        }
                    });
                    view.onSendSuccess();
                }

            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                if (isInvalid()) {
                    return;
                }
                view.scrollToBottom();
            }
        });

    }

    /**
     * Acts only when no conversation exists. It creates one through ensureConversation, and on
     * success it scrolls, reports a send success to the view and fetches the profile. On failure
     * it only scrolls.
     */
    private void unlockUserConversation(int price) {
        view.showLoading();
        if (isConversationMissing()) {
            //会话不存在时先创建会话
            ensureConversation(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    if (isInvalid()) {
                        return null;
                    }
                    view.scrollToBottom();
                    view.onSendSuccess();
                    fetchUserInfo();
                    return null;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    if (isInvalid()) {
                        return null;
                    }
                    view.scrollToBottom();
                    return null;
                }
            });
            return;
        }
    }

    /**
     * 确认当前是否还可以直接发消息
     */
    private void updateMessageLimit() {
        // The limit comes from config: ConvMsgLimitPcg for a PC-girl peer and ConvMsgLimitNormal
        // otherwise. A limit of zero or less never triggers. For example, with a normal limit of
        // 3, a sentMessageCount of 2 gives false and 3 gives true, and the result is passed to
        // view.setTypingVisible.
        if (isInvalid() || conversationWrapper == null || configInformation == null) {
            return;
        }
        boolean hasLimit;
        if (conversationWrapper.getRelationUser().isPcGirl()) {
            hasLimit = configInformation.getConvMsgLimitPcg() > 0 && sentMessageCount >= configInformation.getConvMsgLimitPcg();
        } else {
            hasLimit = configInformation.getConvMsgLimitNormal() > 0 && sentMessageCount >= configInformation.getConvMsgLimitNormal();
        }
        view.setTypingVisible(hasLimit);
    }

    /**
     * 合并加载的消息并确认是否需要翻译
     */
    private void handleLoadedMessages(List<OldConversationMessage> conversationList, OldConversationMessage anchor) {
        // anchor is null for the newest page, which replaces the list. Otherwise the page is an
        // older one placed in front of what is loaded. Requires currentUser, and reads
        // conversationWrapper's relation user for the translation check.
        if (isInvalid() || currentUser == null) {
            return;
        }
        final CombinedConversationWrapper conversationWrapperTemp = this.conversationWrapper;
        long thisUid = conversationWrapper == null ? matchUser.getUid() : conversationWrapper.getConversation().getUser().getUid();
        // The key joins the prefix, the peer uid and the current uid with no separator. For
        // example, peer 12 and self 345 give LAST_MESSAGE_SEND_TIME_12345. sendTextMessage writes
        // the same key.
        if (anchor == null) {
            // 加载最新一页时记录
            PreferenceStore.getDefaultInstance().putLong("LAST_MESSAGE_SEND_TIME_" + thisUid + currentUser.getUid(), TimeUtils.getNowMillis());
            messages.clear();
        }
        // The page is reversed in place, so showMessages below receives it in the same order it
        // now has inside messages.
        Collections.reverse(conversationList);
        List<OldConversationMessage> conversationMessages = messages;
        // Inserting at index 0 puts this page in front of the newer messages already loaded.
        conversationMessages.addAll(0, conversationList);
        hasOlderMessages = conversationList.size() >= 50;
        // The count is rebuilt from the whole list, not only the new page, so loading an older
        // page does not count earlier messages twice.
        sentMessageCount = 0;
        if (messages.size() > 0) {

            for (OldConversationMessage m :
                    messages) {
                if (m.getSenderUid() == thisUid) {
                    hasPeerMessage = true;
                }
                if (m.getSenderUid() == currentUser.getUid()) {
                    sentMessageCount += 1;
                }
            }
        }

        String translatorLanguage = currentUser.getTranslatorLanguage();
        String targetLanguage = TextUtils.isEmpty(translatorLanguage) ? "" : translatorLanguage;
        boolean isSupportTranslation;
        // The user's language, or "" when unset, is compared with the peer's. Translation also
        // needs config support, remote translation video mode and a peer that is not isChaChaTeam.
        // For example, en against es with both flags on gives true, and en against en gives false.
        boolean differentLang = !targetLanguage.equals(conversationWrapper.getRelationUser().getTranslatorLanguage());
        isSupportTranslation = currentUser != null && configInformation != null && conversationWrapperTemp != null
                && differentLang && configInformation.isSupportTranslator()
                && RemoteConfigHelper.getInstance().isTranslationVideoMode() && !conversationWrapperTemp.getRelationUser().isChaChaTeam();
        logger.debug("isSupportTranslation = " + isSupportTranslation);
        logger.debug("sameLang = " + differentLang);
        logger.debug("mConfigInformation.isSupportTranslator() = " + (configInformation != null && configInformation.isSupportTranslator()));
        logger.debug("FirebaseRemoteConfigHelper.getInstance().enableTranslationVideoMode() = " + RemoteConfigHelper.getInstance().isTranslationVideoMode());

        // The second argument tells the view whether this is the newest page.
        view.showMessages(conversationList, anchor == null, isSupportTranslation);
        updateMessageLimit();
    }

    /**
     * Calls doneCallback at once when a conversation exists. Otherwise it creates one of three
     * kinds, checked in this order: COMMON for a talent peer, a user conversation when likeStatus
     * is multi-like, and VIDEO_SUP_MSG otherwise. Every success path stores the wrapper, rebuilds
     * matchUser, shows the match dialog and calls refreshMessages before doneCallback. Callers
     * that call themselves again from doneCallback therefore find the conversation present.
     * Neither callback runs once the presenter is invalid.
     */
    private void ensureConversation(Function0<Unit> doneCallback, Function0<Unit> errorCallback) {
        if (isConversationMissing() == false && hasConversation()) {
            doneCallback.invoke();
            return;
        }
        // Creation reads matchUser's uid and getUnionId, so matchUser must be set whenever no
        // conversation exists.
        if (isTalentConversation()) {
            ConversationHelper.getInstance().createConversation(
                    "COMMON",
                    currentUser,
                    matchUser.getUid(),
                    getUnionId(),
                    new FetchCallback<CombinedConversationWrapper>() {
                        @Override
                        public void onFetched(CombinedConversationWrapper w) {
                            if (isInvalid()) {
                                return;
                            }
                            conversationWrapper = w;
                            if (w != null && w.getConversation() != null && w.getConversation().getUser() != null) {
                                matchUser = w.getConversation().getUser().toMatchUser();
                            }
                            view.showMatchDialog(conversationWrapper, matchUser, false, configInformation, currentUser);
                            // refreshMessages also registers messageListener, which could not be
                            // registered while the wrapper was null.
                            refreshMessages();
                            doneCallback.invoke();
                        }

                        @Override
                        public void onError(String error) {
                            if (isInvalid()) {
                                return;
                            }
                            errorCallback.invoke();
                        }
                    });

        } else if (isUserConversation()) {
            //创建 USER_CONV 会话
            ConversationHelper.getInstance().createUserConversation(
                    currentUser,
                    matchUser.getUid(),
                    new FetchCallback<CombinedConversationWrapper>() {
                        @Override
                        public void onFetched(CombinedConversationWrapper w) {
                            if (isInvalid()) {
                                return;
                            }
                            conversationWrapper = w;
                            if (w != null && w.getConversation() != null && w.getConversation().getUser() != null) {
                                matchUser = w.getConversation().getUser().toMatchUser();
                            }
                            view.showMatchDialog(conversationWrapper, matchUser, false, configInformation, currentUser);
                            refreshMessages();
                            doneCallback.invoke();
                        }

                        @Override
                        public void onError(String error) {
                            if (isInvalid()) {
                                return;
                            }
                            errorCallback.invoke();
                        }
                    }

            );
        } else {
            //创建普通聊天
            ConversationHelper.getInstance().createConversation(
                    "VIDEO_SUP_MSG",
                    currentUser,
                    matchUser.getUid(),
                    getUnionId(),
                    new FetchCallback<CombinedConversationWrapper>() {
                        @Override
                        public void onFetched(CombinedConversationWrapper w) {
                            if (isInvalid()) {
                                return;
                            }
                            conversationWrapper = w;
                            if (w != null && w.getConversation() != null && w.getConversation().getUser() != null) {
                                matchUser = w.getConversation().getUser().toMatchUser();
                            }
                            view.showMatchDialog(conversationWrapper, matchUser, false, configInformation, currentUser);
                            refreshMessages();
                            doneCallback.invoke();
                        }

                        @Override
                        public void onError(String error) {
                            if (isInvalid()) {
                                return;
                            }
                            errorCallback.invoke();
                        }
                    }

            );
        }
    }

    /**
     * Called right after each text or image send is started, before it completes, so the typing
     * limit is re-evaluated at once.
     */
    private void countSentMessage() {
        sentMessageCount += 1;
        updateMessageLimit();
    }

    /**
     * Builds a local type 76 message whose parameter uses the local file path for both URLs until
     * UploadCallback replaces it with the uploaded location. The generated short id serves as both
     * message id and key, and the creation time comes from server time. Needs a conversation,
     * which sendImageMessage ensures first.
     */
    private OldConversationMessage buildMediaMessage(String path, int width, int height) {
        OldConversationMessage newMessage = new OldConversationMessage();
        newMessage.setBody("media");
        newMessage.setMsgType(76);
        newMessage.setReadStatus(0);
        newMessage.setSenderUid(conversationWrapper.getCurrentUserId());
        newMessage.setCurrentUserId(conversationWrapper.getCurrentUserId());
        newMessage.setSession("/conversations/impl/" + conversationWrapper.getConversation().getConvId());
        newMessage.setConvId(conversationWrapper.getConversation().getConvId());
        long nowMillis = TimeUtils.getServerTimeMillis();

        MediaMessageParameter parameter = new MediaMessageParameter(path, path, 1, "");
        parameter.setWidth(width);
        parameter.setHeight(height);
        newMessage.setParameter(JsonUtil.toJson(parameter));
        newMessage.setCreateAt(nowMillis);
        newMessage.setMessageId(StringUtils.generateShortUuid());
        newMessage.setKey(newMessage.getMessageId());
        return newMessage;
    }

    /**
     * Saves the message with its new status, then appends it to the view on the main thread. The
     * image flow passes 1 before requesting an upload target and -1 when any step fails. Validity
     * is checked both before and inside the posted runnable because the activity can end between
     * them.
     */
    final void updateSendStatus(final OldConversationMessage message, final int status) {
        message.setSendStatus(status);

        ConversationMessageHelper.getInstance().saveMessage(message, false, new ResultCallback.UserSaveCallback<OldConversationMessage>() {
            @Override
            public void onFinished(final OldConversationMessage m) {
                super.onFinished(m);
                if (isInvalid()) {
                    return;
                }
                ActivityNavigator.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isInvalid()) {
                            return;
                        }
                        view.appendMessage(message);
                    }
                });

            }
        });
    }

    /**
     * Pages are 50 messages, matching the full-page check in handleLoadedMessages. With no wrapper
     * nothing is loaded.
     */
    private void loadMessages(OldConversationMessage fromMsg, boolean update) {
        if (conversationWrapper == null) {
            return;
        }
        ConversationMessageHelper.getInstance().loadMessages(
                conversationWrapper,
                fromMsg,
                update,
                50,
                new FetchCallback<List<OldConversationMessage>>() {
                    @Override
                    public void onFetched(List<OldConversationMessage> data) {
                        if (isInvalid()) {
                            return;
                        }
                        logger.debug("conversation messages :{}", data);
                        // hasSelfMsg becomes true when any loaded message was sent by its own
                        // current user or has type 10003.
                        boolean hasSelfMsg = false;
                        for (OldConversationMessage m : data) {
                            if (m.getSenderUid() == m.getCurrentUserId() || m.getMsgType() == 10003) {
                                hasSelfMsg = true;
                            }
                            // Each loaded message is marked read before the whole conversation is
                            // marked read and the page is merged.
                            markAsRead(m);
                        }

                        if (!isSpecialSource) {
                            if (!hasSelfMsg) {
                                view.onRefresh();
                            } else {
                                view.showError();
                            }
                        }

                        ConversationHelper.getInstance().readConversation(conversationWrapper);
                        // fromMsg is passed on as the anchor, so null means the newest page. Load
                        // errors are ignored.
                        handleLoadedMessages(data, fromMsg);
                    }

                    @Override
                    public void onError(String message) {

                    }
                }
        );
    }

    /**
     * Maps only deeplink_pop to conv_deeplink; any other source, including null, gives null.
     */
    private AppConstants.StoreChannel getDeeplinkSource() {
        if ("deeplink_pop".equals(enterSource)) {
            return AppConstants.StoreChannel.conv_deeplink;
        }
        return null;
    }

    /**
     * With a conversation, the lock state is first set from local data. The repository's user then
     * corrects it and overwrites the conversation user's fields. Without a conversation, only
     * matchUser supplies the special-source flag and the like status.
     */
    private void refreshRelationUser() {
        if (conversationWrapper != null) {
            relationUserWrapper = conversationWrapper.getRelationUser();
            if (conversationWrapper.getConversation() != null) {
                // addScene 30 or 32 makes the source special, and any other value clears the flag.
                // The flag is left as it was when the wrapper holds no conversation.
                isSpecialSource = conversationWrapper.getConversation().getAddScene() == 32 ||
                        conversationWrapper.getConversation().getAddScene() == 30;
            }
            if (relationUserWrapper != null) {
                if (isSpecialSource) {
                    isUnlocked = true;
                } else {
                    isUnlocked = relationUserWrapper.isUnlockConv();
                }
            }
            if (relationUserWrapper == null) {
                return;
            }

            // fetchUser is called for the relation uid with true as its second argument. The
            // result is applied only while the presenter is valid, and errors are ignored.
            UserRepository.getInstance()
                    .fetchUser(relationUserWrapper.getUid(), true, new com.renmeto.videochat.app.helper.billing.ResultCallback<User>() {
                        @Override
                        public void onResult(User result) {

                            if (isInvalid()) {
                                return;
                            }
                            if (conversationWrapper != null
                                    && conversationWrapper.getConversation() != null
                                    && conversationWrapper.getConversation().getUser() != null) {
                                // User表和Conversation 中的信息不符，以User表为准
                                conversationWrapper.getConversation().getUser().setFirstName(result.getFirstName());
                                conversationWrapper.getConversation().getUser().setAvatar(result.getIcon());
                                conversationWrapper.getConversation().getUser().setMiniAvatar(result.getMiniAvatar());
                                conversationWrapper.getConversation().getUser().setPrivateCallFee(result.getPrivateCallFee());
                                conversationWrapper.getConversation().getUser().setAge(result.getAge());
                                conversationWrapper.getConversation().getUser().setUnlockConv(result.getUnlockConv());
                                conversationWrapper.getConversation().getUser().setUnlockConvType(result.getUnlockConvType());
                                conversationWrapper.getConversation().getUser().setApp_version(result.getAppVersion());
                                conversationWrapper.getConversation().getUser().setGender(result.getGender());
                                conversationWrapper.getConversation().getUser().setTalent(result.isTalent());
                                conversationWrapper.getConversation().getUser().setTranslatorLanguage(result.getTranslatorLanguage());
                                conversationWrapper.getConversation().getUser().setTalentEtp(result.getTalentEtp());
                                conversationWrapper.getConversation().getUser().setNewTalent(result.getNewTalent());
                                conversationWrapper.getConversation().getUser().setTalentPc(result.getTalentPc());
                                conversationWrapper.getConversation().getUser().setAppId(result.getAppId());
                                conversationWrapper.getConversation().getUser().setQuality(result.isQuality());
                                conversationWrapper.getConversation().getUser().setLikeStatus(result.getLikeStatus());
                                conversationWrapper.getConversation().getUser().setDisableFriendRequest(result.isDisableFriendRequest());
                                conversationWrapper.getRelationUser().getRelationUser().setDisableFriendRequest(result.isDisableFriendRequest());
                                // The like status is also saved through ConversationHelper under
                                // the peer uid.
                                ConversationHelper.getInstance().updateLikeStatus(result.getUid(), result.getLikeStatus());
                            }
                            if (result.getUnlockPicPrice() == 0 || result.getUnlockVideoPrice() == 0) {
                                // 价格为0时重新刷新用户信息
                                UserRepository.getInstance().refreshUser(relationUserWrapper.getUid(), null);
                            }
                            // 特殊来源的会话保持解锁状态
                            if (!isSpecialSource) {
                                isUnlocked = result.isUnlockConv();
                                likeStatus = result.getLikeStatus();
                            }
                            // isFaker is taken from the result even for special sources.
                            // showLikeStatus then shows whatever likeStatus is current, which a
                            // special source leaves unchanged here.
                            isFaker = result.isFaker();
                            view.showLikeStatus(likeStatus);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                    });
        } else if (matchUser != null) {
            // Without a conversation nothing is fetched, and isUnlocked keeps its current value.
            isSpecialSource = matchUser.isChaChaTeam();
            likeStatus = matchUser.getLikeStatus();
            view.showLikeStatus(likeStatus);
        }
    }

    /**
     * True once ActivityNavigator reports the activity invalid, or after onDestroy nulls view.
     * Asynchronous callbacks return on it before touching view or activity.
     */
    final boolean isInvalid() {
        return ActivityNavigator.isActivityInvalid(activity) || view == null;
    }

    private boolean isConversationMissing() {
        return conversationWrapper == null || conversationWrapper.getConversation() == null;
    }

    /**
     * The convIds are compared with equals, so a message whose convId is null never matches. With
     * no conversation the result is false.
     */
    private boolean isSameConversation(OldConversationMessage message) {
        return conversationWrapper != null && conversationWrapper.getConversation() != null
                && conversationWrapper.getConversation().getConvId().equals(message.getConvId());
    }

    /**
     * Needs a conversation, the cached relation wrapper and the current user's token, and does
     * nothing for a special source. It requests the CHAT_MESSAGE field set for the single peer uid
     * and shows the first returned entry. An empty list or a failed call changes nothing.
     */
    private void fetchUserInfo() {
        if (!hasConversation() || relationUserWrapper == null || currentUser == null) {
            return;
        }
        if (isSpecialSource) {
            return;
        }
        GetUserReq getUserReq = new GetUserReq();
        getUserReq.setToken(currentUser.getToken());
        List<Long> targetUids = new ArrayList<>();
        targetUids.add(relationUserWrapper.getRelationUser().getUid());
        getUserReq.setTargetUIds(targetUids);
        getUserReq.setFields(GetUserReq.CHAT_MESSAGE);
        ApiClient2.getApiService().getUsersV2(getUserReq).enqueue(new Callback<HttpResponse<GetUserResp>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetUserResp>> call, Response<HttpResponse<GetUserResp>> response) {
                if (ResponseUtils.isSuccessWithData(response) && response.body().getData().getList() != null
                        && response.body().getData().getList().size() > 0) {
                    GetUserBean getUserBean = response.body().getData().getList().get(0);
                    if (!isInvalid()) {
                        view.showUserProfile(getUserBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetUserResp>> call, Throwable t) {

            }
        });

    }

    /**
     * 从会话发起私信，余额不足时提示充值
     */
    private void checkRechargeAndCall(final int fee, final String source) {
        // A recharge prompt is needed only when the peer is a PC girl, no free trial applies,
        // config has no call URL and the balance is below the fee. For example, a balance of 40
        // with a fee of 60 shows the prompt. A balance of 60 with a fee of 60 does not, and the
        // call goes to startVideoCall. Nothing happens unless the view, user, conversation user
        // and config are all present.
        if (!isInvalid() && currentUser != null && conversationWrapper != null
                && conversationWrapper.getConversation() != null && conversationWrapper.getConversation().getUser() != null && configInformation != null) {
            AppConfigInformation cfg = configInformation;
            boolean hasCustomCallUrl = cfg != null && !TextUtils.isEmpty(cfg.getCallUrl());
            boolean isPcGirl = conversationWrapper.getConversation().getUser().getIsPcGirl();
            // A free trial counts only when the peer isQuality and CurrentUserHelper.havaFreeTrial
            // is true.
            boolean hasFreeTrial = conversationWrapper.getConversation().getUser().isQuality() && CurrentUserHelper.getInstance().havaFreeTrial();
            boolean shouldRecharge = isPcGirl && !hasFreeTrial && !hasCustomCallUrl && currentUser.getMoney() < fee;
            if (shouldRecharge) {
                if (conversationWrapper.getConversation() != null && conversationWrapper.getConversation().getUser() != null && isTalentConversation()) {
                    // A talent peer gets a talent-start report with code "3". A conv_card_pc
                    // source also passes the peer uid to FakePcUtils.setPcId.
                    ServerReporter.INSTANCE.reportTalentStart("3", conversationWrapper.getConversation().getUser().getUid());
                    if ("conv_card_pc".equals(source)) {
                        FakePcUtils.INSTANCE.setPcId(conversationWrapper.getConversation().getUser().getUser().getUid());
                    }
                }
                String convId = conversationWrapper.getConversation() != null ? conversationWrapper.getConversation().getConvId() : "";
                // The first-recharge dialog needs a BaseTwoPInviteActivity host. Otherwise
                // RechargePrompter runs, and when it calls back the gift dialog opens with the
                // same source and fee.
                if (FirstRechargeHelper.Companion.getInstance().isAvailable() && activity instanceof BaseTwoPInviteActivity) {
                    FirstRechargeHelper.Companion.getInstance()
                            .showDialogWithConv(source, (BaseTwoPInviteActivity) activity, "convo_pc", "pc", convId)
                            .showDialog(activity.getSupportFragmentManager());
                } else {
                    RechargePrompter.INSTANCE.prompt(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            if (!isInvalid()) {
                                view.showGiftDialog(conversationWrapper, configInformation, source, fee);
                            }
                            return null;
                        }
                    });
                }
            } else {
                try {
                    // Exceptions from startVideoCall are printed and not propagated.
                    startVideoCall(conversationWrapper, source);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Already-read messages are skipped. The callback is a plain UserSaveCallback with no
     * override, so nothing in this class reacts to the result.
     */
    private void markAsRead(final OldConversationMessage m) {
        if (m.isRead()) {
            return;
        }

        ConversationMessageHelper.getInstance().markMessageRead(
                conversationWrapper,
                m,
                new ResultCallback.UserSaveCallback<OldConversationMessage>()
        );
    }

    /**
     * Registers messageListener for the current conversation, then loads the newest page with the
     * update flag set. With no wrapper neither happens, because loadMessages also returns early.
     */
    private void refreshMessages() {
        logger.debug("refreshMessage");
        if (conversationWrapper != null) {
            ConversationMessageHelper.getInstance().addListener(conversationWrapper, messageListener);
        }
        loadMessages(null, true);
    }

    @Override
    public void loadHistory() {
        // Requests video-chat permission for this conversation through ConversationHelper. The
        // returned wrapper goes through onConversationChanged, and VIDEO_CHAT_PERMISSION_REQUEST
        // is reported. Errors are ignored, and the callback parameter shadows the
        // conversationWrapper field.
        ConversationHelper.getInstance().requestVideoPermission(currentUser, conversationWrapper, new FetchCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper conversationWrapper) {
                onConversationChanged(conversationWrapper);
                AnalyticsTracker2.create("VIDEO_CHAT_PERMISSION_REQUEST").addParams(buildTrackParams()).report();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    public void startVideoCall(final CombinedConversationWrapper conversationWrapper, final String from) {
        // Shows the peer's user info with the source. Returns when there is no conversation or
        // when EventTracker finds no conversation user.
        if (isConversationMissing() || !EventTracker.hasConversationUser(this.conversationWrapper)) {
            return;
        }
        view.showUserInfo(this.conversationWrapper.getConversation().getUser().getUser(), from);
    }

    public void contactPc(String from) {
        // There are three paths. With no conversation, one is created and the method runs again.
        // For a PC-girl peer, in UGC mode, or in new TP mode with a non-PC-girl peer, the fee is
        // refreshed and checkPrivateCallFee runs. Otherwise the user info is shown. After the
        // second or third path, setFirstTalent receives the peer uid, or "" when none was found,
        // and CONTACT_PC is logged exactly once.
        if (isInvalid()) {
            return;
        }

        String receiver_id = "";
        boolean contactLogged = false;

        // With no conversation, it is created and this method runs again. This first pass
        // returns without sending a request.
        if (!hasConversation()) {
            ensureConversation(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    contactPc(from);
                    return null;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    return null;
                }
            });
            // For example, a non-PC-girl peer outside UGC mode takes this branch only in new TP
            // mode.
            return;
        } else if (conversationWrapper != null && (conversationWrapper.getConversation().getUser().getIsPcGirl() || AppInformationHelper.getInstance().isUgcMode()
                || (AppInformationHelper.getInstance().isNewTpMode() && !conversationWrapper.getConversation().getUser().getIsPcGirl()))) {
            if (currentUser == null) {
                return;
            }

            final long uid = conversationWrapper.getConversation().getUser().getUid();
            receiver_id = String.valueOf(uid);

            EventTracker.logEventWithTwoParamsAgain(
                    "CONTACT_PC",
                    "receiver_id", String.valueOf(uid),
                    "with_dwh_app_id", String.valueOf(conversationWrapper.getRelationUser().getManageAppId())
            );
            contactLogged = true;

            List<Long> uids = new ArrayList<>();
            uids.add(uid);

            GetOthersMoneyRequest getOthersMoneyRequest = new GetOthersMoneyRequest();
            getOthersMoneyRequest.setToken(currentUser.getToken());
            getOthersMoneyRequest.setTargetUids(uids);
            // The fee from the response is applied only when its first entry matches the peer uid.
            // On success or failure, checkPrivateCallFee then runs with whatever fee the
            // conversation user holds.
            ApiClient2.getApiService().getOthersPrivateCallFee(getOthersMoneyRequest)
                    .enqueue(new Callback<HttpResponse<GetOthersPrivateCallFeeResponse>>() {
                        @Override
                        public void onResponse(Call<HttpResponse<GetOthersPrivateCallFeeResponse>> call, Response<HttpResponse<GetOthersPrivateCallFeeResponse>> response) {
                            if (conversationWrapper == null) {
                                return;
                            }
                            if (ResponseUtils.isSuccessWithData(response)) {
                                GetOthersPrivateCallFeeResponse.OtherPrivateFee otherPrivateFee =
                                        response.body().getData().getList().get(0);
                                if (otherPrivateFee != null && otherPrivateFee.getUserId() == uid) {
                                    conversationWrapper.getConversation().getUser().setPrivateCallFee(otherPrivateFee.getPrivateCallFee());
                                }
                            }
                            checkPrivateCallFee(from);
                        }

                        @Override
                        public void onFailure(Call<HttpResponse<GetOthersPrivateCallFeeResponse>> call, Throwable t) {
                            checkPrivateCallFee(from);
                        }
                    });
        } else {
            if (conversationWrapper != null) {
                Conversation conversation = conversationWrapper.getConversation();
                if (EventTracker.hasConversationUser(conversationWrapper)) {
                    view.showUserInfo(conversation.getUser().getUser(), from);
                    receiver_id = String.valueOf(conversation.getUser().getUser().getUid());
                }
            }

        }
        // setFirstTalent reads the token of currentUser, so it is skipped until the user loads.
        if (currentUser != null) {
            setFirstTalent(receiver_id);
        }
        if (conversationWrapper != null && !contactLogged) {
            EventTracker.logEventWithTwoParamsAgain(
                    "CONTACT_PC",
                    "receiver_id", receiver_id,
                    "with_dwh_app_id", String.valueOf(conversationWrapper.getRelationUser().getManageAppId())
            );
        }
    }

    public void trackUserEvent(String name) {
        // Adds source convo, the peer's uid, app id, gender and country, and a fixed success
        // status to the fields from buildTrackParams.
        AnalyticsTracker2.create(name)
                .addParams(buildTrackParams())
                .addParam("source", "convo")
                .addParam("with_uid", String.valueOf(getUid()))
                .addParam("with_app_id", String.valueOf(getManageAppId()))
                .addParam("request_status", "success")
                .addParam("with_gender", getGender())
                .addParam("with_country", getCountry())
                .report();
    }

    /**
     * 上报消息已发送至服务器
     */
    public void trackMessageSent(final OldConversationMessage message, boolean isTemplateMsg, OldConversationMessage previousMessage) {
        // Needs a conversation and its relation user. is_sayhi_msg is always false, and the reply
        // fields depend only on whether a previous peer message was passed in.
        Map<String, String> params = new HashMap<>();
        params.put("convo_id", conversationWrapper.getConversation().getConvId());
        params.put("convo_create_date", TimeUtils.formatUtcDate(conversationWrapper.getConversation().getCreatedAt() / 1000));
        params.put("convo_create_source", String.valueOf(conversationWrapper.getConversation().getAddScene()));
        params.put("convo_create_time", TimeUtils.formatDateTimeUtc(conversationWrapper.getConversation().getCreatedAt() / 1000));
        params.put("with_uid", String.valueOf(conversationWrapper.getRelationUser().getUid()));
        params.put("with_dwh_app_id", String.valueOf(conversationWrapper.getRelationUser().getManageAppId()));
        params.put("with_gender", conversationWrapper.getRelationUser().getGender());
        params.put("with_country", conversationWrapper.getRelationUser().getCountry());
        params.put("with_age", String.valueOf(conversationWrapper.getRelationUser().getAge()));
        params.put("with_os", conversationWrapper.getRelationUser().getDeviceType());
        params.put("with_agency_type", String.valueOf(conversationWrapper.getRelationUser().getRelationUser().getPcGirlAgencyType()));

        params.put("message_id", String.valueOf(message.getMessageId()));
        // message_type
        if (message.getMsgType() == 76) {
            try {
                MediaMessageParameter mediaParameter = JsonUtil.fromJson(message.getParameter(), MediaMessageParameter.class);
                if (mediaParameter.getMessageType() == 1
                        || mediaParameter.getMessageType() == 3) {
                    params.put("msg_content_type", "photo");
                } else if (mediaParameter.getMessageType() == 2
                        || mediaParameter.getMessageType() == 4) {
                    params.put("msg_content_type", "video");
                } else if (mediaParameter.getMessageType() == 5) {
                    params.put("msg_content_type", "voice");
                } else {
                    params.put("msg_content_type", "media_unknow");
                }
            } catch (Exception e) {
            }
        } else {
            params.put("msg_content_type", "text");
        }
        params.put("enter_convo_source", enterSource);
        params.put("is_quick_msg", String.valueOf(isTemplateMsg));
        params.put("is_sayhi_msg", "false");
        params.put("is_reply", String.valueOf(previousMessage != null));
        if (previousMessage != null) {
            params.put("reply_duration", TimeUtils.formatSecondsPadded(message.getCreateAt() - previousMessage.getCreateAt()));
            // getAgencySeriesId may return null, which String.valueOf turns into the text null.
            params.put("reply_agency_series_id", String.valueOf(getAgencySeriesId(previousMessage.getParameter())));
        }

        EventTracker.logEventMapped("MSG_SEND", params);
    }

    public void translateMessage(final OldConversationMessage message, final boolean toMine) {
        // Translates the body into the current user's translator language and passes toMine
        // through. Both outcomes run on the main thread. A result is stored on the message with
        // its target language and shown, and an error shows null content.
        if (isConversationMissing() || currentUser == null) {
            return;
        }
        String targetLan = currentUser.getTranslatorLanguage();
        TranslationHelper.getInstance().translate(targetLan, message.getBody(), toMine, new ResultCallback<String>() {
            @Override
            public void onFinished(final String result) {
                ActivityNavigator.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isInvalid()) {
                            return;
                        }
                        message.setRawResult(result);
                        message.setTargetLan(currentUser.getTranslatorLanguage());
                        view.updateMessageContent(result, message);
                    }
                });

            }

            @Override
            public void onError(String error) {
                ActivityNavigator.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isInvalid()) {
                            return;
                        }
                        view.updateMessageContent(null, message);
                    }
                });

            }
        });
    }

    public void removeFriend() {
        // Targets the peer's union id. On success the like status becomes empty in
        // ConversationHelper, on the conversation user and on matchUser.
        RemoveFriendRequest removeFriendRequest = new RemoveFriendRequest();
        removeFriendRequest.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        removeFriendRequest.setTargetUnionUid(getUnionId());
        ApiClient2.getApiService().removeFriend(removeFriendRequest)
                .enqueue(new Callback<HttpResponse<BaseResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                        if (isInvalid()) {
                            return;
                        }
                        if (ResponseUtils.isSuccess(response)) {
                            ConversationHelper.getInstance().updateLikeStatus(getUid(), LikeStatus.empty);
                            if (conversationWrapper != null) {
                                conversationWrapper.getConversation().getUser().setLikeStatus(LikeStatus.empty);
                            }
                            if (matchUser != null) {
                                matchUser.setLikeStatus(LikeStatus.empty);
                            }
                            view.setLoadingVisible(true);
                        } else {
                            view.setLoadingVisible(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                        if (isInvalid()) {
                            return;
                        }
                        view.setLoadingVisible(false);
                    }
                });
    }

    public OldUser getCurrentUser() {
        return currentUser;
    }

    public void refreshConversation() {
        if (isInvalid()) {
            return;
        }
        view.updateConversation(conversationWrapper, false);
    }

    public void unlockConversation(int price) {
        // A talent peer uses the talent unlock request, and any other peer goes through
        // unlockUserConversation.
        if (isTalentConversation()) {
            unlockTalentConversation(price);
        } else {
            unlockUserConversation(price);
        }
    }

    public void addFriend() {
        // addFriendInConversation needs a conversation, so one is created first. A creation
        // failure is dropped without feedback.
        if (!hasConversation()) {
            ensureConversation(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    addFriendInConversation();
                    return null;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    return null;
                }
            });
        } else {
            addFriendInConversation();
        }
    }

    /**
     * 会话状态变化时刷新界面
     */
    public void onConversationChanged(@Nullable CombinedConversationWrapper conv) {
        // Does nothing until a conversation exists, so it never creates one. Because && binds
        // tighter than ||, the match-plus flag is enableMatchPlus or (request received and not yet
        // match-plus). With the feature off, a received request on a conversation that is not
        // match-plus gives true, and one already match-plus gives false.
        if (conversationWrapper == null || conversationWrapper.getConversation() == null || isInvalid()) {
            return;
        }
        logger.debug("convStatusChange {}", conv == null);
        if (conv != null) {
            conversationWrapper = conv;
            view.showConversationOptions(conv);
        }

        view.updateMatchPlusState(conversationWrapper, AppInformationHelper.getInstance().isEnableMatchPlus()
                || conversationWrapper.getConversation().hasReceiveMatchPlusRequest()
                && !conversationWrapper.getConversation().getIsMatchPlus());
    }

    public void setFirstTalent(String id) {
        // Reads currentUser's token, so currentUser must be loaded; contactPc checks this before
        // calling. The response is ignored.
        SetFirstTalentRequest setFirstTalentRequest = new SetFirstTalentRequest();
        setFirstTalentRequest.setTargetId(id);
        setFirstTalentRequest.setToken(currentUser.getToken());
        ApiClient2.getApiService().setFirstTalent(setFirstTalentRequest)
                .enqueue(new ApiClient2.IgnoreResponseCallback<>());
    }

    public Conversation getConversation() {
        return hasConversation() ? conversationWrapper.getConversation() : null;
    }

    public Map<String, String> buildTrackParams() {
        // With matchUser set, the recipient fields come from it and convo_type is greeting.
        // Otherwise they come from the conversation user, which must then exist, and convo_type
        // becomes dialog once hasPeerMessage is set.
        Map<String, String> params = new HashMap<>();
        if (currentUser != null) {
            params.put("user_gender", ReportParams.getUserGenderTag(currentUser));
            params.put("user_country", currentUser.getCountry());
            params.put("user_age", String.valueOf(currentUser.getAge()));
        }
        if (matchUser != null) {
            params.put("recipient_gender", ReportParams.getMatchUserGenderTag(matchUser));
            params.put("recipient_country", matchUser.getCountry());
            params.put("recipient_age", String.valueOf(matchUser.getAge()));
            params.put("convo_type", "greeting");
            params.put("relationship", "match");
            params.put("match_type", ReportParams.mapLiveSourceTag(matchUser.getOrigin()));
            params.put("with_uid", String.valueOf(matchUser.getUid()));
            params.put("with_app_id", String.valueOf(matchUser.getAppId()));
        } else {
            params.put("recipient_gender", ReportParams.getRelationGenderTag(conversationWrapper.getConversation().getUser()));
            params.put("recipient_country", conversationWrapper.getConversation().getUser().getCountry());
            params.put("recipient_age", String.valueOf(conversationWrapper.getConversation().getUser().getAge()));
            params.put("with_uid", String.valueOf(conversationWrapper.getConversation().getUser().getUid()));
            params.put("with_app_id", String.valueOf(conversationWrapper.getConversation().getUser().getAppId()));
            if (hasPeerMessage) {
                params.put("convo_type", "dialog");
            } else {
                params.put("convo_type", "greeting");
            }
            params.put("relationship", "match");
        }
        return params;
    }

    public boolean isFriendRequestDisabled() {
        // Prefers the conversation's relation user, falls back to matchUser, and gives false when
        // neither exists.
        if (conversationWrapper != null && conversationWrapper.getRelationUser() != null) {
            return conversationWrapper.getRelationUser().getRelationUser().getDisableFriendRequest();
        } else if (matchUser != null) {
            return matchUser.getDisableFriendRequest();
        }
        return false;
    }

    public boolean isAskingGift() {
        return isAskingGift;
    }

    public String getAgencySeriesId(String parameterString) {
        // Reads agency_series_id from a JSON object of string values. A missing key, or any
        // exception, which is logged, yields null.
        try {
            Map<String, String> parameter = JsonUtil.fromJsonSafe(parameterString, new TypeToken<Map<String, String>>() {
            });
            return parameter.get("agency_series_id");
        } catch (Exception e) {
            Log.e("OldConversationMessage", "getParameterMap", e);
            return null;
        }
    }

    public RelationUser getRelationUser() {
        // Unlike the other getters, it has no final fallback: with no wrapper, matchUser must be
        // non-null.
        if (conversationWrapper != null) {
            return conversationWrapper.getRelationUser().getRelationUser();
        } else {
            return matchUser.getRelationUser();
        }
    }

    public String getAvatar() {
        // Like the country, gender, name, union id, uid and app id getters, it prefers the
        // conversation's relation user, falls back to matchUser, and returns an empty value when
        // neither exists.
        if (conversationWrapper != null && conversationWrapper.getRelationUser() != null) {
            return conversationWrapper.getRelationUser().getRelationUser().getAvailableAvatar();
        } else if (matchUser != null) {
            return matchUser.getAvailableAvatar();
        }
        return "";
    }

    public String getCountry() {
        if (conversationWrapper != null && conversationWrapper.getRelationUser() != null) {
            return conversationWrapper.getRelationUser().getCountry();
        } else if (matchUser != null) {
            return matchUser.getCountry();
        }
        return "";
    }

    /**
     * 会话不存在时从匹配用户中获取
     */
    public String getGender() {
        if (conversationWrapper != null && conversationWrapper.getRelationUser() != null) {
            return conversationWrapper.getRelationUser().getGender();
        } else if (matchUser != null) {
            return matchUser.getGender();
        }
        return "";
    }

    public String getFirstName() {
        if (conversationWrapper != null && conversationWrapper.getRelationUser() != null) {
            return conversationWrapper.getRelationUser().getRelationUser().getFirstName();
        } else if (matchUser != null) {
            return matchUser.getFirstName();
        }
        return "";
    }

    public int getUnlockPrice() {
        // Uses the prices captured in the constructor.
        if (isTalentConversation()) {
            return unlockTalentPrice;
        } else {
            return unlockUserPrice;
        }
    }

    public boolean hasConversation() {
        if (conversationWrapper != null && conversationWrapper.getConversation() != null) {
            return true;
        }
        return false;
    }

    public long getUnionId() {
        // Gives 0 when neither source exists. ensureConversation and removeFriend send this value.
        if (conversationWrapper != null && conversationWrapper.getRelationUser() != null) {
            return conversationWrapper.getRelationUser().getRelationUser().getUnionId();
        } else if (matchUser != null) {
            return matchUser.getUnionId();
        }
        return 0;
    }

    public boolean isFaker() {
        return isFaker;
    }

    /**
     * The send-photo prompt leaves out its footer in special-source chats.
     */
    public boolean isPhotoFooterHidden() {
        return isSpecialSource;
    }

    public void cancelAskGift() {
        // Needs the current user. Without a conversation, it creates one and runs again. Otherwise
        // it binds the gift helper to the conversation, opens the gift dialog with the ChatMsg
        // source and clears isAskingGift.
        if (currentUser == null) {
            return;
        }
        if (!hasConversation()) {
            ensureConversation(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    cancelAskGift();
                    return null;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    return null;
                }
            });
            return;
        } else if (conversationWrapper != null) {
            giftHelper.onConversationBound(currentUser, conversationWrapper, "");
        }
        giftHelper.showGiftDialog("ChatMsg");
        isAskingGift = false;
    }

    public boolean isUserConversation() {
        // When likeStatus is multi-like, ensureConversation creates a user conversation.
        return LikeStatus.isMultiLike(likeStatus);
    }

    public boolean isGreenChat() {
        // Reads the conversation user when a conversation exists, otherwise matchUser, otherwise
        // false.
        if (hasConversation()) {
            return conversationWrapper.getConversation().getUser().getIsGreenChat();
        } else if (matchUser != null) {
            return matchUser.getIsGreenChat();
        }
        return false;
    }

    public boolean isBlocked() {
        if (conversationWrapper != null && conversationWrapper.getConversation() != null) {
            return conversationWrapper.getConversation().getIsBlock();
        }
        return false;
    }

    public boolean isTalentConversation() {
        // Decides which kind of conversation ensureConversation creates, which unlock request runs
        // and which unlock price is returned.
        if (hasConversation()) {
            return conversationWrapper.getRelationUser().getRelationUser().isTalent();
        } else if (matchUser != null) {
            return matchUser.isTalent();
        }
        return false;
    }

    public boolean isUnlocked() {
        return isUnlocked;
    }

    /**
     * Only a full last page means an older page may exist. For example, a last page of 50 loads
     * the page before messages.get(0), while one of 23 shows empty. An empty list loads the newest
     * page.
     */
    public void loadMoreMessages() {
        if (!messages.isEmpty() && !hasOlderMessages) {
            view.showEmpty();
            return;
        }
        if (messages.isEmpty()) {
            loadMessages(null, false);
        } else {
            loadMessages(messages.get(0), false);
        }
    }

    /**
     * 处理免打扰按钮
     */
    public void toggleMute() {
        // Sends unmute when notifications are muted and mute otherwise. On success the
        // conversation flag is updated, saved through ConversationHelper and mirrored on the
        // wrapper before the view is updated. Any failure goes to view.updateSendStatusFailed.
        // Assumes the wrapper holds a conversation.
        if (currentUser == null || conversationWrapper == null) {
            return;
        }
        view.showLoading();
        MuteConversationRequest request = new MuteConversationRequest();
        request.setToken(currentUser.getToken());
        request.setConvId(conversationWrapper.getConversation().getConvId());
        if (conversationWrapper.isNotificationMuted()) {
            ApiClient2.getApiService().unmuteConversation(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                    if (isInvalid()) {
                        return;
                    }
                    if (ResponseUtils.isSuccess(response) && conversationWrapper != null) {
                        Conversation conversation = conversationWrapper.getConversation();
                        conversation.setIsNotificationMuted(false);
                        ConversationHelper.getInstance().setConversation(conversation, null);
                        conversationWrapper.muteNotification(false);
                        view.updateMuteState(conversationWrapper, conversationWrapper.isNotificationMuted());
                        return;
                    }
                    view.updateSendStatusFailed(conversationWrapper);
                }

                @Override
                public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                    if (isInvalid()) {
                        return;
                    }
                    view.updateSendStatusFailed(conversationWrapper);
                }
            });
        } else {
            ApiClient2.getApiService().muteConversation(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                    if (isInvalid()) {
                        return;
                    }
                    if (ResponseUtils.isSuccess(response) && conversationWrapper != null) {
                        Conversation conversation = conversationWrapper.getConversation();
                        conversation.setIsNotificationMuted(true);
                        ConversationHelper.getInstance().setConversation(conversation, null);
                        conversationWrapper.muteNotification(true);
                        view.updateMuteState(conversationWrapper, conversationWrapper.isNotificationMuted());
                        return;
                    }
                    view.updateSendStatusFailed(conversationWrapper);
                }

                @Override
                public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                    if (isInvalid()) {
                        return;
                    }
                    view.updateSendStatusFailed(conversationWrapper);
                }
            });
        }
    }

    @Override
    public void cancelVideoPermission() {
        // Same flow as loadHistory, but it cancels the permission and reports
        // VIDEO_CHAT_PERMISSION_REVOKE.
        ConversationHelper.getInstance().cancelVideoPermission(currentUser, conversationWrapper, new FetchCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper conversationWrapper) {
                onConversationChanged(conversationWrapper);
                AnalyticsTracker2.create("VIDEO_CHAT_PERMISSION_REVOKE").addParams(buildTrackParams()).report();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockUserEvent(BlockUserEvent blockUserEvent) {
        logger.debug("onBlockUserEvent:" + blockUserEvent.getTargetUid());
        if (isInvalid()) {
            return;
        }
        // Finishes the activity when the blocked uid is the peer's. Without a conversation the uid
        // is matchUser's; otherwise it is the conversation user's.
        long targetUid = blockUserEvent.getTargetUid();
        if (conversationWrapper == null) {
            if (matchUser != null) {
                if (targetUid == matchUser.getUid()) {
                    if (!isInvalid()) {
                        activity.finish();
                    }
                }
            }
        } else {
            if (conversationWrapper.getConversation() != null && conversationWrapper.getConversation().getUser() != null) {
                if (targetUid == conversationWrapper.getConversation().getUser().getUid()) {
                    if (!isInvalid()) {
                        activity.finish();
                    }
                }
            }
        }
    }

    /**
     * 会话变化通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConvChangeEvent(SingleConvChangeEvent event) {
        // Only events for this convId are applied. The comparison assumes the current wrapper
        // holds a conversation.
        if (event != null && event.getConversation() != null) {
            if (conversationWrapper != null && Objects.equals(conversationWrapper.getConversation().getConvId(), event.getConversation().getConversation().getConvId())) {
                onConversationChanged(event.getConversation());
            }
        }
    }

    @Override
    public void onCreate() {
        // The current user loads asynchronously, so refreshRelationUser below may run first; it
        // does not read currentUser.
        CurrentUserHelper.getInstance().get(new UserCallbacks() {
            @Override
            public void onLoaded(OldUser currentUser) {
                if (isInvalid()) {
                    return;
                }
                ChatConversationPresenter.this.currentUser = currentUser;
                view.onCurrentUserLoaded(ChatConversationPresenter.this.currentUser);
            }

            @Override
            public void onNeedLogin() {
                if (isInvalid()) {
                    return;
                }
                view.dismissDialog();
            }

            @Override
            public void onError() {
                logger.warn("error occurs when get current user");
            }
        });
        // EventBus throws when a subscriber registers twice, so registration is guarded in case
        // onCreate runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshRelationUser();
    }

    /**
     * 匹配被删除时退出会话
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(DeleteMatchEvent deleteMatchEvent) {
        long uid = deleteMatchEvent.getDeleteMatchParameter().getUid();
        // Finishes when the deleted match is this peer. Needs matchUser when there is no
        // conversation.
        long thisUid = conversationWrapper == null ? matchUser.getUid() : conversationWrapper.getConversation().getUser().getUid();
        if (uid == thisUid) {
            if (!isInvalid()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The listener is removed while conversationWrapper is still known. Nulling activity and
        // view then makes isInvalid true, so in-flight callbacks stop. The cancelled tag is the
        // one setUnlockedAndFlush schedules under, so a held text is not sent after destruction.
        if (conversationWrapper != null) {
            ConversationMessageHelper.getInstance().removeListener(conversationWrapper, messageListener);
        }
        activity = null;
        view = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ThreadExecutor.cancelByTag("tag_unlock_pending_msg");
    }

    /**
     * MatchPlus 完成时刷新会话状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchPlusCompleteEvent(MatchPlusCompleteEvent event) {
        // Like onConvChangeEvent, this applies only to the current conversation.
        if (event != null && event.getConversation() != null) {
            if (conversationWrapper != null && Objects.equals(conversationWrapper.getConversation().getConvId(), event.getConversation().getConversation().getConvId())) {
                onConversationChanged(event.getConversation());
            }
        }
    }

    /**
     * 收到视频聊天权限请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchPlusEvent(MatchPlusRequestEvent event) {
        // Applies only to the current conversation, and also reports
        // VIDEO_CHAT_PERMISSION_RECEIVED.
        if (event != null && event.getConversation() != null) {
            if (conversationWrapper != null && Objects.equals(conversationWrapper.getConversation().getConvId(), event.getConversation().getConversation().getConvId())) {
                onConversationChanged(event.getConversation());
                AnalyticsTracker2.create("VIDEO_CHAT_PERMISSION_RECEIVED").addParams(buildTrackParams()).report();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccess(GiftSelection giftSelection) {
        // Reloads currentUser, so later balance checks in checkRechargeAndCall read the new copy.
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser u) {
                if (isInvalid()) {
                    return;
                }
                currentUser = u;
            }
        });
    }

    @Override
    public void onStart() {
        // Loads the current user, then the app config, then registers the listener and loads
        // messages and the profile. Both config outcomes load messages and the profile. Success
        // shows the user card; failure shows the match dialog with true and whatever config was
        // held before.
        CurrentUserHelper.getInstance().get(new UserCallbacks() {
            @Override
            public void onLoaded(OldUser currentUser) {
                if (isInvalid()) {
                    return;
                }
                ChatConversationPresenter.this.currentUser = currentUser;

                AppInformationHelper.getInstance().getAppConfigInformation(new FetchCallback<AppConfigInformation>() {
                    @Override
                    public void onFetched(AppConfigInformation data) {
                        // configInformation is stored before the validity check, so the config is
                        // kept even when the view is already gone.
                        configInformation = data;
                        if (isInvalid()) {
                            return;
                        }
                        refreshMessages();
                        fetchUserInfo();
                        view.showUserCard(data, currentUser);
                    }

                    @Override
                    public void onError(String message) {
                        if (isInvalid()) {
                            return;
                        }
                        refreshMessages();
                        fetchUserInfo();
                        view.showMatchDialog(conversationWrapper, matchUser, true, configInformation, ChatConversationPresenter.this.currentUser);
                    }
                });
            }

            @Override
            public void onNeedLogin() {
                if (isInvalid()) {
                    return;
                }
                view.dismissDialog();
            }

            @Override
            public void onError() {
                logger.warn("error occurs when get current user");
            }
        });
    }

    @Override
    public void onStop() {
    }

    /**
     * 解除匹配时退出会话
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnmatchEvent(UnmatchEvent unmatchEvent) {
        if (isInvalid()) {
            return;
        }
        activity.finish();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserTPModeChange(UserModeChangeParameter parameter) {
        // Sticky, so EventBus also delivers the latest such event at registration. The profile is
        // refetched only in all-TP mode.
        if (AppInformationHelper.getInstance().isAllTpMode()) {
            fetchUserInfo();
        }
    }

    public long getUid() {
        // Gives 0 when neither a conversation relation user nor matchUser exists.
        if (conversationWrapper != null && conversationWrapper.getRelationUser() != null) {
            return conversationWrapper.getUid();
        } else if (matchUser != null) {
            return matchUser.getUid();
        }
        return 0;
    }

    public int getManageAppId() {
        if (conversationWrapper != null && conversationWrapper.getRelationUser() != null) {
            return conversationWrapper.getRelationUser().getManageAppId();
        } else if (matchUser != null) {
            return matchUser.getManageAppId();
        }
        return 0;
    }

    public void askGift(int price, String source, AppConfigInformation.Gift item) {
        // Requires the current user. Binds the gift helper to the conversation when one exists,
        // marks the item as an ask, sets isAskingGift and sends through the gift helper with true.
        if (currentUser == null) {
            return;
        }
        if (conversationWrapper != null) {
            giftHelper.onConversationBound(currentUser, conversationWrapper, "");
        }
        isAskingGift = true;
        item.setAsk(true);
        giftHelper.sendGift(item, true);
    }

    public void submitAnswer(int answer, OldConversationMessage m) {
        // Sends the answer with the agent id and route index from the message's media parameter
        // and the peer uid. The response is ignored, and any missing input makes the call do
        // nothing.
        if (currentUser == null || conversationWrapper == null ||
                conversationWrapper.getRelationUser() == null ||
                m == null || m.getMediaMessageParameter() == null) {
            return;
        }
        MediaMessageParameter parameter = m.getMediaMessageParameter();
        SubmitAnswerRequest req = new SubmitAnswerRequest(parameter.getAgentId(), parameter.getRouteIndex(), answer,
                conversationWrapper.getRelationUser().getUid());
        req.setToken(currentUser.getToken());
        ApiClient2.getApiService().submitAnswer(req).enqueue(new ApiClient2.IgnoreResponseCallback<>());
    }

    public boolean isLocked() {
        return isSpecialSource || isUnlocked || unlockTalentPrice <= 0;
    }

    /**
     * 好友状态变化时同步会话的状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedFriendStatusChange(LikeEvent likeEvent) {
        // Applies only to events keyed by the peer uid. A multi-like status is tracked as
        // ADDFRIENDS_AGREED and a be-liked status as BE_ADDFRIENDS_RECEIVE; other statuses are
        // only shown.
        if (likeEvent == null || isInvalid() || likeEvent.getKey() != getUid()) {
            return;
        }
        likeStatus = likeEvent.getStatus();
        view.showLikeStatus(likeStatus);
        if (LikeStatus.isMultiLike(likeStatus)) {
            trackUserEvent("ADDFRIENDS_AGREED");
        } else if (LikeStatus.isBeLiked(likeStatus)) {
            trackUserEvent("BE_ADDFRIENDS_RECEIVE");
        }
    }

    /**
     * 配置变化时重新获取当前用户和配置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAppInfo(AppConfigEvent event) {
        // Reloads the current user and then the config, without reloading messages or the view.
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser currentUser) {
                if (isInvalid()) {
                    return;
                }
                ChatConversationPresenter.this.currentUser = currentUser;
                AppInformationHelper.getInstance().getAppConfigInformation(new FetchCallback.SimpleFetchCallback<AppConfigInformation>() {
                    @Override
                    public void onFetched(AppConfigInformation data) {
                        configInformation = data;
                    }
                });

            }
        });
    }

    @Override
    public void release() {
        // Rejects the video-chat permission request and reports the refuse click. clearUnread is
        // the accepting counterpart.
        ConversationHelper.getInstance().rejectVideoPermission(currentUser, conversationWrapper, new FetchCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper conversationWrapper) {
                onConversationChanged(conversationWrapper);
                AnalyticsTracker2.create("VIDEO_CHAT_PERMISSION_RECEIVED_CLICK").addParams(buildTrackParams()).addParam("click", "refuse").report();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /** Holds the text back until setUnlockedAndFlush sends it. */
    public void holdUntilUnlocked(String text, boolean async) {
        // Only one text is held: a second call replaces the first text and its async flag.
        pendingMessage = text;
        pendingAsync = async;
    }

    public void setUnlockedAndFlush(boolean unlocked, boolean doFlush) {
        // The lock flag is set at once. With doFlush, a task tagged tag_unlock_pending_msg runs
        // 250 ms later and sends the held text only if unlocked was true. The text is read when
        // the task runs, so a hold made within those 250 ms is the one sent. An empty held text
        // sends nothing.
        isUnlocked = unlocked;
        if (!doFlush) {
            return;
        }
        final boolean localIsUnlocked = unlocked;
        ThreadExecutor.runDelayed(() ->
        {
            if (localIsUnlocked) {
                if (!TextUtils.isEmpty(pendingMessage)) {
                    sendTextMessage(pendingMessage, pendingAsync);
                    pendingMessage = "";
                    pendingAsync = false;
                }
            }
        }, 250L, "tag_unlock_pending_msg");

    }

    @Override
    public void clearUnread() {
        // Accepts the video-chat permission for this conversation and reports the agree click.
        // Needs a conversation and the current user.
        if (isConversationMissing() || currentUser == null) {
            return;
        }
        ConversationHelper.getInstance().acceptVideoPermission(currentUser, conversationWrapper, new FetchCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper conversationWrapper) {
                onConversationChanged(conversationWrapper);
                AnalyticsTracker2.create("VIDEO_CHAT_PERMISSION_RECEIVED_CLICK").addParams(buildTrackParams()).addParam("click", "agree").report();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    public void addFriendInConversation() {
        // Targets matchUser's uid when it is set, otherwise the conversation user's. On success
        // the returned like status is shown and saved onto the relation user through
        // ConversationHelper. Failures are ignored.
        if (currentUser == null) {
            return;
        }
        if (conversationWrapper == null || conversationWrapper.getConversation() == null) {
            return;
        }
        AddFriendInConversationRequest request = new AddFriendInConversationRequest();
        request.setToken(currentUser.getToken());
        request.setTargetUid(matchUser != null ? matchUser.getUid() : conversationWrapper.getConversation().getUser().getUid());
        ApiClient2.getApiService().addFriendInConversation(request)
                .enqueue(new Callback<HttpResponse<AddFriendInConversationResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<AddFriendInConversationResponse>> call, Response<HttpResponse<AddFriendInConversationResponse>> response) {
                        if (isInvalid()) {
                            return;
                        }
                        if (ResponseUtils.isSuccessWithData(response)) {
                            likeStatus = response.body().getData().getLikeStatus();
                            view.showLikeStatus(likeStatus);
                            // getRelationUser needs matchUser when there is no wrapper.
                            RelationUser user = getRelationUser();
                            user.setLikeStatus(likeStatus);
                            ConversationHelper.getInstance().setRelationUser(user);
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<AddFriendInConversationResponse>> call, Throwable t) {

                    }
                });

    }

    public void sendImageMessage(final File imageFile, final int width, final int height) {
        // The flow ensures a conversation, rejects files of 5 MiB or more, and requests an upload
        // target for the file's extension. It then saves and shows the local message with status 1
        // and hands the upload to ImageUploadCallback. Missing or empty files are ignored without
        // feedback.
        if (currentUser == null) {
            return;
        }
        // If the conversation is missing, it is created and the send runs again.
        if (isConversationMissing()) {
            ensureConversation(new Function0<Unit>() {
                @Override
                public Unit invoke() {

                    sendImageMessage(imageFile, width, height);
                    return null;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    return null;
                }
            });
            return;
        }
        if (conversationWrapper.getConversation().getUser() == null) {
            return;
        }
        // 限制5M
        if (null != imageFile && imageFile.exists() && imageFile.length() > 0) {
            // 5 * 1024 * 1024 is 5,242,880 bytes. A file of exactly that size is rejected because
            // the check is >=.
            long limitSize = 5 * 1024 * 1024;
            if (imageFile.length() >= limitSize) {
                ToastUtils.showTextShort(ResourceUtils.getPluralString(R.string.image_too_large, 5));
                return;
            }
            logger.debug("sendImageMessage path:{}, size:{}", imageFile.getAbsolutePath(), imageFile.length());
            GetIMRequest getIMRequest = new GetIMRequest();
            getIMRequest.setToken(currentUser.getToken());
            getIMRequest.setConv_id(conversationWrapper.getConversation().getConvId());
            getIMRequest.setTarget_uid(conversationWrapper.getConversation().getUser().getUid());

            String extension;
            // do/while(false) lets each match break out early. A path ending in jpg, jpeg or png,
            // in either case, gives that name in lower case; for example, photo.JPG gives jpg. Any
            // other path uses the text after its last dot; for example, clip.webp gives webp.
            do {
                if (imageFile.getAbsolutePath().endsWith("jpg") || imageFile.getAbsolutePath().endsWith("JPG")) {
                    extension = "jpg";
                    break;
                }
                if (imageFile.getAbsolutePath().endsWith("jpeg") || imageFile.getAbsolutePath().endsWith("JPEG")) {
                    extension = "jpeg";
                    break;
                }
                if (imageFile.getAbsolutePath().endsWith("png") || imageFile.getAbsolutePath().endsWith("PNG")) {
                    extension = "png";
                    break;
                }
                String[] extensionSplit = imageFile.getAbsolutePath().split("\\.");
                extension = extensionSplit.length > 0 ? extensionSplit[extensionSplit.length - 1] : "";
            } while (false);
            getIMRequest.setExtension(extension);

            final OldConversationMessage message = buildMediaMessage(imageFile.getAbsolutePath(), width, height);
            updateSendStatus(message, 1);
            ApiClient2.getApiService().getIMRequest(getIMRequest)
                    .enqueue(new ImageUploadCallback(this, imageFile, width, height, message));

            // Counted as soon as the upload starts, not when it succeeds.
            countSentMessage();
        }
    }

    public void recordSentMessage(OldConversationMessage message, String type, int duration, boolean includeGreetings) {
        // Logs CHAT_MSG_SENT to both trackers, adding a duration only for voice. It then appends
        // the sent message unless messages already contains it.
        Map<String, String> params = buildTrackParams();
        params.put("receiver_id", String.valueOf(conversationWrapper.getRelationUser().getUid()));
        params.put("convo_id", conversationWrapper.getConversation().getConvId());
        params.put("type", type);
        if ("voice".equals(type)) {
            params.put("duration", String.valueOf(duration));
        }
        params.put("with_dwh_app_id", String.valueOf(conversationWrapper.getRelationUser().getManageAppId()));
        AppConfigHelper.getInstance().logEventWithMap("CHAT_MSG_SENT", params);
        DwhTracker.getInstance().trackEventWithMap("CHAT_MSG_SENT", params);


        if (!isInvalid() && !messages.contains(message)) {
            messages.add(message);
            view.appendMessage(message);
            view.showError();
        }
    }

    public void sendTextMessage(String text, boolean isTemplate) {
        // Needs the current user. With no conversation, the text is queued and ensureConversation
        // creates one. Its done callback sends each queued text again through this method, clears
        // the queue and logs CONVO_CREATE. The sent-time key uses matchUser's uid when there is no
        // wrapper.
        if (currentUser == null) {
            return;
        }
        long thisUid = conversationWrapper == null ? matchUser.getUid() : conversationWrapper.getConversation().getUser().getUid();
        PreferenceStore.getDefaultInstance().putLong("LAST_MESSAGE_SEND_TIME_" + thisUid + currentUser.getUid(), TimeUtils.getNowMillis());
        view.showError();
        if (conversationWrapper == null) {
            pendingTexts.add(text);
            ensureConversation(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    for (String str : pendingTexts) {
                        sendTextMessage(str, isTemplate);
                    }
                    pendingTexts.clear();
                    AppConfigHelper.getInstance().logEventWithMap("CONVO_CREATE", buildTrackParams());
                    DwhTracker.getInstance().trackEventWithMap("CONVO_CREATE", buildTrackParams());
                    return null;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    return null;
                }
            });
            return;
        }
        Conversation conversation = conversationWrapper.getConversation();
        // CONVO_REPLIED is logged only while the conversation is still GREETING. Setting it to
        // NORMAL and saving it right after means later sends do not log it again.
        if (conversation.getConversationType().equals("GREETING")) {
            AppConfigHelper.getInstance().logEventWithMap("CONVO_REPLIED", buildTrackParams());
            DwhTracker.getInstance().trackEventWithMap("CONVO_REPLIED", buildTrackParams());
        }
        conversation.setConversationType("NORMAL");
        ConversationHelper.getInstance().setConversation(conversation, null);
        // 获取对方最近一条消息
        OldConversationMessage preMsg = null;
        // Scans backwards from the newest message down to index 0. With no messages,
        // previousMessage stays null and is_reply is false.
        // Type 10003 messages are skipped.
        if (messages != null && currentUser != null && messages.size() > 0) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                OldConversationMessage msg = messages.get(i);
                if (msg.getMsgType() != 10003 && msg.getSenderUid() != getCurrentUser().getUid()) {
                    preMsg = msg;
                    break;
                }
            }
        }
        final OldConversationMessage previousMessage = preMsg;
        // When the send finishes, the message is recorded and MSG_SEND reports it with the
        // previous peer message found above. A failure is only logged.
        ConversationMessageHelper.sendTextMessage(
                conversationWrapper,
                text,
                new ResultCallback.UserSaveCallback<OldConversationMessage>() {
                    @Override
                    public void onFinished(final OldConversationMessage msg) {
                        recordSentMessage(msg, "text", 0, false);
                        trackMessageSent(msg, isTemplate, previousMessage);
                    }

                    @Override
                    public void onError(String message) {
                        logger.debug("sendTextMessage Failed cause check msg failed:" + message);
                    }
                });
        // Counted when the send starts, as for images.
        countSentMessage();
    }
}
