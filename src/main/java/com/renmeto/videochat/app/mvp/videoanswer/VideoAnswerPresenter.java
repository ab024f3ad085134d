/*
 * Drives the answering side of a one-to-one video call. It waits for the caller's conversation and
 * the current user, joins the RTC channel on accept and starts billing or liveness polling once
 * the peer joins. It ends the call on timeout, rejection, peer messages or billing failure.
 * start() and onStart() both lead to tryStartCall, which proceeds only once both have run and the
 * user is loaded. One Handler carries the timers: connect timeout, per-minute continue, check
 * poll, retries, screenshots and the delayed channel leave. Many async callbacks check isFinished
 * before touching the view, and endedRoomId keeps endVideoCall from reporting the same room twice
 * in a row.
 */
package com.renmeto.videochat.app.mvp.videoanswer;

import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.BackendStoreParamsBean;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldMatchMessage;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.PayInfo;
import com.renmeto.videochat.app.data.PurchaseResult;
import com.renmeto.videochat.app.data.backpack.PcCouponTicket;
import com.renmeto.videochat.app.data.ban.ReqGetUploadScreenshotData;
import com.renmeto.videochat.app.data.ban.RespGetUploadScreenshotData;
import com.renmeto.videochat.app.data.comm.CommList;
import com.renmeto.videochat.app.data.report.ReportReason;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.request.BeginRequest;
import com.renmeto.videochat.app.data.request.BeginVideoCallRequest;
import com.renmeto.videochat.app.data.request.CheckUserVideoCallRequest;
import com.renmeto.videochat.app.data.request.ContinuePrivateCallRequest;
import com.renmeto.videochat.app.data.request.EndVideoCallRequest;
import com.renmeto.videochat.app.data.response.BaseResponse;
import com.renmeto.videochat.app.data.response.ContinuePrivateCallResponse;
import com.renmeto.videochat.app.data.response.EndVideoChatResponse;
import com.renmeto.videochat.app.data.response.GetProfilePicturesResponse;
import com.renmeto.videochat.app.data.response.GetStoreItemResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.helper.AgoraEngineWorkerHelper;
import com.renmeto.videochat.app.helper.AppInfoManager;
import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.helper.BanManager;
import com.renmeto.videochat.app.helper.CommandMessageSender;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.IMMessageManager;
import com.renmeto.videochat.app.helper.IncomingCallManager;
import com.renmeto.videochat.app.helper.RemoteConfigHelper;
import com.renmeto.videochat.app.helper.billing.StoreProductRepository;
import com.renmeto.videochat.app.modules.lottery.LotteryHelper;
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity;
import com.renmeto.videochat.app.mvp.sendGift.BaseSendGiftPresenter;
import com.renmeto.videochat.app.mvp.sendGift.GiftManager;
import com.renmeto.videochat.app.mvp.store.StoreTip;
import com.renmeto.videochat.app.mvp.videocall.VideoCallBalanceMonitor;
import com.renmeto.videochat.app.service.AppFirebaseMessagingService;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.AppsFlyerTracker;
import com.renmeto.videochat.app.util.CollectionUtils;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.RateUsHelperKt;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.StringUtils;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.util.ToggleGate;
import com.renmeto.videochat.app.widget.dialog.halfstore.StoreProductCache;
import com.core.faceu.util.FilterManager;
import com.core.im.helper.ConversationHelper;
import com.core.im.helper.ConversationMessageHelper;
import com.core.im.source.entities.Conversation;
import com.core.im.source.entities.OldConversationMessage;

import callback.FetchCallback;
import callback.ResultCallback;
import callback.UserCallbacks;

import filter.FilterChangeEvent;
import filter.FilterGroup;
import filter.FilterItem;

import event.AutoEndRoomEvent;
import app.config.BlockUserEvent;
import event.CallEndEvent;
import app.config.OldUserEvent;
import app.config.PurchaseSuccessEvent;

import app.analytics.EventTracker;

import app.filter.data.FilterItemToService;

import app.im.command.MessageDispatcher.MessageListenerAdapter;
import app.im.command.MessageDispatcher.MessageListener;

import com.google.gson.Gson;

import app.backpack.ticket.BackpackTicketManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoAnswerPresenter implements VideoAnswerView {

    /**
     * Package-visible so TranslationResultCallback can log through it.
     */
    static final Logger LOG = LoggerFactory.getLogger(VideoAnswerPresenter.class);
    /**
     * view, activity, user, conversation and roomId are package-private because the callback
     * classes in this package read them directly. view is set to null in onDestroy, and isFinished
     * relies on that.
     */
    VideoAnswerView2 view;
    BaseAgoraActivity activity;
    OldUser user;
    CombinedConversationWrapper conversation;
    private Handler handler;
    private RtcEventHandler eventHandler;
    private MatchMessageListener stateListener;
    private String channelName;
    String roomId;
    /**
     * When true, tryStartCall accepts the call itself instead of waiting for the user to do so.
     */
    private boolean autoStart;

    /**
     * started is set by start(), and userLoaded by the user callback in onStart. flowStarted makes
     * tryStartCall run its body at most once.
     */
    private boolean started = false;
    private boolean userLoaded = false;
    private boolean flowStarted = false;
    private boolean ready = true;
    /**
     * Set when the peer joins the channel and cleared by close(). stop() uses it to choose between
     * finishCall and rejectCall, and onStart and onStop use it to choose between sending notices
     * and the normal flow.
     */
    private boolean answered;
    private String source;
    /**
     * Set only on the first onUserJoined; zero means the peer never joined, and endVideoCall then
     * reports a zero duration.
     */
    private long startTime;
    private long endTime;
    private String callTag;
    // start connect time, in millis second
    private long waitStartTime;
    private long createdAt;
    private long peerUid;
    private int appId;
    /**
     * Keeps billing, polling, filters and screenshots from being scheduled again if onUserJoined
     * fires more than once.
     */
    private boolean firstAnswer = true;
    private AppConfigInformation config;
    private boolean recharged;
    /**
     * Set by the wait timeout and the billing failure paths. stopCallTask reads it to ask the view
     * for an automatic hang-up when the peer has the IsPcGirl flag.
     */
    private boolean pcTimedOut = false;

    /**
     * Consecutive failed continue requests, reset on any success. Failures one and two each
     * schedule a retry, and the third in a row ends the call.
     */
    private int continueRetryCount = 0;
    /**
     * Taken from the backpack in onCreate and may be null. When set, its id goes into continue
     * requests and event params, and its discount may lower the fee shown and stored.
     */
    private PcCouponTicket coupon = null;
    /**
     * endVideoCall returns early while this equals roomId. It is cleared after a failed request or
     * a hang-up by this side that the server accepted, which lets a later end report for the room
     * go out again.
     */
    private String endedRoomId = "";

    /**
     * Posted by tryStartCall with the remote-config connect time. It fires onConnectTimeout unless
     * onUserJoined or rejectCall removes it first.
     */
    private Runnable connectTimeoutTask = new Runnable() {
        @Override
        public void run() {
            onConnectTimeout();
        }
    };

    /**
     * Listens to IM messages on the call's conversation; it is added in onCreate and removed in
     * onDestroy. Every handler first filters with isCurrentMessage and skips messages loaded from
     * the start.
     */
    private MessageListener conversationMessageListener = new MessageListenerAdapter() {

        // A message counts only if a user is loaded, it came from the peer rather than this user,
        // it was pushed rather than pulled, it belongs to this conversation and it was created
        // after createdAt. This keeps older messages replayed when the screen opens from acting on
        // the new call.
        private boolean isCurrentMessage(OldConversationMessage msg) {
            return user != null
                    && user.getUid() != msg.getSenderUid()
                    && !msg.isPull()
                    && msg.getConvId().equals(conversation.getConversation().getConvId())
                    && msg.getCreateAt() - createdAt > 0;
        }

        @Override
        public void onType7(OldConversationMessage msg, CombinedConversationWrapper conversation) {
            // This handler also checks isFinished before acting. It removes the connect timeout,
            // shows the cancel, reports the end with IEndCall false and closes.
            if (!isCurrentMessage(msg) || isFinished() || msg.isLoadFromStart()) {
                return;
            }
            handler.removeCallbacks(connectTimeoutTask);
            view.onCancelled();
            endVideoCall(false);
            close();
        }

        @Override
        public void onType9(OldConversationMessage msg, CombinedConversationWrapper conversation) {
            if (!isCurrentMessage(msg) || msg.isLoadFromStart()) {
                return;
            }
            // Handled the same way as the local connect timeout.
            onConnectTimeout();
        }

        @Override
        public void onType6(OldConversationMessage msg, CombinedConversationWrapper conversation) {
            if (!isCurrentMessage(msg) || msg.isLoadFromStart()) {
                return;
            }
            // Ends the call with byMe false and passes the message body on to finishCall.
            finishCall(false, msg.getBody(), false);
        }

        @Override
        public void onType8(OldConversationMessage msg, CombinedConversationWrapper conversation) {
            if (!isCurrentMessage(msg) || msg.isLoadFromStart()) {
                return;
            }
            // rejectCall(false) skips the reject system message and the reject events, which are
            // sent only for a reject made on this side.
            rejectCall(false);
        }

        @Override
        public void onType1(OldConversationMessage msg, CombinedConversationWrapper conversation) {
            if (user == null || !isCurrentMessage(msg) || msg.isLoadFromStart()) {
                return;
            }
            // The text may go through translation before display; showTranslatedMessage decides.
            showTranslatedMessage(conversation, msg.getBody());
        }

    };

    /**
     * Set by acceptCall. onConnectTimeout logs its timeout event only when this is true, so a call
     * that was never accepted is not counted as a connect timeout.
     */
    private boolean connecting;
    /**
     * Posted one second after close() to leave the RTC channel and stop the camera. onDestroy
     * removes it, and the isFinished check skips it if the screen has gone before it runs.
     */
    private Runnable stopCallTask = new Runnable() {
        @Override
        public void run() {
            if (isFinished()) {
                return;
            }

            stopVideoCall();
            view.onCameraStop();
            // pc time out
            if (conversation != null && conversation.getConversation().getUser().getIsPcGirl() && pcTimedOut) {
                view.onAutoHangupRequested();
            }
        }
    };

    @Override
    public void rejectIncomingCall(CombinedConversationWrapper conversation) {
        // Sends the reject tip into the conversation passed in, which can differ from this call's.
        // The event params still describe this presenter's call, because getEventParams reads the
        // field, not the parameter; from is set to bar.
        if (conversation == null) return;
        // send text message
        ConversationMessageHelper.sendSystemMessage(conversation, ResourceUtils.getString(R.string.reject_tips),
                new ResultCallback.UserSaveCallback<>());

        AppConfigHelper.getInstance().logEventWithMap("VIDEO_CHAT_REJECT", getEventParams("bar"));
        DwhTracker.getInstance().trackEventWithMap("VIDEO_CHAT_REJECT", getEventParams("bar"));
    }

    /**
     * Handles an incoming-call push during this call. It returns true at once, then fetches the
     * conversation asynchronously and, if the screen is still live, binds conversationListener to
     * it and shows it through onConversationSelected.
     */
    private AppFirebaseMessagingService.NotificationListener pushListener
            = new AppFirebaseMessagingService.NotificationListener() {
        @Override
        public boolean onNotification(long convId, String roomId,
                                      String channelName, String sessionKey, String type) {
            ConversationHelper.getInstance().getConversation(convId,
                    new FetchCallback.SimpleFetchCallback<CombinedConversationWrapper>() {
                        @Override
                        public void onFetched(CombinedConversationWrapper data) {
                            if (isFinished()) {
                                return;
                            }
                            conversationListener.setData(data, channelName, sessionKey);
                            // Kept so that onDestroy can remove the listener added on the next
                            // line.
                            barConversation = data;
                            ConversationMessageHelper.getInstance().addListener(data, conversationListener);
                            view.onConversationSelected(data, channelName, sessionKey, type);
                        }

                    });
            return true;
        }
    };

    private VideoAnswerMessageListener conversationListener;
    private CombinedConversationWrapper barConversation;

    /**
     * Built at field init with this presenter as host. onGiftSent records sent gift ids for the
     * end report and logs spend events to three trackers, and openStore forwards the store request
     * to the view.
     */
    BaseSendGiftPresenter giftSender = BaseSendGiftPresenter.create(new BaseSendGiftPresenter.SendGiftHost() {

        @Override
        public void onGiftSent(AppConfigInformation.Gift gift, boolean dialogShown) {
            // giftCount goes up before the finished check, so gifts sent after the call has ended
            // are counted too.
            giftCount++;
            if (isFinished() || user == null || conversation == null) {
                return;
            }
            if (gift != null) {
                // Ids collected here are sent in the end-call request as the gifts sent during the
                // call.
                giftIds.add(gift.getId());
            }
            view.onGiftReceived(gift, dialogShown, user, conversation);
            AppConfigHelper.getInstance().logEventWithTwoParams("SPEND_GEMS", "reason",
                    "gift", "amount", String.valueOf(gift.getPrice()));
            DwhTracker.getInstance().trackEventWith2Params("SPEND_GEMS", "reason",
                    "gift", "amount", String.valueOf(gift.getPrice()));
            AppsFlyerTracker.getInstance().logEventWithParams("SPEND_GEMS", "reason",
                    "gift", "amount", String.valueOf(gift.getPrice()));
        }

        @Override
        public void openStore(StoreTip tip, AppConstants.StoreChannel channel, AppConfigInformation.Gift gift) {
            if (isFinished()) {
                return;
            }
            view.onGiftSelected(tip, channel, gift);
        }

    }, false, "video_call", null, "pc");

    /**
     * Copied from the peer in init and again after each successful continue request. It may be
     * replaced with the coupon's discounted price, and it is the fee the balance monitor is
     * configured with.
     */
    int privateCallFee = 0;
    boolean privateCallFeeEnabled = false;
    /**
     * sendContinuePrivateCall posts this again each minute, so billing keeps running until close()
     * removes it.
     */
    private Runnable continueCallTask = new Runnable() {
        @Override
        public void run() {
            sendContinuePrivateCall();
        }
    };

    /**
     * Marks a billing timeout and ends the call. A successful continue, or a recharge that covers
     * the fee, removes it.
     */
    private Runnable waitTimeoutTask = new Runnable() {
        @Override
        public void run() {
            pcTimedOut = true;
            finishCall(true, "", true);
        }
    };


    /**
     * Tells the server the call has begun, with the peer's union id, uid and the room id. The
     * reply is only passed to the analytics tracker and flushed, and a failure is logged.
     */
    private void sendBeginVideoCall() {
        if (user == null && conversation != null) {
            return;
        }
        BeginVideoCallRequest beginRequest = new BeginVideoCallRequest(conversation.getConversation().getUser().getUnionId()
                , conversation.getConversation().getUser().getUid(), roomId);
        beginRequest.setToken(user.getToken());

        Callback<HttpResponse<BaseResponse>> callback = new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                AnalyticsTracker2.trackResponse(response);
                AnalyticsTracker2.flush();
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                LOG.error("beginVideoCall e: " + t.getMessage());
            }
        };
        ApiClient2.getApiService().beginVideoCall(beginRequest).enqueue(callback);
    }

    /**
     * This count is not reset when a check succeeds, so failures are counted over the whole call.
     * The third failed check in a call ends it.
     */
    private int checkRetryCount = 0;
    private final Runnable checkCallTask = this::checkUserVideoCall;

    /**
     * Each retry runs after 3 s. Counts 0 and 1 each allow one more try, and at 2 the call is
     * finished as if this side hung up.
     */
    private void retryCheckUserVideoCall() {
        if (handler == null) {
            return;
        }
        if (checkRetryCount >= 2) {
            finishCall(true, "", true);
            return;
        }
        checkRetryCount += 1;
        handler.postDelayed(() -> checkUserVideoCall(), DateUtils.SECOND_IN_MILLIS * 3);

    }

    /**
     * Liveness poll for peers without the IsPcGirl flag. It sends the seconds elapsed since
     * startTime and the peer uid, then posts itself again 60 s later. That post happens right
     * after the request is enqueued, so a failed check can run a 3 s retry alongside the next
     * regular poll.
     */
    private void checkUserVideoCall() {
        if (isFinished() || conversation == null || user == null || config == null || handler == null) {
            return;
        }
        CheckUserVideoCallRequest continueRequest = new CheckUserVideoCallRequest();
        continueRequest.setToken(user.getToken());
        // Duration is sent in whole seconds by integer division: 125,400 ms elapsed sends 125.
        continueRequest.setDuration((TimeUtils.getNowMillis() - startTime) / 1000);
        continueRequest.setTargetUid(conversation.getConversation().getUser().getUid());
        continueRequest.setRoomId(roomId);

        ApiClient2.getApiService().checkUserVideoCall(continueRequest).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                // A successful reply needs nothing more, since the next poll has already been
                // posted below.
                if (ResponseUtils.isSuccessful(response)) {
                    return;

                }
                retryCheckUserVideoCall();
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable throwable) {
                retryCheckUserVideoCall();
            }
        });

        handler.removeCallbacks(checkCallTask);
        handler.postDelayed(checkCallTask, DateUtils.SECOND_IN_MILLIS * 60);
    }

    /**
     * Billing step for pc calls. It sends the elapsed seconds, peer uid, room id and, where it
     * applies, the coupon id, then posts itself again a minute later whatever the reply.
     */
    private void sendContinuePrivateCall() {
        if (isFinished() || conversation == null || user == null || config == null || handler == null) {
            return;
        }
        ContinuePrivateCallRequest continueRequest = new ContinuePrivateCallRequest();
        continueRequest.setToken(user.getToken());
        continueRequest.setRoomId(roomId);
        continueRequest.setDuration((TimeUtils.getNowMillis() - startTime) / 1000);
        continueRequest.setTargetUid(conversation.getConversation().getUser().getUid());
        continueRequest.setSource("tp_request");
        // The coupon goes into the request only when the peer's IsPrivateCallFee flag is off. If
        // the coupon is valid for remainingDuration, the view's required coins are set to the
        // discounted price first.
        if (!conversation.getConversation().getUser().getIsPrivateCallFee() && coupon != null) {
            continueRequest.setCouponId(coupon.getId());
            if (!isFinished() && coupon.isValidDuration(remainingDuration)) {
                view.onRequiredCoinsChanged(coupon.getDiscountPrice(conversation.getConversation().getUser().getPrivateCallFee(),
                        conversation.getConversation().getUser().getIsPrivateCallFee()));
            }
        }

        requestContinuePrivateCall(continueRequest);
        // Removing before posting keeps a single pending step, even when this call came from a 3 s
        // retry.
        handler.removeCallbacks(continueCallTask);
        handler.postDelayed(continueCallTask, DateUtils.MINUTE_IN_MILLIS);
    }

    private void retryContinuePrivateCall() {
        if (handler == null) {
            return;
        }
        // The call ends on the third consecutive failure: pcTimedOut is set so stopCallTask can
        // ask for the automatic hang-up.
        if (continueRetryCount >= 2) {
            pcTimedOut = true;
            finishCall(true, "", true);
            return;
        }
        continueRetryCount += 1;
        handler.postDelayed(() -> sendContinuePrivateCall(), DateUtils.SECOND_IN_MILLIS * 3);

    }

    /**
     * Sends one continue request to the user or the pc endpoint, as chosen by
     * shouldUseUserPrivateCall. On success it stores the new coin balance and refreshes the fee.
     */
    private void requestContinuePrivateCall(ContinuePrivateCallRequest continueRequest) {
        LOG.debug("pc -  : request = {}", continueRequest);
        Callback<HttpResponse<ContinuePrivateCallResponse>> continueCallback = new Callback<HttpResponse<ContinuePrivateCallResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<ContinuePrivateCallResponse>> call, Response<HttpResponse<ContinuePrivateCallResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    // Any success resets the retry streak, even when the presenter is already gone
                    // and the result is only logged as a failed spend with reason return.
                    continueRetryCount = 0;
                    if (user == null || conversation == null || config == null || handler == null || isFinished()) {
                        AppConfigHelper.getInstance().logEventWithParam("SPEND_GEMS_FAIL", "failure_reason", "return");
                        DwhTracker.getInstance().trackEventWithParam("SPEND_GEMS_FAIL", "failure_reason", "return");
                        return;
                    }
                    // The balance from the server replaces the local one and is saved through
                    // CurrentUserHelper.
                    int money = response.body().getData().getMoney();
                    user.setMoney(money);
                    CurrentUserHelper.getInstance().set(user, new ResultCallback.UserSaveCallback());
                    // A paid minute cancels a pending wait timeout.
                    handler.removeCallbacks(waitTimeoutTask);
                    // The fee is read again from the peer each time, so the spend events below log
                    // the full amount. Only after that is the coupon discount applied to the
                    // stored fee.
                    privateCallFee = conversation.getConversation().getUser().getPrivateCallFee();
                    privateCallFeeEnabled = conversation.getConversation().getUser().getIsPrivateCallFee();
                    String moneyStr = String.valueOf(privateCallFee);

                    AppConfigHelper.getInstance().logEventWithTwoParams("SPEND_GEMS", "reason",
                            "pc", "amount", moneyStr);
                    DwhTracker.getInstance().trackEventWith2Params("SPEND_GEMS", "reason",
                            "pc", "amount", moneyStr);
                    AppsFlyerTracker.getInstance().logEventWithParams("SPEND_GEMS", "reason",
                            "pc", "amount", moneyStr);
                    if (coupon != null && coupon.isValidDuration(remainingDuration)) {
                        privateCallFee = coupon.getDiscountPrice(privateCallFee, privateCallFeeEnabled);
                    }
                } else if (ResponseUtils.shouldStopCall(response)) {
                    pcTimedOut = true;
                    finishCall(true, "", true);
                } else {
                    // retry
                    retryContinuePrivateCall();
                }
                // Every non-success, whether it stopped the call or will retry, also logs a spend
                // failure. The reason is the HTTP code, or not response when there was none.
                if (!ResponseUtils.isSuccessful(response)) {
                    if (ResponseUtils.hasResponse(response)) {
                        AppConfigHelper.getInstance().logEventWithParam("SPEND_GEMS_FAIL", "failure_reason", String.valueOf(response.code()));
                        DwhTracker.getInstance().trackEventWithParam("SPEND_GEMS_FAIL", "failure_reason", String.valueOf(response.code()));
                    } else {
                        AppConfigHelper.getInstance().logEventWithParam("SPEND_GEMS_FAIL", "failure_reason", "not response");
                        DwhTracker.getInstance().trackEventWithParam("SPEND_GEMS_FAIL", "failure_reason", "not response");
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<ContinuePrivateCallResponse>> call, Throwable throwable) {
                // retry
                retryContinuePrivateCall();
                AppConfigHelper.getInstance().logEventWithParam("SPEND_GEMS_FAIL", "failure_reason", throwable.getMessage());
                DwhTracker.getInstance().trackEventWithParam("SPEND_GEMS_FAIL", "failure_reason", throwable.getMessage());

            }
        };
        if (shouldUseUserPrivateCall()) {
            ApiClient2.getApiService().continueUserPrivateCall(continueRequest).enqueue(continueCallback);
        } else {
            ApiClient2.getApiService().continuePrivateCall(continueRequest).enqueue(continueCallback);
        }
    }


    /**
     * Reports the end of the call at most once per room while endedRoomId holds it. The report
     * carries whether the peer connected, the seconds since startTime (zero if the peer never
     * joined), the gifts sent and whether the user recharged. With IEndCall true, and a reply
     * whose getNeedSendMsg is false, this method itself sets the conversation to NORMAL and sends
     * the finish message.
     */
    private void endVideoCall(boolean IEndCall) {
        if (user == null || conversation == null || endedRoomId.equals(roomId)) {
            return;
        }
        LOG.debug("onReportResult endVideoCall ======>goApi");

        final EndVideoCallRequest request = new EndVideoCallRequest();
        request.setToken(user.getToken());
        request.setTargetUid(conversation.getRelationUser().getUid());
        request.setConnect(answered);
        request.setRoomId(roomId);
        request.setDuration(startTime != 0 ? (TimeUtils.getNowMillis() - startTime) / 1000 : 0);
        // Set before the request goes out, so repeat calls while it is in flight are dropped.
        endedRoomId = roomId;
        if (!giftIds.isEmpty()) {
            request.setGiftSend(giftIds);
        }
        request.setRecharge(recharged);

        Callback<HttpResponse<EndVideoChatResponse>> callback = new Callback<HttpResponse<EndVideoChatResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<EndVideoChatResponse>> call, Response<HttpResponse<EndVideoChatResponse>> response) {
                AnalyticsTracker2.trackResponse(response);
                AnalyticsTracker2.flush();
                if (IEndCall && ResponseUtils.isSuccessful(response) && !response.body().getData().getNeedSendMsg()) {
                    // The duration is endTime minus startTime in milliseconds, captured before the
                    // async conversation save.
                    long duration = endTime - startTime;
                    if (conversation != null && conversation.getConversation() != null) {
                        conversation.getConversation().setConversationType("NORMAL");
                        ConversationHelper.getInstance().setConversation(conversation.getConversation(),
                                new ResultCallback.UserSaveCallback<CombinedConversationWrapper>() {
                                    @Override
                                    public void onFinished(CombinedConversationWrapper data) {
                                        String durationStr = TimeUtils.formatDurationCapped(duration);
                                        String message = ResourceUtils.getString(R.string.video_call_message_prefix_complete) + " " + durationStr;

                                        ConversationMessageHelper.sendVideoChatFinishMessage(conversation, message, duration, 6,
                                                new ResultCallback.UserSaveCallback<>());
                                    }
                                });
                    }
                    // Clearing endedRoomId here lets the same room be reported again.
                    endedRoomId = "";
                }
                // CallEndEvent is posted only for calls where the peer connected, after both
                // success and failure.
                if (request.isConnect()) {
                    EventBus.getDefault().post(new CallEndEvent());
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<EndVideoChatResponse>> call, Throwable t) {
                LOG.error("endVideoCall e: " + t.getMessage());
                endedRoomId = "";
                if (request.isConnect()) {
                    EventBus.getDefault().post(new CallEndEvent());
                }
            }
        };

        // Peers without the IsPcGirl flag are reported through the user end endpoint.
        if (!isPcGirl()) {
            ApiClient2.getApiService().endUserVideoChat(request).enqueue(callback);
        } else {
            ApiClient2.getApiService().endVideoChat(request).enqueue(callback);
        }


    }

    /**
     * Both helpers build params without a duration. The empty from in the default one falls back
     * to source inside buildEventParams.
     */
    private Map<String, String> getDefaultEventParams() {
        return buildEventParams(false, "");
    }

    private Map<String, String> getEventParams(String from) {
        return buildEventParams(false, from);
    }

    /**
     * Builds the analytics map shared by the connect, reject, cancel and timeout events. Peer
     * fields are added when the conversation and its user exist. The user_call, free_trial and
     * is_free flags are set to false in every case, and coupon_id is added whenever a coupon is
     * held.
     */
    private Map<String, String> buildEventParams(boolean containDuration, String from) {
        Map<String, String> params = new HashMap<>();
        if (conversation != null) {
            if (conversation.getConversation() != null) {
                CombinedConversationWrapper wrapper = conversation;
                params.put("favorite", wrapper.getConversation().isStick() + "");
                if (wrapper.getConversation().getUser() != null) {
                    params.put("receiver_country", wrapper.getConversation().getUser().getCountry());
                    params.put("receiver_id", String.valueOf(wrapper.getConversation().getUser().getUid()));
                    params.put("receiver_pcg", wrapper.getConversation().getUser().getIsPcGirl() ? "true" : "false");
                    params.put("receiver_app", wrapper.getConversation().getUser().getAppName());
                    params.put("receiver_app_version", wrapper.getConversation().getUser().getAppVersion());
                    params.put("receiver_gender", wrapper.getConversation().getUser().getGender());
                    params.put("pcg_pc", String.valueOf(wrapper.getConversation().getUser().getTalentPc()));
                    params.put("receiver_etp", String.valueOf(wrapper.getConversation().getUser().getTalentEtp()));
                    int newTalent = wrapper.getConversation().getUser().getNewTalent();
                    // new_pcg maps -1 to unknown, 1 to true and any other value to false.
                    params.put("new_pcg", -1 == newTalent ? "unknown" : newTalent == 1 ? "true" : "false");
                    params.put("convo_id", wrapper.getConversation().getConvId());
                    params.put("online_status", String.valueOf(wrapper.isOnline()));
                    params.put("with_agency_type", wrapper.getConversation().getUser().getPcGirlAgencyTypeToString());
                }
            }
            if (roomId != null) {
                params.put("room_id", roomId);
            }
            // An empty or null from falls back to the source given to setSource, while the source
            // key itself is fixed to talent_call.
            String realFrom = TextUtils.isEmpty(from) ? source : from;
            params.put("source", "talent_call");
            params.put("from", realFrom);

            String deviceOS = conversation.getConversation().getUser().getDeviceType();
            String appVersion = conversation.getConversation().getUser().getAppVersion();
            String manageAppId = String.valueOf(conversation.getConversation().getUser().getManageAppId());
            params.put("receiver_os", deviceOS);
            params.put("receiver_ver", appVersion);
            params.put("with_dwh_app_id", manageAppId);

            if (coupon != null) {
                params.put("is_used_coupon", "true");
                params.put("task_id", String.valueOf(coupon.getSendTaskId()));
                params.put("prop_id", String.valueOf(coupon.getId()));
            } else {
                params.put("is_used_coupon", "false");
            }
            LOG.debug("receiver_os = " + deviceOS + ", receiver_ver = " + appVersion);
        }
        // The wait duration is in seconds as a double, measured from onCreate: 2,500 ms gives 2.5.
        if (containDuration && waitStartTime != 0) {
            double callDuration = (TimeUtils.getNowMillis() - waitStartTime) / 1000.0d;
            params.put("duration", String.valueOf(callDuration));
            LOG.debug("waiting duration    " + callDuration);
        }

        params.put("user_call", "false");
        params.put("free_trial", "false");
        params.put("is_free", "false");
        if (coupon != null) {
            params.put("coupon_id", String.valueOf(coupon.getId()));
        }
        return params;
    }

    /**
     * Hides the bottom bar for a second incoming call and stops listening to that conversation's
     * messages.
     */
    @Override
    public void dismissIncomingCall(CombinedConversationWrapper conversation, String callName, String session) {
        if (isFinished()) {
            return;
        }

        view.dismissBottomBar();
        ConversationMessageHelper.getInstance().removeListener(conversation, conversationListener);
    }

    private List<Integer> giftIds = new ArrayList<>();
    private boolean sendGiftRequested = false;
    private int giftCount = 0;
    /**
     * Set by the view through setRemainingDuration. It is used to check coupon validity and, in
     * checkShowRating, against the rating popup threshold.
     */
    private long remainingDuration = 0;
    /**
     * The time-limited store product loaded in onCreate. While it is null, the gem-out and
     * one-click prompts are skipped and purchaseDefaultItem buys nothing.
     */
    private GetStoreItemResponse storeItem = null;


    /**
     * Asks the server for a jpeg upload request and keeps it in screenshotUpload. A failure leaves
     * that field null.
     */
    private void requestScreenshotUpload() {
        if (user == null) {
            return;
        }
        ReqGetUploadScreenshotData data = new ReqGetUploadScreenshotData();
        data.setToken(user.getToken());
        data.setExtension("jpeg");
        Callback<HttpResponse<RespGetUploadScreenshotData>> call = new Callback<HttpResponse<RespGetUploadScreenshotData>>() {
            @Override
            public void onResponse(Call<HttpResponse<RespGetUploadScreenshotData>> call, Response<HttpResponse<RespGetUploadScreenshotData>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    RespGetUploadScreenshotData data = response.body().getData();
                    screenshotUpload = data.getUploadRequest();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<RespGetUploadScreenshotData>> call, Throwable t) {
                // do nothing
            }
        };
        ApiClient2.getApiService().getUploadScreenshotData(data).enqueue(call);
    }

    private GetProfilePicturesResponse.UploadRequest screenshotUpload = null;

    /**
     * Must follow init, because the message listener is added for the conversation that init
     * stores. The Handler created here binds to the calling thread's Looper, so the posted tasks
     * run on that thread.
     */
    @Override
    public void onCreate() {
        ToggleGate.INSTANCE.enable();
        coupon = BackpackTicketManager.INSTANCE.getPcCoupon();
        handler = new Handler();
        eventHandler = new RtcEventHandler(this);
        stateListener = new MatchMessageListener(this);
        ConversationMessageHelper.getInstance().addListener(conversation, conversationMessageListener);
        IncomingCallManager.addPushHandler(pushListener);

        conversationListener = new VideoAnswerMessageListener(this);

        // Both stamps share the same moment. waitStartTime measures the wait duration, and
        // createdAt filters out older IM messages.
        waitStartTime = TimeUtils.getNowMillis();
        createdAt = TimeUtils.getNowMillis();
        loadStoreItem();
        // This user load feeds only the report reasons and the screenshot upload. It does not set
        // userLoaded; only onStart does that.
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser user) {
                VideoAnswerPresenter.this.user = user;
                loadReportReasons();
                requestScreenshotUpload();
            }
        });
    }


    /**
     * Stores the call parameters and marks the device as in a pc call. The peer's fee, uid and app
     * id are cached so the getters can still answer when the conversation lacks a relation user.
     */
    @Override
    public void init(CombinedConversationWrapper conversation, String channel, String roomId, boolean autoStart,
                     String callTag, VideoAnswerView2 view, BaseAgoraActivity activity) {
        IncomingCallManager.getInstance().setCurrentInPc(true, "VideoAnswer");
        this.conversation = conversation;
        this.channelName = channel;
        this.roomId = roomId;
        this.autoStart = autoStart;
        this.callTag = callTag;
        this.view = view;
        this.activity = activity;
        if (EventTracker.hasConversationUser(conversation)) {
            privateCallFee = this.conversation.getConversation().getUser().getPrivateCallFee();
            privateCallFeeEnabled = this.conversation.getConversation().getUser().getIsPrivateCallFee();
            peerUid = this.conversation.getConversation().getUser().getUid();
            appId = this.conversation.getConversation().getUser().getAppId();
        }
    }

    private void loadStoreItem() {
        StoreProductRepository.getInstance().getTimeLimitProduct(new FetchCallback<GetStoreItemResponse>() {
            @Override
            public void onFetched(GetStoreItemResponse data) {
                storeItem = data;
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    private void loadReportReasons() {
        if (user == null) {
            return;
        }

        Callback<HttpResponse<CommList<ReportReason>>> callback = new Callback<HttpResponse<CommList<ReportReason>>>() {
            @Override
            public void onResponse(Call<HttpResponse<CommList<ReportReason>>> call, Response<HttpResponse<CommList<ReportReason>>> response) {

                if (isFinished()) {
                    return;
                }

                // Empty or missing lists are not passed to the view.
                if (ResponseUtils.isSuccessWithData(response)) {
                    List<ReportReason> reportReasons = response.body().getData().getList();
                    if (reportReasons != null && reportReasons.size() > 0) {
                        view.onReportReasons(reportReasons);
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<CommList<ReportReason>>> call, Throwable t) {
                // do nothing
            }
        };

        BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());
        ApiClient2.getApiService().reportReason(request).enqueue(callback);
    }

    @Override
    public void onPause() {
    }

    /**
     * True once the activity is destroyed or onDestroy has cleared view.
     */
    final boolean isFinished() {
        return ActivityNavigator.isDestroyed(activity) || view == null;
    }

    @Override
    public void onResume() {
    }

    /**
     * A failed filter load passes null groups and shows nothing, while null selected filters still
     * open the dialog.
     */
    private void applyFilters(List<FilterGroup> filterGroups, List<FilterItemToService> selectedFilters) {
        if (filterGroups == null || isFinished() || user == null) {
            return;
        }
        view.showBeautyDialog(filterGroups, user, selectedFilters);
    }

    /**
     * Runs once both start() and the user load in onStart have happened, whichever comes last. If
     * the user arrives before start(), the call from start() is the one that proceeds. It posts
     * the connect timeout, binds the gift sender to the room and, with autoStart, accepts straight
     * away.
     */
    private void tryStartCall() {
        if (!userLoaded || !started || flowStarted || isFinished()) {
            return;
        }

        flowStarted = true;
        view.onWaiting(user, conversation);
        long timeout = RemoteConfigHelper.getInstance().getAgoraMaxConnectTime();
        handler.postDelayed(connectTimeoutTask, timeout);

        giftSender.onConversationBound(user, conversation, roomId);

        if (autoStart) {
            acceptCall();
        }

    }

    /**
     * Used both for the local timeout and for a peer's type 9 message. It ends the call as
     * unanswered, and the timeout event is logged only after acceptCall has run.
     */
    private void onConnectTimeout() {
        if (isFinished()) {
            return;
        }
        handler.removeCallbacks(connectTimeoutTask);
        connectTimeoutTask = null;
        view.onNoAnswer();
        endVideoCall(false);
        close();
        if (connecting) {
            AppConfigHelper.getInstance().logEventWithMap("VIDEO_CHAT_CONNECT_TIME_OUT", getDefaultEventParams());
            DwhTracker.getInstance().trackEventWithMap("VIDEO_CHAT_CONNECT_TIME_OUT", getDefaultEventParams());
        }
    }

    @Override
    public void startAudioMixing(String path) {
        AgoraEngineWorkerHelper.getInstance().startAudioMixing(path);
    }

    @Override
    public void stopAudioMixing() {
        AgoraEngineWorkerHelper.getInstance().stopAudioMixing();
    }


    /**
     * Each start re-registers for EventBus. Returning to an answered call first sends an end
     * notice for the room. The user and app config load again on each start until the user
     * callback has set userLoaded.
     */
    @Override
    public void onStart() {
        if (answered) {
            CommandMessageSender.sendEndNotice(conversation, roomId);
        }
        if (userLoaded) {
            // Once the user is loaded, a later start only re-registers EventBus; the call flow is
            // not restarted.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            return;
        }


        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser u) {
                if (isFinished()) {
                    return;
                }
                userLoaded = true;
                user = u;

                // If the call was answered before the user arrived, only the notice is sent.
                // Otherwise the waiting UI is shown and the flow may start.
                if (answered) {
                    CommandMessageSender.sendEndNotice(conversation, roomId);
                } else {
                    view.onConversationConnected(u, conversation);
                    tryStartCall();
                }

                // Connected info is shown in both branches.
                view.showConnectedInfo(u);
            }

            @Override
            public void onNeedLogin() {
                if (isFinished()) {
                    return;
                }
                view.onNeedLogin();
            }

            @Override
            public void onError() {
                LOG.warn("can not get current user");
            }
        });

        // While config is null, the check and continue requests, received and requested gifts, the
        // rating check and the recharge balance check all return early or skip their work.
        AppInformationHelper.getInstance().getAppConfigInformation(new FetchCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation data) {
                config = data;
            }

            @Override
            public void onError(String error) {
            }
        });

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public boolean isCurrentPeer(long uid) {
        // Returns true when the peer is unknown, so messages are accepted rather than dropped
        // before the conversation is set.
        if (conversation == null || conversation.getConversation() == null || conversation.getConversation().getUser() == null) {
            return true;
        }
        return conversation.getConversation().getUser().getUid() == uid;
    }

    private void showTranslatedMessage(CombinedConversationWrapper conversation, String text) {
        // Translation is tried only when the two users' translator languages differ and the remote
        // video translation mode is on. Otherwise the text is shown right away with no
        // translation.
        if (user != null && !user.getTranslatorLanguage().equals(conversation.getRelationUser().getTranslatorLanguage())
                && RemoteConfigHelper.getInstance().isTranslationVideoMode()) {
            AppInformationHelper.getInstance().getAppConfigInformation(new TranslatedMessageConfigCallback(this, text, conversation));
        } else {
            if (isFinished()) {
                return;
            }

            view.onChatMessage(conversation, text, null);
        }
    }

    @Override
    public void onStop() {
        // When an answered call goes to the background, a notice is sent to the peer and EventBus
        // delivery stops until onStart.
        if (answered && user != null) {
            CommandMessageSender.sendNotice(conversation, roomId);
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void checkBalanceAndAnswer(int requiredMoney, int type) {
        // check user money is enough
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser data) {
                // In pc, coins not enough can not answer
                if (isPcGirl() && ((type < 0 ? requiredMoney : type) > data.getMoney())) {
                    if (isFinished()) {
                        return;
                    }
                    view.onBalanceRequired(requiredMoney, false);
                    return;
                }
                acceptCall();
            }

        });
    }

    @Override
    public void loadFilterPanel() {
        if (user == null) {
            return;
        }

        // Loads all filter groups, then the user's saved choices. If the second step fails, the
        // panel still opens, with no selections.
        FilterManager.getInstance().loadFilters(new FetchCallback<List<FilterGroup>>() {
            @Override
            public void onFetched(List<FilterGroup> filters) {
                FilterManager.getInstance().fetchUserFilterConfig(new FetchCallback<List<FilterItemToService>>() {
                    @Override
                    public void onFetched(List<FilterItemToService> selectedFilters) {
                        applyFilters(filters, selectedFilters);
                    }

                    @Override
                    public void onError(String error) {
                        applyFilters(filters, null);
                    }
                });
            }

            @Override
            public void onError(String error) {
                applyFilters(null, null);
            }
        });
    }


    @Override
    public void acceptCall() {
        // Joins the RTC channel with the stored channel name and room id. The call counts as
        // answered only when onUserJoined fires later.
        if (isFinished() || user == null) {
            return;
        }
        connecting = true;
        AgoraEngineWorkerHelper.getInstance().setCurrentChannelUserCount(2);
        AgoraEngineWorkerHelper.getInstance().joinChannel(channelName, roomId);


        CommandMessageSender.sendWarning(conversation);
        view.onMatchFound(user);

        AppConfigHelper.getInstance().logEventWithMap("VIDEO_CHAT_CONNECT", getDefaultEventParams());
        DwhTracker.getInstance().trackEventWithMap("VIDEO_CHAT_CONNECT", getDefaultEventParams());
    }


    /**
     * Handles the peer joining. It cancels the connect timeout, fixes startTime and starts balance
     * monitoring. Pc peers begin billing at once with the first continue request. Other peers get
     * a liveness check after 15 s, which then repeats every 60 s.
     */
    @Override
    public void onUserJoined(View view, int signal) {
        if (isFinished()) {
            return;
        }

        if (conversation == null || user == null) {
            return;
        }

        answered = true;
        // Without this removal, the timeout would fire and end a call that did connect.
        handler.removeCallbacks(connectTimeoutTask);
        connectTimeoutTask = null;
        if (startTime == 0) {
            startTime = TimeUtils.getNowMillis();
        }
        this.view.onConnected(view, user, conversation.getRelationUser());
        observeUserBalance();

        // firstAnswer limits this block to one run per presenter, even if the peer joins again.
        if (conversation != null && firstAnswer) {
            if (conversation.getConversation().getUser().getIsPcGirl()) {
                sendBeginVideoCall();
                sendContinuePrivateCall();
                new BeginRequest(roomId, conversation.getRelationUser().getUid()).setToken(user.getToken());
            } else {
                handler.removeCallbacks(checkCallTask);
                handler.postDelayed(checkCallTask, DateUtils.SECOND_IN_MILLIS * 15);
            }
            firstAnswer = false;

            loadFaceFilters();
            scheduleGiftDemands();
        }
        if (EventTracker.hasConversationUser(conversation)) {
            interaction.InteractionTracker.INSTANCE.record(this.conversation.getConversation().getUser().getUid(), 3);
        }
    }

    /**
     * Splits the saved filters. Items that are not UI items are applied one by one, and UI items
     * are passed together, only if there are any.
     */
    public void loadFaceFilters() {
        FilterManager.getInstance().fetchSelectedFilters(new FilterManager.FilterCallback() {
            @Override
            public void onFiltersReady(List<FilterItem> selectedFilters) {
                if (isFinished()) {
                    return;
                }
                List<FilterItem> uilist = new ArrayList<FilterItem>();
                for (FilterItem filter : selectedFilters) {
                    if (filter.isUiItem())
                        uilist.add(filter);
                    else
                        view.onFilterSelected(filter);
                }
                if (!uilist.isEmpty()) {
                    view.onFilterListChanged(uilist);
                }
            }

        });
    }

    /**
     * Ends the call: it stamps endTime, reports the end, shows the formatted duration, clears the
     * cached store products and closes. It does nothing once the screen has finished.
     */
    public void finishCall(boolean byMe, String text, boolean isTpEndCall) {
        if (isFinished()) {
            return;
        }

        LOG.debug("finish byMe={} text={}", byMe, text);

        endTime = TimeUtils.getNowMillis();
        endVideoCall(byMe);

        view.onProgressFinished(TimeUtils.formatDurationCapped(endTime - startTime));

        StoreProductCache.Companion.getInstance().clear();

        close();
    }

    /**
     * Returns false when any link to the peer's user is missing.
     */
    public boolean isPcGirl() {
        if (conversation == null || conversation.getConversation() == null || conversation.getConversation().getUser() == null) {
            return false;
        }
        return conversation.getConversation().getUser().getIsPcGirl();
    }

    /**
     * Schedules screenshot tasks from the server's list of seconds, only for peers without the
     * IsPcGirl flag. A value of 0 runs after one second, and a positive value runs after that many
     * seconds. For example, [0, 30, -1] posts tasks at 1 s and 30 s and sets pendingCancel.
     */
    private void scheduleGiftDemands() {
        boolean isPcGirl = isPcGirl();
        List<Integer> seconds = AppInfoManager.getInstance().getRoomScreenshotSeconds();
        if (isPcGirl || CollectionUtils.isEmpty(seconds)) {
            return;
        }

        pendingCancel = false;
        for (Integer second : seconds) {
            // Null entries in the list are skipped.
            if (second == null) {
                continue;
            }
            ScreenshotTask screenshotTask = new ScreenshotTask(second,
                    roomId, conversation.getRelationUser().getUid(), view);
            if (second == 0) {
                handler.postDelayed(screenshotTask, DateUtils.SECOND_IN_MILLIS);
            } else if (second < 0) {
                // a negative second means a screenshot when the call closes
                pendingCancel = true;
            } else {
                handler.postDelayed(screenshotTask, second * 1000);
            }
        }
    }

    private boolean pendingCancel;

    /**
     * Tears down the live part of the call but keeps the listeners. It clears answered, takes the
     * deferred screenshot, stops billing and polling, resets the gift sender and schedules the
     * channel leave one second later.
     */
    @Override
    public void close() {
        closed = true;
        answered = false;

        // The -1 matches the negative entry that set pendingCancel. Clearing the flag afterwards
        // keeps a second close from repeating the screenshot.
        if (pendingCancel && conversation != null) {
            view.onScreenshotRequested(-1, roomId,
                    conversation.getRelationUser().getUid());
        }
        pendingCancel = false;

        if (handler != null) {
            handler.removeCallbacks(continueCallTask);
            // The leave waits one second; stopCallTask then checks isFinished, so it does nothing
            // if the screen is gone by then.
            handler.postDelayed(stopCallTask, DateUtils.SECOND_IN_MILLIS);
            handler.removeCallbacks(checkCallTask);
        }
        if (giftSender != null) {
            giftSender.reset();
        }

        CurrentUserHelper.getInstance().refresh();
    }

    /**
     * Set by close(). stop() returns early once it is true, so onDestroy after a closed call does
     * no more there.
     */
    private boolean closed = false;

    /**
     * Ends a call that never connected. With IEndCall true, the reject tip is sent and the reject
     * events are logged before the end report.
     */
    @Override
    public void rejectCall(boolean IEndCall) {
        if (isFinished()) {
            return;
        }

        if (handler != null) {
            handler.removeCallbacks(connectTimeoutTask);
        }
        connectTimeoutTask = null;
        view.onRejected();
        if (IEndCall) {
            if (conversation != null) {
                ConversationMessageHelper.sendSystemMessage(conversation, ResourceUtils.getString(R.string.reject_tips), new ResultCallback.UserSaveCallback<>());
            }
            AppConfigHelper.getInstance().logEventWithMap("VIDEO_CHAT_REJECT", getDefaultEventParams());
            DwhTracker.getInstance().trackEventWithMap("VIDEO_CHAT_REJECT", getDefaultEventParams());
        }
        // The end report and close run for rejects from either side. endedRoomId keeps a second
        // report for this room from going out.
        endVideoCall(IEndCall);
        close();
    }

    public void stopVideoCall() {
        LOG.debug("stopVideoCall");
        AgoraEngineWorkerHelper.getInstance().leaveChannel();
    }

    @Override
    public void sendTextMessage(String text) {
        if (user == null || conversation == null || conversation.getConversation() == null) {
            return;
        }

        // The NORMAL type is saved with a null callback, so the save is not awaited before the
        // message is sent.
        Conversation temp = conversation.getConversation();
        temp.setConversationType("NORMAL");
        ConversationHelper.getInstance().setConversation(temp, null);
        // The text is echoed through the view as the call intro before it is sent as a temporary
        // message.
        view.onCallIntro(user, text);
        ConversationMessageHelper.sendTempTextMessage(conversation, text, new ResultCallback.UserSaveCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage data) {

            }
        });
    }

    @Override
    public void purchaseStoreItem(GetStoreItemResponse item, AppConstants.StoreChannel channel, String source, boolean redeemPopup) {
        if (activity == null) {
            return;
        }

        startStorePurchase(item, channel, source, redeemPopup);
    }

    @Override
    public void purchaseDefaultItem(AppConstants.StoreChannel channel, String source) {
        if (activity == null) {
            return;
        }

        if (AppConstants.StoreChannel.coins_entrance == channel && storeItem != null) {
            channel = AppConstants.StoreChannel.coins_entrance_one_click;
        }
        startStorePurchase(storeItem, channel, source, false);
    }

    /**
     * Builds the pay info for the billing manager. recharge_reason is gift for gift_sent, recharge
     * for coins_balance and pc otherwise. The store type is one-click only for
     * one_click_purchase_icon. A null item buys nothing, and the purchase result is ignored here.
     */
    private void startStorePurchase(GetStoreItemResponse item,
                                    AppConstants.StoreChannel channel, String source, boolean isReplacePrice) {
        if (item != null) {

            PayInfo payInfo = item.convertPayInfo("match_product");
            payInfo.setStoreChannel(channel);
            payInfo.setDollarPrice(item.getDollarPrice());

            BackendStoreParamsBean storeParamsBean = new BackendStoreParamsBean();
            storeParamsBean.setFrom(source);
            // source must not be null here, or equals throws.
            if (source.equals("gift_sent")) {
                storeParamsBean.setRecharge_reason("gift");
            } else if (source.equals("coins_balance")) {
                storeParamsBean.setRecharge_reason("recharge");
            } else {
                storeParamsBean.setRecharge_reason("pc");
            }
            if (source.equals("one_click_purchase_icon")) {
                storeParamsBean.setStore_type("one_click_purchase_icon");
            } else {
                storeParamsBean.setStore_type("half_screen_store");
            }
            storeParamsBean.setRoom_type("pc_room");
            storeParamsBean.setIs_redeem_popup(isReplacePrice);

            LOG.debug("StartStoreActivityUtils params : {}", new Gson().toJson(storeParamsBean));
            // The store params travel as a JSON string inside the pay info; the same JSON is
            // logged at debug level just above.
            payInfo.setBackendStoreSourceParams(new Gson().toJson(storeParamsBean));
            payInfo.setRoomType("pc_room");
            if (item.isLotteryProduct()) {
                LotteryHelper.INSTANCE.attachLuckyDrawParams(payInfo);
            }
            payInfo.setStoreType(AppConstants.PayScene.half_store.name());
            payInfo.setItemCategory(item.getItemCategory());

            activity.getBillingManager().purchase(activity, payInfo, new ResultCallback<PurchaseResult>() {
                @Override
                public void onFinished(PurchaseResult data) {

                }

                @Override
                public void onError(String err) {

                }

            });
        }
    }

    @Override
    public void setRemainingDuration(long remainingDuration) {
        this.remainingDuration = remainingDuration;
    }


    @Override
    public void reverseCamera() {
        if (isFinished() || user == null) {
            return;
        }
        EventTracker.logEventWithParamAgain("REVERSE_CAMERA_CLICK", "room_type", "pc_room");
        // Users with the SVip or Vcp flag switch cameras; others get the VIP prompt for
        // rear_camera.
        if (user.getIsSVip() || user.getIsVcp()){
            view.switchCamera();
        }else {
            view.onVipRequired("rear_camera", "rear_camera", true);
        }

    }

    @Override
    public int getPeerAppId() {
        // Falls back to the app id cached in init when the relation user is missing.
        if (conversation != null && conversation.getRelationUser() != null) {
            return conversation.getRelationUser().getAppId();
        }
        return appId;
    }

    @Override
    public void onReceiveTextMessage(OldMatchMessage message) {
        // Messages from any other uid are ignored.
        if (isFinished() || conversation == null || !isCurrentPeer(message.getUid())) {
            return;
        }

        showTranslatedMessage(conversation, message.getBody());
    }

    @Override
    public long getPeerUid() {
        // Falls back to the uid cached in init.
        if (conversation != null && conversation.getRelationUser() != null) {
            return conversation.getRelationUser().getUid();
        }
        return peerUid;
    }

    @Override
    public long getPeerUnionUid() {
        // Falls back to the plain peerUid, since no union id is cached.
        if (conversation != null && conversation.getRelationUser() != null) {
            return conversation.getRelationUser().getUnionUid();
        }
        return peerUid;
    }


    @Override
    public void onReceiveResume(OldMatchMessage message) {
        if (isFinished()) {
            return;
        }

        // A resume from the peer hides the banner, and a pause, below, shows it.
        view.showBanner(false, conversation);
    }

    @Override
    public void onReceivePause(OldMatchMessage message) {
        if (isFinished()) {
            return;
        }
        view.showBanner(true, conversation);
    }

    /**
     * Resolves the gift id from the message parameter and passes the gift to the gift sender. If
     * the lookup returns null, a bare gift is built from the parameter's price and id. The
     * finished check happens only inside the callback.
     */
    @Override
    public void onReceiveSendGift(OldMatchMessage message) {
        if (config == null) {
            return;
        }

        OldMatchMessage.Parameter parameter = JsonUtil.fromJson(message.getParameter(),
                OldMatchMessage.Parameter.class);
        // A gift id that is not an integer is only logged.
        if (StringUtils.isInteger(parameter.getGiftId())) {
            final int giftId = Integer.parseInt(parameter.getGiftId());
            GiftManager.getInstance().getGiftItem(giftId, roomId, new GiftManager.GiftItemCallback() {
                @Override
                public void onGiftReady(AppConfigInformation.Gift gift, String roomId) {
                    // Compares the lookup's room id with the presenter's, so a gift for an earlier
                    // room is ignored.
                    if (isFinished() || !roomId.equals(VideoAnswerPresenter.this.roomId)) {
                        return;
                    }

                    if (gift == null) {
                        gift = new AppConfigInformation.Gift();
                        gift.setPrice(Integer.parseInt(parameter.getPrice()));
                        gift.setId(Integer.parseInt(parameter.getGiftId()));
                    }
                    giftSender.onGiftReceived(gift);
                }

                @Override
                public void onError(String error) {
                }
            });
        } else {
            LOG.error("receiveSendGift: parameter = {}", parameter);
        }
    }

    @Override
    public void onReceiveAskGift(OldMatchMessage message) {
        if (isFinished() || config == null) {
            return;
        }

        LOG.error("receiveAskGift: parameter = {}" + message.toString());
        OldMatchMessage.Parameter parameter = JsonUtil.fromJson(message.getParameter(),
                OldMatchMessage.Parameter.class);
        if (StringUtils.isInteger(parameter.getGiftId())) {
            final int giftId = Integer.parseInt(parameter.getGiftId());
            // A peer's gift request is handled by GiftDemandCallback, which shows the request
            // banner.
            GiftManager.getInstance().getGiftItem(giftId, roomId,
                    new GiftDemandCallback(this, message, parameter));
        } else {
            LOG.error("receiveSendGift: parameter = {}", parameter);
        }
    }

    @Override
    public boolean isAnswered() {
        return answered;
    }

    /**
     * Ends the call from this side once start() has run and close() has not. Answered calls
     * finish, and others are rejected and logged as cancelled. With user true, the end is reported
     * first, so the report in finishCall or rejectCall is usually skipped by endedRoomId.
     */
    @Override
    public void stop(boolean user) {
        if (!started || closed) {
            return;
        }

        LOG.debug("onReportResult stop  =======>");

        if (user) {
            LOG.debug("onReportResult stop needCallEnd =======>");
            endVideoCall(false);
        }

        // close() clears answered, but closed makes this method return earlier, so a closed call
        // never reaches the reject path.
        if (answered) {
            LOG.debug("onReportResult stop finish =======>");
            finishCall(true, "", user);
        } else {
            rejectCall(true);

            // rejectCall(true) has already logged its reject events, so one cancel from this side
            // produces both reject and cancel events.
            AppConfigHelper.getInstance().logEventWithMap("VIDEO_CHAT_CANCEL", getDefaultEventParams());
            DwhTracker.getInstance().trackEventWithMap("VIDEO_CHAT_CANCEL", getDefaultEventParams());
        }
    }

    @Override
    public void onReportEnd() {
    }

    /**
     * Runs the rating check and stop(false) while view is still set. It then removes the listeners
     * and all pending tasks and clears view and activity, so isFinished is true for any late
     * callback.
     */
    @Override
    public void onDestroy() {
        ToggleGate.INSTANCE.disable();
        checkShowRating();
        stop(false);
        IncomingCallManager.removePushHandler(pushListener);
        IMMessageManager.getInstance().getMessageRegistry().removeMatchListener(stateListener);

        AgoraEngineWorkerHelper.getInstance().getEventHandler().removeListener(eventHandler);
        ConversationMessageHelper.getInstance().removeListener(conversation, conversationMessageListener);
        if (barConversation != null) {
            ConversationMessageHelper.getInstance().removeListener(barConversation, conversationListener);
        }

        handler.removeCallbacks(stopCallTask);
        // Passing null removes every pending task on this handler, including screenshots, polls
        // and retries.
        handler.removeCallbacksAndMessages(null);

        stopCallTask = null;
        pushListener = null;
        conversationMessageListener = null;
        eventHandler = null;
        view = null;
        activity = null;
        endedRoomId = "";
    }

    /**
     * Marks the rating as shown only when config is loaded, the app is not in review, the user is
     * not banned, the free-match tip has been shown and the last rating was before today.
     */
    private void checkShowRating() {
        if (config == null) {
            return;
        }
        if (config.isInReview()) return;
        if (BanManager.NotificationManagerHolder.getInstance().isBanned()) return;
        if (!RateUsHelperKt.isFreeMatchTipsShown()) return;
        if (!TimeUtils.isBeforeToday(RateUsHelperKt.getLastRateTime())) return;
        // For example, with a threshold of 180, a remainingDuration of 300 passes; a smaller value
        // passes only if the user liked more than once.
        if (remainingDuration >= RemoteConfigHelper.getInstance().getRateAlertPopupVideoTime() || RateUsHelperKt.hasLikedMoreThanOnce()) {
            EventTracker.logEvent("pc");
            RateUsHelperKt.markRateShown();
        }
    }

    @Override
    public void setSource(String source) {
        this.source = source;
    }


    @Override
    public void start() {
        // Repeat calls do nothing. It registers the RTC and match listeners, then tries the flow,
        // which waits for the user if onStart has not loaded it yet.
        if (started) {
            return;
        }
        started = true;

        AgoraEngineWorkerHelper.getInstance().getEventHandler().addListener(eventHandler);
        AgoraEngineWorkerHelper.getInstance().configEngine();

        IMMessageManager.getInstance().getMessageRegistry().addMatchListener(stateListener);

        // start flow
        tryStartCall();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUpdateSuccess(OldUserEvent event) {
        if (event == null || event.getOldUser() == null) {
            return;
        }
        // The balance monitor sees every user update, even after the screen has finished; only the
        // view update is skipped then.
        VideoCallBalanceMonitor.Companion.getInstance().checkBalance(event.getOldUser());
        if (isFinished()) {
            return;
        }
        view.onStoreResult(event.getOldUser().getMoney());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterConfigChangeEvent(@Nullable FilterChangeEvent event) {
        FilterManager.getInstance().loadFilters(new FetchCallback<List<FilterGroup>>() {
            @Override
            public void onFetched(List<FilterGroup> filters) {
                if (isFinished()) {
                    return;
                }
                // Acts only when config has the FU filter flag on and the event carries a filter.
                // The view then gets all groups, the changed filter and whether the user's saved
                // config already names it.
                if (config != null && config.isEnableFUFilter()) {
                    if (event == null || event.getFilter() == null) {
                        return;
                    }

                    // update filter
                    FilterManager.getInstance().fetchUserFilterConfig(new FetchCallback<List<FilterItemToService>>() {
                        @Override
                        public void onFetched(List<FilterItemToService> list) {
                            if (isFinished()) {
                                return;
                            }

                            FilterItem tmp = event.getFilter();
                            boolean flag = false;
                            for (FilterItemToService filterConfig : list) {
                                // A saved entry matches on the filter's name or on its key.
                                if (filterConfig.getName().equals(tmp.getName()) || filterConfig.getName().equals(tmp.getKey())) {
                                    flag = true;
                                    break;
                                }
                            }
                            view.showBeautyFilters(filters, event.getFilter(), flag);
                        }

                        @Override
                        public void onError(String err) {

                        }
                    });

                }

            }

            @Override
            public void onError(String error) {
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoEndRoomForMain(AutoEndRoomEvent autoEndRoomEvent) {

        LOG.debug("AutoEndRoomForMain:");
        // An auto-end applies only to answered calls.
        if (answered) {
            finishCall(true, "", true);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockUserEvent(BlockUserEvent event) {
        LOG.debug("onBlockUserEvent:" + event.getTargetUid());
        // Compares against the peer uid cached in init, and leaves the room only when the blocked
        // user is this call's peer.
        if (peerUid == event.getTargetUid()) {
            if (isFinished()) {
                return;
            }
            view.onLeaveRoom();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccess(PurchaseSuccessEvent event) {
        // A bought product is sent to the room as a gift. For pc peers, the fresh balance is
        // checked against the fee: 60 coins cover a fee of 60, and 59 leave the wait timeout in
        // place.
        if (event.getProduct() != null && giftSender != null) {
            giftSender.sendGiftToRoom(event.getProduct(), true);
        }
        if (conversation != null && conversation.getConversation() != null
                && conversation.getConversation().getUser() != null
                && conversation.getConversation().getUser().getIsPcGirl()) {
            CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                @Override
                public void onUserLoaded(OldUser data) {
                    if (config != null && handler != null) {
                        user = data;
                        if (user.getMoney() >= conversation.getConversation().getUser().getPrivateCallFee()) {
                            handler.removeCallbacks(waitTimeoutTask);
                            if (!isFinished()) {
                                view.onDismissDialogs();
                            }
                        }
                    }
                }
            });
            // recharged is set on each purchase with a pc peer, whether or not the balance check
            // passes, and goes out with the end report.
            recharged = true;
        }
    }

    @Override
    public void openGiftPanel() {
        sendGiftRequested = true;
        giftSender.showGiftDialog("VideoAnswer");
    }

    /**
     * UGC mode always uses the user endpoint, and new TP mode uses it only for peers without the
     * IsPcGirl flag. Every other case uses the pc endpoint.
     */
    private boolean shouldUseUserPrivateCall() {
        if (AppInformationHelper.getInstance().isUgcMode()) {
            return true;
        } else if (AppInformationHelper.getInstance().isNewTpMode() && (conversation != null &&
                conversation.getConversation() != null &&
                conversation.getConversation().getUser() != null &&
                !conversation.getConversation().getUser().getIsPcGirl())) {
            return true;
        }
        return false;
    }

    /**
     * Configures the shared balance monitor with the current fee and user, and routes its notices
     * to the view. The gem-out and one-click prompts need storeItem, a warning opens the store, an
     * insufficient balance closes dialogs and finish ends the call.
     */
    private void observeUserBalance() {
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser user) {
                VideoAnswerPresenter.this.user = user;
                if (VideoAnswerPresenter.this.user == null) return;
                VideoCallBalanceMonitor.Companion.getInstance().configure(privateCallFee, VideoAnswerPresenter.this.user);
                VideoCallBalanceMonitor.Companion.getInstance().setListener(new VideoCallBalanceMonitor.VideoCallGemOutListener() {
                    @Override
                    public void onNotice(long sumSpendCoin) {
                        if (storeItem == null || isFinished()) {
                            return;
                        }

                        view.showGemOutDialog(sumSpendCoin, storeItem);

                    }

                    @Override
                    public void onWarning(long sumSpendGem) {
                        if (isFinished()) {
                            return;
                        }
                        view.onStoreRequested(sumSpendGem, -1, AppConstants.StoreChannel.insufficient_balance_auto_eject,
                                "insufficient_balance_auto_eject");
                    }

                    @Override
                    public void onInsufficient() {
                        if (isFinished()) {
                            return;
                        }

                        view.onDismissDialogs();

                    }

                    @Override
                    public void onFinish() {
                        // Ends the call with byMe true, the same way a hang-up on this side does.
                        finishCall(true, "", true);
                    }

                    @Override
                    public void onCharge(long sumSpendCoin) {
                        if (isFinished() || storeItem == null) {
                            return;
                        }

                        view.showOneClickIcon(sumSpendCoin, storeItem);
                    }
                });
            }
        });
    }
}
