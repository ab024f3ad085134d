/*
 * Runs one outgoing private video call from request to teardown. For a normal call it calls a
 * pre-start endpoint, saves the returned conversation, sends the call request, joins the Agora
 * channel and arms a connect timeout. When the first remote frame arrives, the call is marked
 * connected and charging repeats every minute. The view reports which free-trial variant applies
 * (momento, talent or new free trial), and each variant uses its own start and end endpoints.
 * Every ending path goes through endVideoCall and then close. onCreate, onStart and start must run
 * in that order, because they build the handler, the listeners and currentUser that later steps
 * read.
 */
package com.renmeto.videochat.app.mvp.videocall;

import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.BackendStoreParamsBean;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.ConversationWrapper;
import com.renmeto.videochat.app.data.OldMatchMessage;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.PayInfo;
import com.renmeto.videochat.app.data.PurchaseResult;
import com.renmeto.videochat.app.data.RelationUserWrapper;
import com.renmeto.videochat.app.data.backpack.BaseTicket;
import com.renmeto.videochat.app.data.backpack.PcCouponTicket;
import com.renmeto.videochat.app.data.ban.ReqGetUploadScreenshotData;
import com.renmeto.videochat.app.data.ban.RespGetUploadScreenshotData;
import com.renmeto.videochat.app.data.comm.CommList;
import com.renmeto.videochat.app.data.report.ReportReason;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.request.BeginRequest;
import com.renmeto.videochat.app.data.request.BeginVideoCallRequest;
import com.renmeto.videochat.app.data.request.ContinuePrivateCallRequest;
import com.renmeto.videochat.app.data.request.EndVideoCallRequest;
import com.renmeto.videochat.app.data.request.ReportActionRequest;
import com.renmeto.videochat.app.data.request.SendVideoChatNotificationRequest;
import com.renmeto.videochat.app.data.request.StartSpecialRvcRequest;
import com.renmeto.videochat.app.data.request.TargetUidReq;
import com.renmeto.videochat.app.data.request.VideoChatRequest;
import com.renmeto.videochat.app.data.response.BaseResponse;
import com.renmeto.videochat.app.data.response.ContinuePrivateCallResponse;
import com.renmeto.videochat.app.data.response.EndVideoChatResp;
import com.renmeto.videochat.app.data.response.EndVideoChatResponse;
import com.renmeto.videochat.app.data.response.FreeTrialEndResponse;
import com.renmeto.videochat.app.data.response.GetProfilePicturesResponse;
import com.renmeto.videochat.app.data.response.GetStoreItemResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.response.SendVideoChatNotificationResponse;
import com.renmeto.videochat.app.data.response.StartFreeMemontoResponse;
import com.renmeto.videochat.app.data.response.StartSpecialRvcResponse;
import com.renmeto.videochat.app.data.response.VideoChatPreResponse;
import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.helper.AgoraEngineWorkerHelper;
import com.renmeto.videochat.app.helper.AppInfoManager;
import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.helper.BanManager;
import com.renmeto.videochat.app.helper.CommandMessageSender;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.IMMessageManager;
import com.renmeto.videochat.app.helper.IncomingCallManager;
import com.renmeto.videochat.app.helper.RemoteConfigHelper;
import com.renmeto.videochat.app.helper.RemoteConfigManager;
import com.renmeto.videochat.app.helper.VideoDownloader;
import com.renmeto.videochat.app.helper.billing.StoreProductRepository;
import com.renmeto.videochat.app.modules.lottery.LotteryHelper;
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity;
import com.renmeto.videochat.app.mvp.discover.dialog.FullScreenPushDialog;
import com.renmeto.videochat.app.mvp.sendGift.BaseSendGiftPresenter;
import com.renmeto.videochat.app.mvp.sendGift.GiftManager;
import com.renmeto.videochat.app.mvp.store.StoreTip;
import com.renmeto.videochat.app.service.AppFirebaseMessagingService;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.AppsFlyerTracker;
import com.renmeto.videochat.app.util.CollectionUtils;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.RandomUtil;
import com.renmeto.videochat.app.util.RateUsHelperKt;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.StringUtils;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.util.ToggleGate;
import com.renmeto.videochat.app.util.renderer.GLTextureView2;
import com.renmeto.videochat.app.view.BlurredVideoPlayer;
import com.renmeto.videochat.app.widget.dialog.halfstore.StoreProductCache;
import com.core.faceu.util.FilterManager;
import com.core.im.helper.ConversationHelper;
import com.core.im.helper.ConversationMessageHelper;
import com.core.im.source.entities.Conversation;
import com.core.im.source.entities.OldConversationMessage;
import com.core.im.source.entities.RelationUser;
import com.lanrario.datawarehouse.util.ApiClient;

import interaction.InteractionTracker;
import app.analytics.EventTracker;
import app.analytics.TrackingMappers;
import app.backpack.ticket.BackpackTicketManager;
import callback.FetchCallback;
import callback.ResultCallback;
import callback.UserCallbacks;
import im.ConversationListener;
import app.im.command.VideoCallMessageForwarder;
import event.AutoEndRoomEvent;
import app.config.BlockUserEvent;
import event.CallEndEvent;
import event.CallStartEvent;
import event.CallStateEvent;
import event.CallUiEvent;
import app.config.GiftSelection;
import app.config.OldUserEvent;
import app.config.ReasonEvent;
import app.config.ToggleState;
import filter.FilterChangeEvent;
import filter.FilterGroup;
import filter.FilterItem;
import app.filter.data.FilterItemToService;
import im.ImClient;
import im.ImManager;

import java.lang.ref.WeakReference;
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

public class VideoCallPresenter implements VideoCallPresenterContract {

    /**
     * Shared by every method of the presenter for debug and error logging.
     */
    static final Logger LOG = LoggerFactory.getLogger(VideoCallPresenter.class);

    /**
     * Preference key that sendVideoChatRequest writes the request time under and rejectCall reads
     * back.
     */
    private final String CHAT_REQUEST_TIME_KEY = "CHAT_REQUEST_TIME";
    /**
     * Window in milliseconds for counting a reject. If the request was stored at time T, a reject
     * at T+10000 is tracked and one at T+20000 is not.
     */
    private final long rejectWindowMs = 15000L;
    /**
     * Assigned in the constructor and set to null in onDestroy. Because isDestroyed treats a null
     * view as destroyed, every asynchronous callback checks isDestroyed before using the view.
     */
    VideoCallView view;
    BaseAgoraActivity activity;
    /**
     * The call's conversation wrapper, normally set through setConversationWrapper once the
     * backend returns a conversation. Most call paths return early or only close while it is null.
     */
    CombinedConversationWrapper conversation;
    /**
     * Filled asynchronously by initPresenter and again by onStart. spendGems, onReceiveSendGift,
     * the filter handler and checkPcSettings do nothing while it is still null.
     */
    private AppConfigInformation appConfig;
    /**
     * Taken when the presenter is built. isMessageForCurrentChat only accepts messages created
     * after this local time.
     */
    private long chatStartTime;
    private long requestTime;
    private boolean closed;
    private AgoraEventHandler agoraEventHandler;
    private VideoCallMessageForwarder purchaseListener;
    private VideoCallMessageListener messageListener;
    /**
     * Created in onCreate and null before then. It carries the connect timeout, the minute
     * charging task, the charge retries, the busy close and the delayed close.
     */
    private Handler handler;
    /**
     * started guards start so it runs once. userLoaded is set by onStart's user fetch. requestSent
     * stops sendVideoChatRequest from sending twice.
     */
    private boolean started, userLoaded, requestSent, autoStart = true;
    /**
     * The running trial countdown, or null. startSwipeFreePcTimer replaces it and cancelSwipeTimer
     * clears it.
     */
    private SwipeFreePcCallSuccessTimer swipeFreePcTimer;
    /**
     * recharged goes into the end request. connected is true from startRealVideoCall until close.
     * remoteJoined records an onUserJoined for the target. startFailed makes the delayed close
     * show a failure tip. joined gates the cancel-confirm tracking.
     */
    private boolean recharged, connected, remoteJoined, startFailed, joined;
    /** Set when the call ends because gems could not be charged. */
    private boolean endedForBalance = false;
    /**
     * Ids of the gifts sent during this call, in order and with repeats. They are attached to the
     * end request only when the list is not empty.
     */
    private List<Integer> sentGiftIds = new ArrayList<>();
    /**
     * allowPopup can only be cleared, through disablePopup; it gates the toggle event posted in
     * onDestroy. After cancelConfirmed is set, onUserJoined skips its connect tracking.
     */
    private boolean allowPopup = true, cancelConfirmed = false;
    /**
     * Set by finishCall just before endVideoCall. The normal end callback subtracts callStartTime
     * from it to get the duration message length.
     */
    private long endTime;
    /**
     * Stays true until the first connected setup in startRealVideoCall has run. That makes the
     * trial timers, charging, the begin report and face filters start only once.
     */
    private boolean showCallTip = true;
    OldUser currentUser;
    /**
     * Tracking source label, recomputed by setScene and overridden by setProfileSource for popup
     * ids.
     */
    private String source = "chat";
    /**
     * Delay before closing after a busy message. It starts at 5000 and onStart replaces it with
     * the configured seconds times 1000.
     */
    private long gracePeriodMs = 5000L;
    /**
     * Number of charge retries since the last successful charge. With the limit of 2, the first
     * two failures are retried and the third in a row ends the call.
     */
    private int retryCount = 0;
    private String acceptPath;
    boolean showCancel = false;
    /**
     * Agora channel and room id returned by the start endpoints. Gift lookups compare against it
     * to drop results from an earlier channel.
     */
    String channelName;

    private String channelKey;
    private boolean isHd;

    /**
     * Default of 30, replaced by the app config value in initPresenter.
     */
    long freeCallCountdown = 30L;
    /**
     * Stays null until the remote value arrives. It becomes "true" when the fetched value is 0 and
     * "false" for any other value.
     */
    private String firstPc = null;
    /**
     * When true, close leaves the channel and finishes the screen at once instead of posting
     * closeDelayTask.
     */
    private boolean endRequested;
    boolean spendSucceeded = false;
    private boolean viewStarted;

    private String profileSource, coverPosition, tab, profileFrom;
    long matchTime;
    private User matchedUser;
    private boolean onlineStatus;

    /**
     * Entry scene given to setScene. preStartVideoChat maps it to a pc scene, and scenes 37 and 38
     * get extra handling in closeDelayTask and onDestroy.
     */
    int scene;
    String receiverCountry = "", appId = "";

    boolean preStarted;

    /**
     * Per-minute price. It is refreshed from the relation user whenever that user reports a
     * positive fee, and may be replaced by the coupon discount price.
     */
    int privateCallFee = 0;
    boolean isPrivateCallFee = false;
    private long pcDuration = 0L;
    private int giftTotal = 0;
    private boolean matchMode = false;
    private int giftCount = 0;
    /**
     * Values preStartVideoChat places in the pre-start request, chosen by scene.
     */
    int scenePcNormal = 1, scenePcDirect = 2, scenePcOther = 3;

    /**
     * Values for reportFreeTrialAction; the connect timeout reports actionTimeout.
     */
    int actionCancel = 2, actionReject = 3, actionTimeout = 5;

    private String callSource = "";
    /**
     * Loaded in onCreate from the backpack. It feeds the call request, the per-minute charge and
     * tracking.
     */
    private PcCouponTicket coupon = null;
    /**
     * Product loaded by initProducts. The one-click store entry, balance notices and balance
     * charge prompts do nothing while it is null.
     */
    private GetStoreItemResponse storeItem = null;
    /**
     * Screenshot upload data kept from fetchReportScreenshotData.
     */
    private GetProfilePicturesResponse.UploadRequest uploadRequest = null;
    /**
     * Trial countdown lengths in milliseconds passed to startSwipeFreePcTimer: 5 s for momento, 10
     * s for talent and 60 s for the new free trial.
     */
    private long momentoTimerMs = 5000L, talentTimerMs = 10000L, newFreeTrialTimerMs = 60000L;
    BaseSendGiftPresenter giftManager;

    private boolean endFlag;
    /**
     * Outcome label of the last request, one of "success", "others", "busy", "offline" or "other".
     * Both tracking maps add it only when it is non-empty.
     */
    private String requestResult;
    /** Screenshot tasks with a negative delay run when the call closes. */
    private boolean delayedGiftPending;

    /**
     * Callee id from setTargetUid. It is the fallback when no relation user is loaded, and it is
     * what blocked-user events are matched against.
     */
    long targetUid;
    /**
     * Server-side request success time in seconds. While it is non-zero, tracking adds
     * waiting_duration as now minus this value.
     */
    private long waitStartTime;
    /**
     * Video url and match key from the momento start response. memontoDownloadTask needs both to
     * be non-empty.
     */
    private String memontoUrl;
    private String memontoMatchKey;
    /**
     * Exists only for momento trials, created in onCreate. It is cancelled and cleared in
     * onDestroy.
     */
    private VideoDownloader videoRenderer;
    /**
     * Local milliseconds when the call first connected. A value of 0 means the call never
     * connected, and durations then come out as 0.
     */
    private long callStartTime;

    private String onlineStatusUid;
    private ImClient.StatusListener onlineStatusListener;

    /**
     * Keeps the uid and the listener so onDestroy can unsubscribe them. The listener only updates
     * onlineStatus, which the tracking maps report.
     */
    private void subscribeOnlineStatus(String mbxUid) {
        onlineStatusUid = mbxUid;
        onlineStatusListener = new ImClient.StatusListener() {
            @Override
            public void onStatusChanged(String uid, boolean online) {
                onlineStatus = online;
            }
        };
        ImManager.getInstance().subscribe(mbxUid, onlineStatusListener);
    }

    /**
     * Ends a free-trial call when its countdown runs out. Each tick shows the remaining whole
     * seconds, and the finish marks endRequested before stop(true) so close tears down at once.
     */
    private static class SwipeFreePcCallSuccessTimer extends CountDownTimerBase {

        public SwipeFreePcCallSuccessTimer(VideoCallPresenter presenter, long millisInFuture,
            long countDownInterval) {
            super(presenter, millisInFuture, countDownInterval);
        }

        @Override
        protected void onFinish(VideoCallPresenter presenter) {
            if (presenter.view == null) {
                return;
            }
            // This must be set before stop, or close would post the delayed teardown instead of
            // finishing immediately.
            presenter.endRequested = true;
            presenter.stop(true);
        }

        @Override
        protected void onTick(VideoCallPresenter presenter, long second) {
            if (presenter.view == null) {
                return;
            }
            presenter.view.updateSwipeCountdown(second);
        }
    }

    /**
     * Holds the presenter only through a weak reference, so a running countdown does not keep a
     * finished presenter alive. Ticks and the finish are forwarded only while the presenter exists
     * and is not destroyed.
     */
    private static abstract class CountDownTimerBase extends CountDownTimer {

        private WeakReference<VideoCallPresenter> presenterWeakReference;
        private boolean isFinished;

        public CountDownTimerBase(VideoCallPresenter presenter, long millisInFuture,
            long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.presenterWeakReference = new WeakReference<>(presenter);
        }

        /**
         * Becomes true only after a finish has been forwarded to a live presenter.
         */
        public boolean isFinished() {
            return isFinished;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (this.presenterWeakReference != null) {
                VideoCallPresenter presenterReference = this.presenterWeakReference.get();
                if (presenterReference == null || presenterReference.isDestroyed()) {
                    return;
                }
                // Milliseconds are truncated to whole seconds, so 9500 becomes 9 and 999 becomes
                // 0. Math.max keeps the value from going below zero.
                onTick(presenterReference, Math.max(0, (int) (millisUntilFinished / 1000)));
            }
        }

        @Override
        public void onFinish() {
            if (this.presenterWeakReference != null) {
                VideoCallPresenter presenterReference = this.presenterWeakReference.get();
                if (presenterReference == null || presenterReference.isDestroyed()) {
                    return;
                }
                onFinish(presenterReference);
                // Set after the subclass handler runs, so an exception there leaves the flag
                // false.
                isFinished = true;
            }
        }

        protected abstract void onFinish(VideoCallPresenter presenter);

        protected abstract void onTick(VideoCallPresenter presenter, long second);
    }

    /**
     * Upgrades the coins_entrance channel to its one-click form once storeItem has loaded. Without
     * a product, openStore returns right away, so nothing opens.
     */
    public void startCoinsStore(AppConstants.StoreChannel channel, String location, String type) {
        if (activity == null) {
            return;
        }
        if (AppConstants.StoreChannel.coins_entrance == channel) {
            if (storeItem == null) {
                channel = AppConstants.StoreChannel.coins_entrance;
            } else {
                channel = AppConstants.StoreChannel.coins_entrance_one_click;
            }
        }
        openStore(storeItem, channel, location, type, false);
    }

    /**
     * Reacts only to the call target's uid and records remoteJoined for it; any other uid is
     * ignored. After that it logs a connect event named by the trial variant, unless the user has
     * already confirmed a cancel.
     */
    @Override
    public void onUserJoined(long uid) {
        LOG.debug("onUserJoined");

            if (uid == targetUid) {
                remoteJoined = true;
            } else {
                return;
            }

            if (cancelConfirmed) {
                return;
            }

            if (isTalentFreeTrial()) {
                EventTracker.logEventMapped("FREE_TRIAL_CONNECT", buildFreeTrialParams("talent", true));
            } else if (isMomentoFreeTrial()) {
                EventTracker.logEventMapped("FREE_TRIAL_CONNECT", buildFreeTrialParams("momento", false));
            } else if (isNewFreeTrial()) {
                EventTracker.logEventMapped("NEW_FREE_TRIAL_CONNECT", buildFreeTrialParams("new_free_trail", true));
            } else {
                Map<String, String> params = buildCallLogParams();
                params.put("source", source);
                params.put("with_dwh_app_id",appId);
                AppConfigHelper.getInstance().logEventWithMap("VIDEO_CHAT_CONNECT", params);
                DwhTracker.getInstance().trackEventWithMap("VIDEO_CHAT_CONNECT", params);
            }
    }

    /**
     * Order matters here. The view is updated first, then an optional missed-call message is sent,
     * the reject is tracked inside the time window, the backend is notified, and finally close
     * runs.
     */
    public void rejectCall(boolean sendMessage) {
        if (isDestroyed() || conversation == null) {
            return;
        }
        // Update call views
        view.onCallRejected();
        // Send reject update
        if (sendMessage) {
            ConversationMessageHelper
                .sendSystemMessage(conversation, ResourceUtils.getString(R.string.chat_message_call_missed),
                    new ResultCallback.UserSaveCallback<>());
        }

        // Track reject only shortly after the request
        if (TimeUtils.getNowMillis() - PreferenceStore.getDefaultInstance().getLong(CHAT_REQUEST_TIME_KEY) <= rejectWindowMs) {
            AppConfigHelper.getInstance()
                .logEventWithMap("VIDEO_CHAT_REJECT", buildCallLogParams());
            DwhTracker.getInstance().trackEventWithMap("VIDEO_CHAT_REJECT", buildCallLogParams());
        }

        // End call status
        endVideoCall(sendMessage);
        // Close call
        close();
    }

    /**
     * Sends one per-minute charge. On success it takes the server balance as the truth and adds
     * the drop from the local balance to giftTotal. An insufficient-balance answer ends the call,
     * and any other failure goes to retryContinueCall.
     */
    private void sendContinuePrivateCall(ContinuePrivateCallRequest request,
        PcCouponTicket pCoupon) {
        LOG.debug("pc -  : request = {}", request);
        Callback<HttpResponse<ContinuePrivateCallResponse>> continuePrivacyCall = new Callback<HttpResponse<ContinuePrivateCallResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<ContinuePrivateCallResponse>> call,
                Throwable t) {
                // A network failure uses the same retry budget as an error response.
                retryContinueCall();
                AppConfigHelper.getInstance()
                    .logEventWithParam("SPEND_GEMS_FAIL", "failure_reason", t.getMessage());
                DwhTracker.getInstance().trackEventWithParam("SPEND_GEMS_FAIL", "failure_reason", t.getMessage());
            }

            @Override
            public void onResponse(Call<HttpResponse<ContinuePrivateCallResponse>> call,
                Response<HttpResponse<ContinuePrivateCallResponse>> response) {
                if (ResponseUtils.isSuccess(response)) {
                    // A success restores the full retry budget for later minutes.
                    retryCount = 0;
                    spendSucceeded = true;
                    // The server has charged even when the presenter is gone, so that case is
                    // still tracked, with reason "return".
                    if (currentUser == null || conversation == null || appConfig == null
                        || handler == null || isDestroyed()) {
                        AppConfigHelper.getInstance()
                            .logEventWithParam("SPEND_GEMS_FAIL", "failure_reason", "return");
                        DwhTracker.getInstance()
                            .trackEventWithParam("SPEND_GEMS_FAIL", "failure_reason", "return");
                        return;
                    }
                    // The server has already charged; use the balance it returns
                    int serverMoney = response.body().getData().getMoney();
                    // Example: a local balance of 500 and a server balance of 440 add 60 to
                    // giftTotal, and the local user becomes 440.
                    giftTotal += currentUser.getMoney() - serverMoney;
                    currentUser.setMoney(serverMoney);
                    CurrentUserHelper.getInstance().set(currentUser, new ResultCallback.UserSaveCallback<OldUser>());

                    // The fee reported by the relation user wins only when it is positive;
                    // otherwise the previous fee is kept.
                    privateCallFee = conversation.getConversation().getUser().getPrivateCallFee() > 0
                        ? conversation.getConversation().getUser().getPrivateCallFee()
                        : privateCallFee;
                    isPrivateCallFee = conversation.getConversation().getUser()
                        .getIsPrivateCallFee();
                    String price = String.valueOf(privateCallFee);
                    AppConfigHelper.getInstance()
                        .logEventWithTwoParams("SPEND_GEMS", "reason", "pc", "amount", price);
                    DwhTracker.getInstance()
                        .trackEventWithTwoParams("SPEND_GEMS", "reason", "pc", "amount", price);
                    AppsFlyerTracker.getInstance()
                        .logEventWithParams("SPEND_GEMS", "reason", "pc", "amount", price);

                    // 折扣
                    if (pCoupon != null && pCoupon.isValidDuration(pcDuration)) {
                        privateCallFee = pCoupon.getDiscountPrice(privateCallFee, isPrivateCallFee);
                    }
                } else if (ResponseUtils.isInsufficientBalance(response)) {
                    // closeDelayTask reads this flag to show the pc girl hint after the call ends.
                    endedForBalance = true;
                    finishCall(true, true);
                } else {
                    retryContinueCall();
                }

                // Every non-success, including insufficient balance, is tracked. The HTTP code is
                // the reason for HTTP errors, and "not response" covers everything else.
                if (!ResponseUtils.isSuccess(response)) {
                    if (ResponseUtils.isHttpError(response)) {
                        AppConfigHelper.getInstance()
                            .logEventWithParam("SPEND_GEMS_FAIL", "failure_reason",
                                String.valueOf(response.code()));
                        DwhTracker.getInstance().trackEventWithParam("SPEND_GEMS_FAIL", "failure_reason", String.valueOf(response.code()));
                    } else {
                        AppConfigHelper.getInstance()
                            .logEventWithParam("SPEND_GEMS_FAIL", "failure_reason", "not response");
                        DwhTracker.getInstance().trackEventWithParam("SPEND_GEMS_FAIL", "failure_reason", "not response");
                    }
                }
            }
        };
        // Callees that are not pc girls use the user-call endpoint; the others use the
        // private-call endpoint.
        if (isUserCallApi()) {
            ApiClient2.getInstance().continueUserPrivateCall(request).enqueue(continuePrivacyCall);
        } else {
            ApiClient2.getInstance().continuePrivateCall(request).enqueue(continuePrivacyCall);
        }
    }

    /**
     * pc - 国家
     *
     * @param country 国家
     */
    public void setReceiverCountry(String country) {
        // Only used to override receiver_country in the busy tracking of preStartVideoChat.
        this.receiverCountry = country;
    }

    /**
     * pc - appId
     *
     * @param appId 用户app
     */
    public void setAppIdStr(String appId) {
        // Kept as a string. It is sent as with_dwh_app_id in connect and busy tracking and parsed
        // by getAppId as a fallback.
        this.appId = appId;
    }

    /**
     * pc - appId
     *
     */
    public int getAppId() {
        // Prefers the relation user's app id. Without one, it parses the stored string, and any
        // parse failure, including a null string, gives 0.
        if (conversation != null && conversation.getRelationUser() != null) {
            return conversation.getRelationUser().getAppId();
        }
        try {
            return Integer.parseInt(appId);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * pc - receiver id
     *
     */
    public long getRelationUid() {
        // Falls back to targetUid until a relation user is available.
        if (conversation != null && conversation.getRelationUser() != null) {
            return conversation.getRelationUser().getUid();
        }
        return targetUid;
    }

    /**
     * pc - receiver union id
     *
     */
    public long getUnionUid() {
        // Gives 0 when no relation user is available.
        if (conversation != null && conversation.getRelationUser() != null) {
            return conversation.getRelationUser().getUnionUid();
        }
        return 0;
    }

    private void incrementFreeTrialCount() {
        // The counter is kept per user under a key built from the user id, so currentUser must
        // already be loaded. buildFreeTrialParams reads the same key.
        int currentFreeTrailTime = PreferenceStore.getDefaultInstance()
            .getIntWithDefault("FREE_TRAIL_TIME" + currentUser.getUid(), 0);
        currentFreeTrailTime = currentFreeTrailTime + 1;
        PreferenceStore.getDefaultInstance()
            .putInt("FREE_TRAIL_TIME" + currentUser.getUid(), currentFreeTrailTime);
    }

    /**
     * When both sides use different translator languages and translation video mode is on, the
     * message is shown only after the app config fetch returns. Otherwise it is shown at once.
     * Both currentUser and the relation user must be present.
     */
    private void showTranslatedMessage(CombinedConversationWrapper combinedConversationWrapper,
        String messageContent) {
        if (!currentUser.getTranslatorLanguage().equals(
            combinedConversationWrapper.getRelationUser().getTranslatorLanguage())
            && RemoteConfigHelper.getInstance().isTranslationVideoMode()) {
            AppInformationHelper.getInstance()
                .getAppConfigInformation(new TranslationFetchCallback(this,
                    messageContent, combinedConversationWrapper));
            return;
        }
        if (isDestroyed()) {
            return;
        }
        view.showConversation(combinedConversationWrapper, messageContent, null);
    }

    /**
     * Shows the held message once the app config fetch completes, rechecking that the presenter is
     * alive. If the fetch fails, the message is not shown.
     */
    private class TranslationFetchCallback implements FetchCallback<AppConfigInformation> {

        private final String messageContent;
        private final CombinedConversationWrapper wrapper;

        public TranslationFetchCallback(VideoCallPresenter videoCallPresenter,
            String messageContent, CombinedConversationWrapper wrapper) {
            this.messageContent = messageContent;
            this.wrapper = wrapper;
        }

        @Override
        public void onFetched(AppConfigInformation information) {
            if (isDestroyed()) {
                return;
            }
            view.showConversation(wrapper, messageContent, null);
        }

        @Override
        public void onError(String error) {
        }
    }

    private void decrementFreeTrialNum() {
        // Works on the cached current user, lowering its free trial count by one and saving it.
        // The save result is ignored.
        OldUser currentUser = CurrentUserHelper.getInstance().getUser();
        currentUser.setFreeTrialNum(currentUser.getFreeTrialNum() - 1);
        CurrentUserHelper.getInstance().set(currentUser, new ResultCallback<OldUser>() {
            @Override
            public void onFinished(OldUser result) {
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Runs at most once per presenter, and only after start has run and the user has loaded. Both
     * start and the pre-start success call it, so whichever comes last actually sends. A
     * conversation without a user shows the no-video-chat state instead.
     */
    private void sendVideoChatRequest() {
        if (!userLoaded || !started || requestSent || isDestroyed()) {
            return;
        }
        if (this.conversation == null || this.conversation.getConversation() == null
            || this.conversation.getConversation().getUser() == null) {
            view.showNoVideoChat();
            return;
        }
        requestTime = TimeUtils.getNowMillis();
        // Set before the network call, so a second caller returns at the guard even while this
        // request is still pending.
        requestSent = true;
        view.prepareCall(currentUser);
        // rejectCall compares against this stored time to decide whether to track a reject.
        PreferenceStore.getDefaultInstance().putLong(CHAT_REQUEST_TIME_KEY, TimeUtils.getNowMillis());
        SendVideoChatNotificationRequest req = new SendVideoChatNotificationRequest();
        req.setToken(currentUser.getToken());
        req.setTargetUid(conversation.getRelationUser().getUid());
        req.fromChat(source);
        req.setRoomId(channelName);
        // A coupon is attached only when the callee does not charge a private fee.
        if (!conversation.getConversation().getUser().getIsPrivateCallFee() && coupon != null) {
            req.setCoupon_id(String.valueOf(coupon.getId()));
         }
        Callback<HttpResponse<SendVideoChatNotificationResponse>> continuePrivacyCall = new Callback<HttpResponse<SendVideoChatNotificationResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<SendVideoChatNotificationResponse>> call,
                    Throwable t) {
                if (isDestroyed()) {
                    return;
                }
                AppConfigHelper.getInstance()
                    .logEventWithMapParam("VIDEO_CHAT_REQUEST", buildCallLogParams(), "request_result",
                            "onFailure");
                DwhTracker.getInstance()
                    .trackEventWithMap("VIDEO_CHAT_REQUEST", buildCallLogParams(), "request_result",
                            "onFailure");

                view.onCallFailed();
                close();
            }

            @Override
            public void onResponse(Call<HttpResponse<SendVideoChatNotificationResponse>> call,
                    Response<HttpResponse<SendVideoChatNotificationResponse>> resp) {
                if (isDestroyed()) {
                    return;
                }
                AnalyticsTracker2.cacheAnalyticsEvents(resp);

                String result;
                if (ResponseUtils.isSuccess(resp)) {
                    // Stored in seconds; waiting_duration in both tracking maps is computed from
                    // it.
                    waitStartTime = TimeUtils.getNowSeconds();

                    SendVideoChatNotificationResponse data = resp.body().getData();
                    channelName = data.getChannelName();
                    acceptPath = data.getAcceptPath();
                    channelKey = data.getChannelKey();
                    isHd = data.isHd();
                    joinAgoraChannel();
                    // Any earlier timeout is removed first so only one is ever pending. It then
                    // fires after the remote config's waiting duration unless startRealVideoCall
                    // cancels it.
                    handler.removeCallbacks(connectTimeoutTask);
                    handler.postDelayed(connectTimeoutTask,
                            RemoteConfigHelper.getInstance().getPcWaitingDuration());

                    result = "success";
                } else {
                    // A non-success response fails the call immediately and records "others"
                    // instead of "success".
                    view.onCallFailed();
                    close();
                    result = "others";
                }
                requestResult = result;

                Map<String, String> params = new HashMap<>();
                if (conversation != null) {
                    // online_status is reported only when a conversation exists.
                    params.put("online_status", String.valueOf(onlineStatus));
                }
                params.put("request_result", result);

                AnalyticsTracker2.sendEvent("VIDEO_CHAT_REQUEST", params);
            }
        };
        if (isUserCallApi()) {
            ApiClient2.getInstance().startUserVideoCall(req).enqueue(continuePrivacyCall);
        } else {
            ApiClient2.getInstance().startVideoCall(req).enqueue(continuePrivacyCall);
        }
    }

    private void startSwipeFreePcTimer(long swipeFreeTimer) {
        // Cancels any running countdown before starting a new one that ticks every second.
        LOG.debug("createSwipeFreePcCallSuccessTimer{}", swipeFreeTimer);
        cancelSwipeTimer();
        swipeFreePcTimer = new SwipeFreePcCallSuccessTimer(this, swipeFreeTimer, 1000);
        swipeFreePcTimer.start();
    }

    /**
     * Starts the momento download only when the url, the match key, the renderer and the relation
     * user are all present. Otherwise it does nothing.
     */
    private Runnable memontoDownloadTask = new Runnable() {
        @Override
        public void run() {
            if (!(TextUtils.isEmpty(memontoUrl) || TextUtils.isEmpty(memontoMatchKey))
                && videoRenderer != null && conversation != null) {
                CombinedConversationWrapper cc = conversation;
                if (cc.getRelationUser() != null) {
                    long relationUid = cc.getRelationUser().getUid();
                    videoRenderer.startDownload(memontoUrl, relationUid, 0.0F, 0.0F, memontoMatchKey);
                }
            }
        }
    };
    /**
     * Acts only on messages that isMessageForCurrentChat accepts. A reject leads to rejectCall
     * without a system message, a finish leads to finishCall without a duration message, and
     * ordinary messages are shown only if they are newer than matchTime.
     */
    private ConversationListener conversationMessageListener = new ConversationListener() {

        @Override
        public void onCallRejected(OldConversationMessage oldConversationMessage,
            CombinedConversationWrapper wrapper) {
            if(isMessageForCurrentChat(oldConversationMessage)) {
                rejectCall(false);
            }
        }

        @Override
        public void onCallFinished(OldConversationMessage oldConversationMessage,
            CombinedConversationWrapper wrapper) {
            if(isMessageForCurrentChat(oldConversationMessage)) {
                finishCall(false, false);
            }
        }

        @Override
        public void onMessageReceived(OldConversationMessage oldConversationMessage,
            CombinedConversationWrapper wrapper) {
            if (isDestroyed() || currentUser == null || !isMessageForCurrentChat(
                oldConversationMessage)) {
                return;
            }

            // matchTime stays 0 until the call connects, so messages that arrive before the
            // connection are never shown.
            if (!isAfterMatchTime(oldConversationMessage.getCreateAt())) {
                return;
            }
            showTranslatedMessage(wrapper, oldConversationMessage.getBody());
        }
    };

    /**
     * Fires when nobody connects within the waiting duration. The new free trial also reports a
     * timeout action to the backend.
     */
    private Runnable connectTimeoutTask = () -> {
        onCallTimeout();

        if (isNewFreeTrial()) {
            reportFreeTrialAction(actionTimeout);
        }
    };

    private void recordCallStartTime() {
        // Uses server time, unlike callStartTime, because isAfterMatchTime compares it with
        // message creation times.
        this.matchTime = TimeUtils.getServerTimeMillis();
    }

    /**
     * Reports the end of a connected call; it returns immediately otherwise. Talent trials use
     * specialRvcEnd and new free trials use freeTrialEnd, and both set endRequested so close
     * finishes at once. All other calls use the regular end endpoint.
     */
    private void endVideoCall(boolean sendMessage) {
        if (this.currentUser == null || this.conversation == null || !isConnected()) {
            return;
        }

        if (isTalentFreeTrial()) {
            endRequested = true;

            long targetUid = conversation.getConversation().getUser().getUid();
            long duration;
            // Duration is in whole seconds. Example: callStartTime 10000 and now 75500 give 65.
            if (callStartTime == 0) {
                duration = 0;
            } else {
                duration = (TimeUtils.getNowMillis() - callStartTime) / 1000;
            }
            EndVideoCallRequest request = new EndVideoCallRequest();
            request.setToken(currentUser.getToken());
            request.setTargetUid(targetUid);
            request.setConnect(connected);
            request.setDuration(duration);
            request.setRoomId(channelName);
            request.setPcType(3);
            if (!sentGiftIds.isEmpty()) {
                request.setGiftSend(sentGiftIds);
            }
            request.setRecharge(recharged);
            long finalDuration = duration;

            ApiClient2.getInstance().specialRvcEnd(request)
                .enqueue(new Callback<HttpResponse<EndVideoChatResp>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<EndVideoChatResp>> call,
                        Response<HttpResponse<EndVideoChatResp>> response) {
                        AnalyticsTracker2.cacheAnalyticsEvents(response);
                        AnalyticsTracker2.flushPendingEvents();

                        // A free pc time is consumed only when the talent call lasted at least one
                        // second.
                        if (finalDuration > 0) {
                            RemoteConfigManager.getInstance().consumeFreePcTime();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<EndVideoChatResp>> call, Throwable t) {
                    }
                });
            return;
        }

        if (isNewFreeTrial()) {
            endRequested = true;

            long targetUid = conversation.getConversation().getUser().getUid();
            long duration;
            if (callStartTime == 0) {
                duration = 0;
            } else {
                duration = (TimeUtils.getNowMillis() - callStartTime) / 1000;
            }
            EndVideoCallRequest request = new EndVideoCallRequest();
            request.setToken(currentUser.getToken());
            request.setTargetUid(targetUid);
            request.setConnect(connected);
            request.setDuration(duration);
            request.setRoomId(channelName);
            request.setPcType(3);
            if (!sentGiftIds.isEmpty()) {
                request.setGiftSend(sentGiftIds);
            }
            request.setRecharge(recharged);
            long finalDuration = duration;

            ApiClient2.getInstance().freeTrialEnd(request)
                .enqueue(new Callback<HttpResponse<FreeTrialEndResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<FreeTrialEndResponse>> call,
                        Response<HttpResponse<FreeTrialEndResponse>> response) {
                        AnalyticsTracker2.cacheAnalyticsEvents(response);
                        AnalyticsTracker2.flushPendingEvents();

                        if (ResponseUtils.isSuccess(response)) {
                            ArrayList users = new ArrayList<>();
                            String type;
                            // Example: a 20-second trial shows the server's list in the
                            // full-screen dialog with type TYPE_LESS_30, if the list is non-empty.
                            // A 45-second trial shows only the callee with type TYPE_MORE_30.
                            if (finalDuration < 30L) {
                                if (response.body().getData().getList() != null
                                    && response.body().getData().getList().size() > 0) {
                                    users.addAll(response.body().getData().getList());
                                }
                                type = "TYPE_LESS_30";
                            } else {
                                users.add(conversation.getRelationUser().getRelationUser().getUser());
                                type = "TYPE_MORE_30";
                            }
                            FullScreenPushDialog.Launcher
                                .start(CCApplication.getInstance(), type, users);
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<FreeTrialEndResponse>> call,
                        Throwable t) {
                    }
                });

            return;
        }

        EndVideoCallRequest request = new EndVideoCallRequest();
        request.setToken(currentUser.getToken());
        request.setTargetUid(conversation.getRelationUser().getUid());
        request.setConnect(connected);
        long duration = (callStartTime == 0) ? 0L
            : (TimeUtils.getNowMillis() - callStartTime) / 1000;
        request.setDuration(duration);

        request.setRoomId(channelName);
        if (!sentGiftIds.isEmpty()) {
            request.setGiftSend(sentGiftIds);
        }
        request.setRecharge(recharged);
        Callback<HttpResponse<EndVideoChatResponse>> continueProvencyCall = new Callback<HttpResponse<EndVideoChatResponse>>() {

            @Override
            public void onFailure(Call<HttpResponse<EndVideoChatResponse>> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<HttpResponse<EndVideoChatResponse>> call,
                Response<HttpResponse<EndVideoChatResponse>> resp) {
                AnalyticsTracker2.cacheAnalyticsEvents(resp);
                AnalyticsTracker2.flushPendingEvents();
                // The duration message is sent locally only when the caller asked for one and the
                // server reports it will not send one. The length is in milliseconds, from endTime
                // set by finishCall.
                if (sendMessage && ResponseUtils.isSuccess(resp)) {
                    boolean needSendMsg = resp.body().getData().getNeedSendMsg();
                    if (!needSendMsg) {
                        long duration = endTime - callStartTime;
                        sendCallDurationMessage(duration);
                    }
                }
                // Only connected requests post CallEndEvent, and every request built here was
                // connected, since the method returns early otherwise.
                if (request.isConnect()) {
                    EventBus.getDefault().post(new CallEndEvent());
                }
            }
        };
        if (isUserCallApi()) {
            ApiClient2.getInstance().endUserVideoChat(request).enqueue(continueProvencyCall);
        } else {
            ApiClient2.getInstance().endVideoChat(request).enqueue(continueProvencyCall);
        }
    }

    /**
     * Posted one second after close when endRequested is false. In scene 37 without a remote join
     * it offers the pc girls instead and returns without leaving the channel. Otherwise it leaves
     * the channel and shows the balance or failure hints.
     */
    private Runnable closeDelayTask = new Runnable() {
        @Override
        public void run() {
            if (isDestroyed()) {
                return;
            }
            if (scene == 37 && !remoteJoined) {
                fetchThreePcGirls();
                return;
            }
            stopVideoCall();
            view.hideLoading();
            // The pc girl hint appears only when the call ended because gems could not be charged.
            if (conversation != null && conversation.getConversation().getUser().getIsPcGirl() && endedForBalance) {
                view.showPcGirlHint();
            }
            if (startFailed) {
                view.showTip(ResourceUtils.getString(R.string.video_call_start_failed));
            }
        }
    };

    /**
     * Only runs in scene 37 while the remote side has not joined, and it needs currentUser. A
     * non-empty list is shown; an empty list or a failure just hides the loading state.
     */
    public void fetchThreePcGirls() {
        if (scene != 37) {
            return;
        }
        // Already connected, nothing to offer
        if (remoteJoined) {
            return;
        }

        TargetUidReq req = new TargetUidReq(targetUid);
        req.setToken(currentUser.getToken());
        ApiClient2.getInstance().getThreePcGirl(req).enqueue(new Callback<HttpResponse<List<User>>>() {
            @Override
            public void onFailure(Call<HttpResponse<List<User>>> call, Throwable t) {
                view.hideLoading();
            }

            @Override
            public void onResponse(Call<HttpResponse<List<User>>> call,
                    Response<HttpResponse<List<User>>> response) {
                List<User> users = response.body().getData();
                if (users != null && users.size() != 0) {
                        view.showPcGirls(users);
                        return;
                }
                view.hideLoading();
            }
        });
    }

    /**
     * Closes the call through close; onBusyMessage posts it after the grace period.
     */
    private Runnable closeTask = this::close;

    /**
     * Takes incoming pushes while the call screen is alive and returns true. When the presenter is
     * destroyed it returns false without fetching anything. Fetched conversations get
     * messageListener attached before the push is shown.
     */
    private AppFirebaseMessagingService.NotificationListener pushListener = new AppFirebaseMessagingService.NotificationListener() {

        @Override
        public boolean onNotification(final long relationUid,
                final String pushType, final String title,
                final String content, final String avatar) {
            LOG.debug("ignore all others");
            if (isDestroyed()) {
                return false;
            }
            ConversationHelper.getInstance().getConversation(relationUid, new FetchCallback.SimpleFetchCallback<CombinedConversationWrapper>() {
                @Override
                public void onFetched(final CombinedConversationWrapper combinedConversationWrapper) {
                    if (isDestroyed()) {
                        return;
                    }
                    messageListener.setData(combinedConversationWrapper, title, content);
                    ConversationMessageHelper.getInstance().addListener(combinedConversationWrapper, messageListener);
                    view.onPushMessage(combinedConversationWrapper, title, content, avatar);
                }
            });
            return true;
        }
    };

    /**
     * Schedules screenshot tasks from the configured seconds list. This is skipped for pc girl
     * chats and when the list is empty. Example: [0, 30, -1] posts one task at 1000 ms and one at
     * 30000 ms, and marks a screenshot to be taken by close.
     */
    private void scheduleGifts() {
        boolean isFreeCall = isPcGirlChat();
        List<Integer> screenshotSecondsList = AppInfoManager.getInstance()
            .getRoomScreenshotSeconds();
        if (!isFreeCall && !CollectionUtils.isEmpty(screenshotSecondsList)) {
            // Cleared before the loop so only a negative entry in the current list defers a
            // screenshot to close; null entries are skipped.
            delayedGiftPending = false;
            for (Integer seconds : screenshotSecondsList) {
                if (seconds == null) {
                    continue;
                }
                ScreenshotTask runnable = new ScreenshotTask(seconds, channelName,
                    conversation.getRelationUser().getUid(), view);
                if (seconds.intValue() == 0) {
                    handler.postDelayed(runnable, 1000);
                } else if (seconds.intValue() < 0) {
                    delayedGiftPending = true;
                } else {
                    handler.postDelayed(runnable, seconds.intValue() * 1000);
                }
            }
        }
    }

    /**
     * Runs one charge; spendGems reposts this task every minute while the call lasts.
     */
    private Runnable spendGemsTask = new Runnable() {
        @Override
        public void run() {
            spendGems();
        }
    };

    /**
     * The gift host counts each sent gift and adds its price to giftTotal before checking for
     * destruction, so late gifts still count. Registering the call with IncomingCallManager marks
     * the user as busy in a private call.
     */
    public VideoCallPresenter(VideoCallView callView, BaseAgoraActivity agoraActivity) {
        giftManager = BaseSendGiftPresenter
            .create(new BaseSendGiftPresenter.SendGiftHost() {
                @Override
                public void onGiftSent(AppConfigInformation.Gift gift, boolean isLuckyDraw) {
                    giftCount++;
                    giftTotal += gift.getPrice();
                    if (isDestroyed() || currentUser == null || conversation == null) {
                        return;
                    }
                    view.onGiftSent(gift, isLuckyDraw, currentUser, conversation);
                    sentGiftIds.add(Integer.valueOf(gift.getId()));
                    String price = String.valueOf(gift.getPrice());
                    AppConfigHelper.getInstance()
                        .logEventWithTwoParams("SPEND_GEMS", "reason", "gift", "amount", price);
                    DwhTracker.getInstance().trackEventWithTwoParams("SPEND_GEMS", "reason", "gift", "amount", price);
                    AppsFlyerTracker.getInstance()
                        .logEventWithParams("SPEND_GEMS", "reason", "gift", "amount", price);
                }

                @Override
                public void openStore(StoreTip tip, AppConstants.StoreChannel channel, AppConfigInformation.Gift gift) {
                    if (isDestroyed()) {
                        return;
                    }
                    view.openGiftStore(tip, channel, gift);
                }
            }, isNewFreeTrial(), "video_call", null, "pc");
        IncomingCallManager.getInstance().setCurrentInPc(true, "VideoCall");
        this.view = callView;
        this.activity = agoraActivity;
        chatStartTime = TimeUtils.getNowMillis();
    }

    /**
     * Turns a gift lookup into a received gift for the current channel. If the lookup yields no
     * gift, one is built from the price and id carried in the message.
     */
    private class GiftDemandListener implements GiftManager.GiftItemCallback {

        private OldMatchMessage message;
        private OldMatchMessage.Parameter parameter;

        public GiftDemandListener(VideoCallPresenter videoCallPresenter,
            OldMatchMessage message, OldMatchMessage.Parameter parameter) {
            this.message = message;
            this.parameter = parameter;
        }

        @Override
        public void onGiftReady(AppConfigInformation.Gift gift, String channelName) {
            // Results for another channel are dropped, so a lookup that finishes after a channel
            // change is ignored.
            if (isDestroyed() || !channelName.equals(VideoCallPresenter.this.channelName)) {
                return;
            }
            if (gift == null) {
                gift = new AppConfigInformation.Gift();
                gift.setPrice(Integer.valueOf(parameter.getPrice()));
                gift.setId(Integer.valueOf(parameter.getGiftId()));
            }
            giftManager.onGiftReceived(gift);
        }

        @Override
        public void onError(String error) {
        }
    }

    /**
     * Turns a store product into a purchase through the activity's billing manager. It does
     * nothing when the product is null, and location and type must not be null because equals is
     * called on them.
     */
    private void openStore(GetStoreItemResponse item,
            AppConstants.StoreChannel channel, String location, String type, boolean isRedeem_popup) {
        if (item == null) {
            return;
        }
        PayInfo payInfo = item.convertPayInfo("match_product");
        payInfo.setStoreChannel(
            channel == AppConstants.StoreChannel.swipe_trial ? AppConstants.StoreChannel.swipe_charging : channel);
        payInfo.setDollarPrice(item.getDollarPrice());
        BackendStoreParamsBean storeParamsBean = new BackendStoreParamsBean();
        storeParamsBean.setFrom(location);
        // gift_sent maps to the reason "gift", coins_balance maps to "recharge", and any other
        // location maps to "pc".
        if (location.equals("gift_sent")) {
            storeParamsBean.setRecharge_reason("gift");
        } else if (location.equals("coins_balance")) {
            storeParamsBean.setRecharge_reason("recharge");
        } else {
            storeParamsBean.setRecharge_reason("pc");
        }
        storeParamsBean.setStore_type(type);
        if (!type.equals("quick_store")) {
            storeParamsBean.setRoom_type("pc_room");
        }
        storeParamsBean.setIs_redeem_popup(isRedeem_popup);
        LOG.debug("StartStoreActivityUtils params : {}", new com.google.gson.Gson().toJson(storeParamsBean));
        payInfo.setBackendStoreSourceParams(new com.google.gson.Gson().toJson(storeParamsBean));
        if (channel != AppConstants.StoreChannel.swipe_trial_end) {
            payInfo.setRoomType("pc_room");
        }
        if (item.isLotteryProduct()) {
            LotteryHelper.INSTANCE.attachLuckyDrawParams(payInfo);
        }
        payInfo.setStoreType(AppConstants.PayScene.half_store.name());
        payInfo.setItemCategory(item.getItemCategory());
        activity.getBillingManager().purchase(activity, payInfo, new ResultCallback<PurchaseResult>() {
            @Override
            public void onFinished(PurchaseResult purchaseResult) {
                if (isDestroyed()) {
                    return;
                }
                view.hideStoreLoading();
                // A purchase from the trial-end store only hides the loading state, and a swipe
                // trial purchase shows success. Other channels only hide the store loading.
                if (channel == AppConstants.StoreChannel.swipe_trial_end) {
                    view.hideLoading();
                    return;
                }
                if (channel == AppConstants.StoreChannel.swipe_trial) {
                    view.showPurchaseSuccess();
                }
            }

            @Override
            public void onError(String error) {
                if (isDestroyed()) {
                    return;
                }
                if (channel == AppConstants.StoreChannel.swipe_trial_end || channel == AppConstants.StoreChannel.swipe_trial) {
                    view.hideStoreLoading();
                    view.hideLoading();
                }
            }
        });
    }

    private void sendCallDurationMessage(long duration) {
        // The duration passes through the capped formatter before it is put after the localized
        // prefix. The conversation is then reset to NORMAL and saved.
        String durationText = TimeUtils.formatDurationCapped(duration);
        String textPre = ResourceUtils.getString(R.string.chat_message_call_duration);
        String messageText = textPre + " " + durationText;
        ConversationMessageHelper
            .sendVideoChatFinishMessage(conversation, messageText, duration, 6,
                new ResultCallback.UserSaveCallback<>());
        if (conversation != null && conversation.getConversation() != null) {
            conversation.getConversation().setConversationType("NORMAL");
            ConversationHelper.getInstance().setConversation(conversation.getConversation(), null);
        }
    }

    /**
     * Waits a random 300 to 800 units times ten, so roughly 3 to 8 seconds. Example: 512 gives
     * 5120 ms. Any earlier pending download post is removed first.
     */
    private void scheduleMemontoDownload() {
        LOG.debug("delayMemontoDownload");
        if (handler != null) {
            handler.removeCallbacks(memontoDownloadTask);
            long delay = RandomUtil.randomBetween(300, 800);
            delay *= 10;
            handler.postDelayed(memontoDownloadTask, delay);
        }
    }

    /**
     * Tells the backend the call began, using the union uid, the relation uid and the channel. The
     * response is only used to cache and flush analytics events.
     */
    private void beginVideoCall() {
        if (currentUser == null && conversation != null) {
            return;
        }
        BeginVideoCallRequest request = new BeginVideoCallRequest(getUnionUid(), getRelationUid(),
            channelName);
        request.setToken(currentUser.getToken());
        ApiClient2.getInstance().beginVideoCall(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call,
                    Response<HttpResponse<BaseResponse>> response) {
                AnalyticsTracker2.cacheAnalyticsEvents(response);
                AnalyticsTracker2.flushPendingEvents();
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                LOG.error("beginVideoCall e: " + t.getMessage());
            }
        });
    }

    /**
     * Starts a new free trial call without a pre-start step. On success it saves the returned
     * conversation as NORMAL and joins the channel from either save callback, using a local
     * wrapper when the save fails. Any failure goes to onStartVideoChatFail.
     */
    private void startFreeTrialCall(final int targetUid) {
        LOG.debug("callSwipeFreeCall");
        if (currentUser == null || isDestroyed()) {
            return;
        }

        view.prepareCall(currentUser);

        TargetUidReq req = new TargetUidReq(targetUid);
        req.setToken(currentUser.getToken());
        ApiClient2.getInstance().startFreeTrial(req).enqueue(new Callback<HttpResponse<StartSpecialRvcResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<StartSpecialRvcResponse>> call, Throwable t) {
                LOG.debug("callStartVideoChatFail freePc t - {}", t.getMessage());
                onStartVideoChatFail();
            }

            @Override
            public void onResponse(Call<HttpResponse<StartSpecialRvcResponse>> call,
                Response<HttpResponse<StartSpecialRvcResponse>> response) {
                if (ResponseUtils.isSuccess(response)) {
                    if (isDestroyed()) {
                        return;
                    }
                    view.onPreStart();
                    EventTracker.logEventMapped("NEW_FREE_TRIAL_REQUEST",
                            buildFreeTrialParams("new_free_trial", false));

                    StartSpecialRvcResponse data = response.body().getData();
                    channelName = data.getChannelName();
                    acceptPath = data.getAcceptPath();
                    channelKey = data.getChannelKey();
                    Conversation c = data.getConversation().getConversation();
                    c.setConversationType("NORMAL");
                    ConversationHelper.getInstance()
                        .setConversation(c, new ResultCallback<CombinedConversationWrapper>() {
                            @Override
                            public void onFinished(CombinedConversationWrapper result) {
                                if (isDestroyed()) {
                                    return;
                                }
                                setConversationWrapper(result);
                                if (result.getRelationUser() != null) {
                                    view.showRelationUser(result.getRelationUser());
                                }
                                joinAgoraChannel();
                            }

                            @Override
                            public void onError(String error) {
                                if (isDestroyed()) {
                                    return;
                                }
                                CombinedConversationWrapper result = new CombinedConversationWrapper(
                                    new ConversationWrapper(c));
                                setConversationWrapper(result);
                                if (result.getRelationUser() != null) {
                                    view.showRelationUser(result.getRelationUser());
                                }
                                joinAgoraChannel();
                            }
                        });
                    // The timeout is armed as soon as the save is requested, not after the channel
                    // join.
                    handler.removeCallbacks(connectTimeoutTask);
                    handler.postDelayed(connectTimeoutTask,
                            RemoteConfigHelper.getInstance().getPcWaitingDuration());
                } else {
                    LOG.debug("callStartVideoChatFail freePc msg - {}", response.message());
                    onStartVideoChatFail();
                }
            }
        });
    }

    /**
     * Charges one minute of the call and schedules the next charge 60 seconds later. The first
     * call comes from startRealVideoCall, so charges go out at about 0, 60 and 120 seconds after
     * connecting. New free trials and free calls refresh the fee but send nothing and are not
     * rescheduled.
     */
    private void spendGems() {
        LOG.debug("callSpendGems");
        if (isDestroyed() || conversation == null || currentUser == null || appConfig == null
            || handler == null) {
            return;
        }
        privateCallFee = conversation.getConversation().getUser().getPrivateCallFee() > 0
            ? conversation.getConversation().getUser().getPrivateCallFee()
            : privateCallFee;
        isPrivateCallFee = conversation.getConversation().getUser().getIsPrivateCallFee();
        if (isNewFreeTrial() || isFreeCallActive()) {
            return;
        }

        boolean isPrivateFee = conversation.getConversation().getUser().getIsPrivateCallFee();
        ContinuePrivateCallRequest request = new ContinuePrivateCallRequest();
        request.setToken(currentUser.getToken());
        // Seconds since connection. Example: connected at 100000 and charged at 161000 sends 61.
        request.setDuration((TimeUtils.getNowMillis() - callStartTime) / 1000);
        request.setRoomId(channelName);
        request.setTargetUid(conversation.getConversation().getUser().getUid());
        request.setSource(callSource);
        // The coupon applies only when the callee has no private fee and the coupon covers
        // pcDuration. The discounted fee is then shown in the view.
        if (!isPrivateFee && coupon != null && coupon.isValidDuration(pcDuration)) {
            privateCallFee = coupon.getDiscountPrice(privateCallFee, isPrivateCallFee);
            request.setCouponId(coupon.getId());
            if (!isDestroyed()) {
                view.showDiscountPrice(privateCallFee);
            }
        }

        sendContinuePrivateCall(request, coupon);
        // Charge again every minute
        handler.removeCallbacks(spendGemsTask);
        handler.postDelayed(spendGemsTask, 1000 * 60);
    }

    private void retryContinueCall() {
        // Example: after two retries the count is 2, so the next failure ends the call as a
        // balance failure instead of retrying.
        if (retryCount >= 2) {
            endedForBalance = true;
            finishCall(true, true);
            return;
        }
        retryCount++;
        // Waits 3 seconds before charging again.
        handler.postDelayed(() -> spendGems(), 3000);
    }

    /**
     * startFailed makes closeDelayTask show the start-failed tip. endVideoCall sends nothing here
     * unless the call was connected.
     */
    private void onStartVideoChatFail() {
        LOG.debug("callStartVideoChatFail");
        if (isDestroyed()) {
            return;
        }
        view.onCallFailed();
        startFailed = true;
        endVideoCall(true);
        close();
    }

    /**
     * Clears allowPopup, which stops onDestroy from posting the enabled ToggleState.
     */
    public void disablePopup() {
        this.allowPopup = false;
    }


    /**
     * A null group list, whether from a failed load or otherwise, means no effects are applied.
     */
    private void applyFaceEffects(List<FilterGroup> filters, List<FilterItemToService> selectedFilters) {
        if (filters == null || isDestroyed() || currentUser == null) {
            return;
        }
        view.applyFaceEffects(filters, currentUser, selectedFilters);
    }

    /**
     * Starts a talent trial with pc type 3. It mirrors startFreeTrialCall, except that
     * FREE_TRIAL_REQUEST is logged only when the conversation save succeeds.
     */
    private void startSpecialRvcCall(final int targetUid) {
        LOG.debug("callSwipeFreeCall");
        if (currentUser == null || isDestroyed()) {
            return;
        }

        view.prepareCall(currentUser);

        StartSpecialRvcRequest request = new StartSpecialRvcRequest();
        request.setToken(currentUser.getToken());
        request.setTargetUid(targetUid);
        request.setPcType(3);

        ApiClient2.getInstance().startSpecialRvc(request).enqueue(new Callback<HttpResponse<StartSpecialRvcResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<StartSpecialRvcResponse>> call, Throwable t) {
                LOG.debug("callStartVideoChatFail freePc t - {}", t.getMessage());
                onStartVideoChatFail();
            }

            @Override
            public void onResponse(Call<HttpResponse<StartSpecialRvcResponse>> call,
                Response<HttpResponse<StartSpecialRvcResponse>> response) {
                if (ResponseUtils.isSuccess(response)) {
                    if (isDestroyed()) {
                        return;
                    }
                    view.onPreStart();
                    StartSpecialRvcResponse data = response.body().getData();
                    channelName = data.getChannelName();
                    acceptPath = data.getAcceptPath();
                    channelKey = data.getChannelKey();
                    Conversation c = data.getConversation().getConversation();
                    c.setConversationType("NORMAL");
                    ConversationHelper.getInstance()
                        .setConversation(c, new ResultCallback<CombinedConversationWrapper>() {
                            @Override
                            public void onFinished(CombinedConversationWrapper result) {
                                if (isDestroyed()) {
                                    return;
                                }
                                setConversationWrapper(result);
                                EventTracker.logEventMapped("FREE_TRIAL_REQUEST",
                                    buildFreeTrialParams("talent", true));

                                if (result.getRelationUser() != null) {
                                    view.showRelationUser(result.getRelationUser());
                                }
                                joinAgoraChannel();
                            }

                            @Override
                            public void onError(String error) {
                                if (isDestroyed()) {
                                    return;
                                }
                                CombinedConversationWrapper result = new CombinedConversationWrapper(
                                    new ConversationWrapper(c));
                                setConversationWrapper(result);
                                if (result.getRelationUser() != null) {
                                    view.showRelationUser(result.getRelationUser());
                                }
                                joinAgoraChannel();
                            }
                        });
                    handler.removeCallbacks(connectTimeoutTask);
                    handler.postDelayed(connectTimeoutTask,
                            RemoteConfigHelper.getInstance().getPcWaitingDuration());
                } else {
                    LOG.debug("callStartVideoChatFail freePc msg - {}", response.message());
                    onStartVideoChatFail();
                }
            }
        });
    }

    /**
     * Starts a momento trial with pc type 4. Nothing joins a channel; the scheduled download later
     * drives the renderer callbacks set up in onCreate. A successful start counts a trial and
     * consumes a free pc time right away.
     */
    private void startFreeMemontoCall(final int targetUid) {
        LOG.debug("callSwipeFreeMemonto");
        if (currentUser == null || isDestroyed()) {
            return;
        }

        view.prepareCall(currentUser);

        StartSpecialRvcRequest request = new StartSpecialRvcRequest();
        request.setToken(currentUser.getToken());
        request.setTargetUid(targetUid);
        request.setPcType(4);

        ApiClient2.getInstance().startFreeMemonto(request).enqueue(new Callback<HttpResponse<StartFreeMemontoResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<StartFreeMemontoResponse>> call, Throwable t) {
                LOG.debug("callStartVideoChatFail freeMomento t - {}", t.getMessage());
                onStartVideoChatFail();
            }

            @Override
            public void onResponse(Call<HttpResponse<StartFreeMemontoResponse>> call,
                Response<HttpResponse<StartFreeMemontoResponse>> response) {
                if (ResponseUtils.isSuccess(response)) {
                    if (isDestroyed()) {
                        return;
                    }
                    view.onPreStart();
                    incrementFreeTrialCount();
                    RemoteConfigManager.getInstance().consumeFreePcTime();
                    StartFreeMemontoResponse data = response.body().getData();
                    memontoUrl = data.getUrl();
                    memontoMatchKey = data.getMatchKey();
                    Conversation c = data.getConversation().getConversation();
                    c.setConversationType("NORMAL");
                    ConversationHelper.getInstance()
                        .setConversation(c, new ResultCallback<CombinedConversationWrapper>() {
                            @Override
                            public void onFinished(CombinedConversationWrapper result) {
                                setConversationWrapper(result);
                                EventTracker.logEventMapped("FREE_TRIAL_REQUEST",
                                    buildFreeTrialParams("momento", false));

                                view.showRelationUser(result.getRelationUser());
                                if (isDestroyed()) {
                                    return;
                                }
                                scheduleMemontoDownload();
                            }

                            @Override
                            public void onError(String error) {
                                CombinedConversationWrapper result = new CombinedConversationWrapper(
                                    new ConversationWrapper(c));
                                setConversationWrapper(result);
                                EventTracker.logEventMapped("FREE_TRIAL_REQUEST",
                                    buildFreeTrialParams("momento", false));

                                view.showRelationUser(result.getRelationUser());
                                if (isDestroyed()) {
                                    return;
                                }
                                scheduleMemontoDownload();
                            }
                        });
                    handler.removeCallbacks(connectTimeoutTask);
                    handler.postDelayed(connectTimeoutTask,
                            RemoteConfigHelper.getInstance().getPcWaitingDuration());
                } else {
                    LOG.debug("callStartVideoChatFail freeMomento msg - {}", response.message());
                    onStartVideoChatFail();
                }
            }
        });

    }

    /**
     * Reloads the current user, then points the shared balance monitor at the current fee and
     * user. The monitor's callbacks open the store, show notices or end the call.
     */
    private void startGemOutCheck() {
        LOG.debug("startCheckGemOut");
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser user) {
                currentUser = user;
                if (currentUser == null) {
                    return;
                }
                VideoCallBalanceMonitor.Companion.getInstance().configure(privateCallFee, currentUser);
                VideoCallBalanceMonitor.Companion.getInstance().setListener(new VideoCallBalanceMonitor.VideoCallGemOutListener() {
                    @Override
                    public void onWarning(long leftDuration) {
                        if (isDestroyed() || isNewFreeTrial() || isFreeCallActive()) {
                            return;
                        }
                        // The automatic store opening is skipped for new free trials and other
                        // free calls.
                        view.openStoreForBalance(leftDuration, -1, AppConstants.StoreChannel.insufficient_balance_auto_eject, "insufficient_balance_auto_eject");
                    }

                    @Override
                    public void onNotice(long leftDuration) {
                        if (storeItem == null) {
                            return;
                        }
                        if (!(isDestroyed() || isNewFreeTrial())) {
                            view.showBalanceNotice(leftDuration, storeItem);
                        }
                    }

                    @Override
                    public void onInsufficient() {
                        if (!isDestroyed()) {
                            view.onInsufficientBalance();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Ending from the monitor does not set endedForBalance, so no pc girl hint
                        // follows.
                        finishCall(true, true);
                    }

                    @Override
                    public void onCharge(long leftDuration) {
                        if (isDestroyed() || storeItem == null) {
                            return;
                        }
                        view.showBalanceCharge(leftDuration, storeItem);
                    }
                });
            }
        });

    }

    /**
     * Sends a missed-call system message, then opens the chat screen with the from value
     * "talent_pc_push". Both steps need conversation.
     */
    private void sendRejectVideoChatUpdate() {
        ConversationMessageHelper
            .sendSystemMessage(conversation, ResourceUtils.getString(R.string.chat_message_call_missed),
                new ResultCallback.UserSaveCallback<>());
        if (activity != null && conversation != null) {
            ActivityNavigator.openChatWithFrom(activity, conversation, "talent_pc_push");
        } else {
            LOG.error("VideoCallPresenter.startOpen mActivity or mCombinedConversationWrapper is null ");
        }
    }

    /**
     * True once the activity is invalid or the view is null. After onDestroy both are null, so
     * this stays true from then on.
     */
    final boolean isDestroyed() {
        return ActivityNavigator.isActivityInvalid(activity) || view == null;
    }

    private void cancelSwipeTimer() {
        if (swipeFreePcTimer != null) {
            swipeFreePcTimer.cancel();
            swipeFreePcTimer = null;
        }
    }

    @Override
    public void onIgnoredMatch(OldMatchMessage matchMessage) {

    }

    /**
     * Ends the match view with false; onEndMatch calls the same view method with true.
     */
    @Override
    public void onPcMatchMessage(OldMatchMessage matchMessage) {
        if (isDestroyed()) {
            return;
        }
        view.onMatchEnded(false, conversation);
    }

    /**
     * pc - only messages created after the call started count
     *
     * @param beginTime message creation time
     * @return true if the message is newer than the call start
     */
    public boolean isAfterMatchTime(long beginTime) {
        // Example: with matchTime 1000, a message at 1500 counts, while one at exactly 1000, or
        // any message while matchTime is 0, does not.
        if (this.matchTime > 0 && beginTime > this.matchTime) {
            return true;
        }
        return false;
    }

    /**
     * Shows the busy state, cancels any pending close and the connect timeout, and closes after
     * gracePeriodMs. The event is tracked with error_code "from_tp".
     */
    @Override
    public void onBusyMessage(OldMatchMessage matchMessage) {
        if (isDestroyed()) {
            return;
        }
        view.showBusy();
        handler.removeCallbacks(closeTask);
        handler.removeCallbacks(connectTimeoutTask);
        handler.postDelayed(closeTask, gracePeriodMs);
        Map<String, String> params = buildCallParams();
        params.put("source", source);
        params.put("error_code", "from_tp");
        AppConfigHelper.getInstance().logEventWithMap("VIDEO_CHAT_BUSY", params);
        DwhTracker.getInstance().trackEventWithMap("VIDEO_CHAT_BUSY", params);
    }

    /**
     * Only handled while connected and with the app config loaded. The message parameter is parsed
     * from JSON, and the gift id must be an integer string before the gift is looked up for this
     * channel.
     */
    @Override
    public void onReceiveSendGift(OldMatchMessage message) {
        if (appConfig == null || !isConnected()) {
            return;
        }

        final OldMatchMessage.Parameter parameter = JsonUtil
            .fromJson(message.getParameter(), OldMatchMessage.Parameter.class);
        if (StringUtils.isInteger(parameter.getGiftId())) {
            GiftManager.getInstance()
                .getGiftItem(Integer.valueOf(parameter.getGiftId()), channelName, new GiftManager.GiftItemCallback() {
                    @Override
                    public void onGiftReady(AppConfigInformation.Gift gift, String channelName) {
                        if (isDestroyed() || !channelName
                            .equals(VideoCallPresenter.this.channelName)) {
                            return;
                        }
                        // If the lookup has no gift, a gift is built from the message's price and
                        // id.
                        if (gift == null) {
                            gift = new AppConfigInformation.Gift();
                            gift.setPrice(Integer.valueOf(parameter.getPrice()));
                            gift.setId(Integer.valueOf(parameter.getGiftId()));
                        }
                        giftManager.onGiftReceived(gift);
                    }

                    @Override
                    public void onError(String error) {

                    }
                });

        } else {
            LOG.error("receiveSendGift: parameter = {}", parameter);
        }

    }

    /**
     * Fire-and-forget report to the backend of a free-trial action for this room and callee. It
     * needs currentUser and a relation user.
     */
    private void reportFreeTrialAction(int action) {
        ReportActionRequest reportActionRequest = new ReportActionRequest();
        reportActionRequest.setToken(currentUser.getToken());
        reportActionRequest.setRoomId(channelName);
        reportActionRequest.setTargetUid(conversation.getRelationUser().getUid());
        reportActionRequest.setAction(action);
        ApiClient2.getInstance().freeTrialAction(reportActionRequest).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {

            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {

            }
        });
    }

    /**
     * Builds the map for busy tracking. Receiver fields appear only when the conversation has a
     * user, while source, filter, user_call and is_hd are always present.
     */
    private Map<String, String> buildCallParams() {
        Map<String, String> map = new HashMap<>();
        if (conversation != null && conversation.getConversation() != null && conversation
            .getConversation().getUser() != null) {
            RelationUser relationUser = conversation.getConversation().getUser();
            map.put("receiver_country", relationUser.getCountry());
            map.put("receiver_id", String.valueOf(relationUser.getUid()));
            map.put("receiver_pcg", relationUser.getIsPcGirl() ? "true" : "false");
            map.put("with_dwh_app_id", String.valueOf(relationUser.getManageAppId()));
            map.put("convo_id", conversation.getConversation().getConvId());
            map.put("online_status", String.valueOf(onlineStatus));
            // True only when the conversation's add scene equals 3.
            map.put("is_replace_msg", String.valueOf(
                3 == conversation.getConversation().getAddScene())
            );

            if(coupon != null) {
                map.put("coupon_id", String.valueOf(coupon.getId()));
            }
        }
        map.put("filter", "false");
        if (channelName != null) {
            map.put("room_id", channelName);
        }
        map.put("source", source);

        map.put("user_call", "true");

          if (waitStartTime != 0) {
              map.put("waiting_duration", String.valueOf(TimeUtils.getNowSeconds() - waitStartTime));
          }

        map.put("is_hd", isHd ? "1" : "0");

        if(requestResult != null && !TextUtils.isEmpty(requestResult)) {
            map.put("request_result", requestResult);
        }

        return map;
    }

    private void fetchFirstPc() {
        LOG.debug("getFirstPc");
        RemoteConfigManager.getInstance().fetchItem("have_new_pc", new FetchCallback<Integer>() {

            @Override
            public void onFetched(Integer first) {
                // A fetched 0 becomes "true" and any other value becomes "false"; firstPc stays
                // null on error.
                firstPc = (first.intValue() == 0) ? "true" : "false";
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    public String getChannelName() {
        return this.channelName;
    }

    public boolean isConnected() {
        return this.connected;
    }

    /**
     * Uses the conversation user's flag when one exists. Otherwise it falls back to whether
     * matchedUser is a talent, and gives false when neither is set.
     */
    public boolean isPcGirlChat() {
        if (conversation != null && conversation.getConversation() != null && conversation
            .getConversation().getUser() != null) {
            return conversation.getConversation().getUser().getIsPcGirl();
        }

        return matchedUser != null && matchedUser.isTalent();
    }

    public boolean isShowCancelBtn() {
        return showCancel;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    /**
     * The mapped source depends on profileSource at the time of the call. A later setProfileSource
     * with a popup id still overrides the source again.
     */
    public void setScene(int scene) {
        this.scene = scene;
        this.source = TrackingMappers.resolvePageSource(scene, this.profileSource);
        this.callSource = TrackingMappers.entrySourceName(scene);
    }

    /**
     * Example: with 2 stored trials, countCurrent true reports times "3". The talent connect log
     * and the later succeed log, written after the increment, therefore both show 3.
     */
    private Map<String, String> buildFreeTrialParams(String object, boolean countCurrent) {
        int currentTimes = PreferenceStore.getDefaultInstance()
            .getIntWithDefault("FREE_TRAIL_TIME" + currentUser.getUid(), 0);
        Map<String, String> params = new HashMap<>();
        params.put("times", String.valueOf(countCurrent ? currentTimes + 1 : currentTimes));
        params.put("object", object);
        if (conversation != null && conversation.getRelationUser() != null) {
            params.put("receiver_id", String.valueOf(conversation.getRelationUser().getUid()));
            params.put("receiver_age", String.valueOf(conversation.getRelationUser().getAge()));
            params.put("receiver_country", String.valueOf(conversation.getRelationUser().getNation()));
            params.put("receiver_etp", String.valueOf(conversation.getRelationUser().getEtp()));
        }
        return params;
    }

    public void setProfileFrom(String profileFrom) {
        // Stored in normalized form; it is reported as profile_from when the source is waterfall.
        this.profileFrom = TrackingMappers.normalizeFromSource(profileFrom);
    }

    @Override
    public void onMessageFromPeer(OldMatchMessage message) {
        // Peer messages are shown only when they come from the current relation uid.
        if (isDestroyed() || conversation == null
            || getRelationUid() != message.getUid()) {
            return;
        }
        showTranslatedMessage(conversation, message.getBody());
    }

    /**
     * Returns false when there is no conversation or no current user.
     */
    private boolean isMessageForCurrentChat(OldConversationMessage message) {
        boolean isReceived = false;
        if (conversation != null && conversation.getConversation() != null) {
            // Sent by the other side, pushed (not pulled), in this conversation and after the chat opened
            if (currentUser != null && currentUser.getUid() != message.getSenderUid()
                && !message.isPull()
                && message.getConvId().equals(conversation.getConversation().getConvId())
                && message.getCreateAt() - chatStartTime > 0) {
                isReceived = true;
            }
            LOG.debug("isSendToCurrentUser message= {}, flag = {}", message, isReceived);
        }
        return isReceived;
    }

    /**
     * Builds the general tracking map. Most keys are added only when a conversation exists. Coupon
     * and price fields are added for talent callees, and is_free and free_trial come from the
     * view's trial flags.
     */
    private Map<String, String> buildCallLogParams() {
        Map<String, String> params = new HashMap<>();

        params.put("filter", "false");
        params.put("is_hd", isHd ? "1" : "0");

        if (requestResult != null && !TextUtils.isEmpty(requestResult)) {
            params.put("request_result", requestResult);
        }

        if (conversation != null) {
            if (conversation.getConversation() != null) {
                params.put("favorite", String.valueOf(conversation.getConversation().isStick()));
                params.put("is_replace_msg", String.valueOf(
                    conversation.getConversation().getAddScene() == 3)
                );

                if (conversation.getConversation().getUser() != null) {
                    params.put("receiver_country",
                        conversation.getConversation().getUser().getCountry());
                    params.put("receiver_id",
                        String.valueOf(conversation.getConversation().getUser().getUid()));
                    params.put("receiver_pcg",
                        conversation.getConversation().getUser().getIsPcGirl() ? "true" : "false");
                    params.put("receiver_app",
                        conversation.getConversation().getUser().getAppName());
                    params.put("receiver_app_version",
                        conversation.getConversation().getUser().getAppVersion());
                    params.put("receiver_gender", conversation.getConversation().getUser().getGender());
                }

                if (conversation.getConversation().getUser().getIsTalent()) {
                    if(coupon != null) {
                        params.put("coupon_id", String.valueOf(coupon.getId()));
                    }

                    params.put("price", String.valueOf(
                        conversation.getConversation().getUser().getPrivateCallFee()));
                }

                params.put("online_status", String.valueOf(this.onlineStatus));
                params.put("with_agency_type",
                    conversation.getConversation().getUser().getPcGirlAgencyTypeToString());
                params.put("convo_id", conversation.getConversation().getConvId());
            }

            params.put("source", source);

            if (channelName != null) {
                params.put("room_id", channelName);
            }

            // tab is sent for both waterfall sources, but profile_source only for "waterfall".
            if ("waterfall".equals(source) || "waterfall_list".equals(source)) {
                params.put("tab", tab);
            }
            if ("waterfall".equals(source)) {
                params.put("profile_source", profileSource);
            }

            String receiver_os = conversation.getConversation().getUser().getDeviceType();
            String receiver_ver = conversation.getConversation().getUser().getAppVersion();
            String mWithDwhAppId = String
                .valueOf(conversation.getConversation().getUser().getManageAppId());
            params.put("receiver_os", receiver_os);
            params.put("receiver_ver", receiver_ver);
            params.put("with_dwh_app_id", mWithDwhAppId);
            params.put("user_call", "true");
            params.put("is_free", String.valueOf(isTalentFreeTrial() || isMomentoFreeTrial() || isNewFreeTrial() || isFreeCallActive()));
            params.put("free_trial", String.valueOf(isTalentFreeTrial() || isNewFreeTrial()));
            LOG.debug("receiver_os = " + receiver_os + ", receiver_ver = " + receiver_ver);

            if(coupon != null) {
                params.put("coupon_id", String.valueOf(coupon.getId()));
            }

        }
        return params;
    }

    /**
     * Handles the connect timeout. It sends a no-answer relation message, cancels the call on the
     * server, calls endVideoCall (which sends nothing unless connected) and closes. Free calls
     * skip tracking. Other calls log a connect timeout if the remote side joined, or a no-response
     * event if it did not.
     */
    public void onCallTimeout() {
        if (isDestroyed() || conversation == null) {
            return;
        }
        view.dismissCallViews();
        ConversationMessageHelper.sendRelationMessage(conversation,
            ResourceUtils.getString(R.string.chat_message_call_no_answer), 8,
            null, new ResultCallback.UserSaveCallback<>());
        if (currentUser != null) {
            SendVideoChatNotificationRequest request = new SendVideoChatNotificationRequest();
            request.setToken(currentUser.getToken());
            request.setTargetUid(conversation.getRelationUser().getUid());
            // 取消通话
            if (isUserCallApi()) {
                ApiClient2.getInstance().cancelUserVideoCall(request).enqueue(new ApiClient.IgnoreResponseCallback<>());
            } else {
                ApiClient2.getInstance().cancelStartVideoCall(request).enqueue(new ApiClient.IgnoreResponseCallback<>());
            }
        }
        endVideoCall(true);
        close();
        if (isMomentoFreeTrial() || isTalentFreeTrial() || isNewFreeTrial() || isFreeCallActive()) {
            return;
        }
        Map<String, String> params = buildCallLogParams();
        if (remoteJoined) {
            AnalyticsTracker2
                .create("VIDEO_CHAT_CONNECT_TIME_OUT")
                .addParams(params)
                .report();
        } else {
            AnalyticsTracker2
                .create("VIDEO_CHAT_NO_RESPONSE")
                .addParams(params)
                .report();
        }
    }

    /**
     * Creates a conversation for targetUid when none exists yet. The reject update follows only
     * after creation succeeds, and a failure is just logged.
     */
    public void openChat() {
        if (conversation == null) {
            ConversationHelper.getInstance().createNewConversation(targetUid, new FetchCallback<CombinedConversationWrapper>() {
                @Override
                public void onFetched(CombinedConversationWrapper wrapper) {
                    VideoCallPresenter.this.conversation = wrapper;
                    sendRejectVideoChatUpdate();
                }

                @Override
                public void onError(String e) {
                    LOG.error("VideoCallPresenter.openChat createNewConversation err");
                }
            });
        } else {
            sendRejectVideoChatUpdate();
        }
    }

    /**
     * Registers the message listener on the new wrapper. onDestroy removes it only from whichever
     * wrapper is stored last.
     */
    public void setConversationWrapper(CombinedConversationWrapper conversation) {
        this.conversation = conversation;
        ConversationMessageHelper.getInstance().addListener(this.conversation, conversationMessageListener);
    }

    /**
     * Callees that are not pc girls go through the user-call endpoints throughout the call.
     */
    private boolean isUserCallApi() {
        return !isPcGirlChat();
    }

    @Override
    public boolean isCurrentUser(long uid) {
        return this.getRelationUid() == uid;
    }

    /**
     * Detaches the push message listener from that wrapper and hides the call view, but only for
     * messages that belong to this chat.
     */
    @Override
    public void onRejectVideoCall(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        LOG.debug("rejectVideoCall");
        if (!isDestroyed() && isMessageForCurrentChat(message)) {
            ConversationMessageHelper.getInstance().removeListener(wrapper, messageListener);
            view.hideVideoCallView();
            LOG.debug("mView.hideVideoCallView()");
        }
    }

    /**
     * Without a conversation it can only close. Otherwise endTime is recorded before endVideoCall
     * so the end callback can compute the message duration. The view shows the capped duration,
     * the store product cache is cleared and close runs.
     */
    public void finishCall(boolean sendMessage, boolean autoFromCall) {
        if (conversation == null) {
            close();
            return;
        }

        if (isDestroyed() || conversation == null) {
            return;
        }
        endTime = TimeUtils.getNowMillis();
        endVideoCall(sendMessage);
        endFlag = sendMessage;
        // Show call end update
        view.showCallEnd(TimeUtils.formatDurationCapped(endTime - callStartTime));
        // Clear payment status
        StoreProductCache.Companion.getInstance().clear();
        // Close call
        close();
    }


    /**
     * Shows the caller, then checks the balance against the discounted price, or the full fee when
     * discountPrice is negative. Example: fee 60, discount -1 and balance 50 gives false. The same
     * balance with discount 40 pre-starts the call. Free calls skip the check.
     */
    public boolean checkVideoChatDialog(int targetUid, int talentFee, String miniAvatar,
                                        String availableName, int discountPrice) {
        LOG.debug("videoChatDialog id:{},videocallFee:{},pcUrl:{},name:{},discountPrice:{}",
            targetUid, talentFee, miniAvatar, availableName, discountPrice);
        if (currentUser == null || isDestroyed()) {
            return false;
        }
        view.showCaller(currentUser, miniAvatar, availableName);

        int totalFee = (discountPrice < 0 ? talentFee : discountPrice);
        if (currentUser.getMoney() < totalFee
            && !isTalentFreeTrial() && !isMomentoFreeTrial() && !isNewFreeTrial() && !isFreeCallActive()) {
            view.showInsufficientGems(talentFee);
            return false;
        } else {
            preStartVideoChat(targetUid, talentFee);
            return true;
        }
    }

    /**
     * False gives the volume keys back to the default stream.
     */
    public void setSpeakerVolume(boolean flag) {
        if (isDestroyed()) {
            return;
        }
        activity.setVolumeControlStream(flag ? AudioManager.STREAM_VOICE_CALL : AudioManager.USE_DEFAULT_STREAM_TYPE);
    }

    /**
     * Sets preStarted, which stops onStart from pre-starting a second time. Free trials go
     * straight to their own start call. Normal calls ask the pre-start endpoint, save the returned
     * conversation and then send the call request, or report a pre-start failure.
     */
    public void preStartVideoChat(int userId, int talentFee) {
        LOG.debug("videoChatPre");
        if (isDestroyed()) {
            return;
        }

        preStarted = true;
        view.onPreStartVideoChat();

        if (isMomentoFreeTrial()) {
            startFreeMemontoCall(userId);
            return;
        } else if (isTalentFreeTrial()) {
            startSpecialRvcCall(userId);
            return;
        } else if (isNewFreeTrial()) {
            startFreeTrialCall(userId);
            return;
        }

        VideoChatRequest request = new VideoChatRequest();
        request.setUserId(userId);
        request.setToken(currentUser.getToken());
        // Scene 18 sends scenePcNormal, scene 0 sends scenePcDirect as both pc and conversation
        // scene, and scene 4 sends scenePcOther. Other scenes send none.
        if (scene == 18) {
            request.setPcScene(scenePcNormal);
        } else if (scene == 0) {
            request.setPcScene(scenePcDirect);
            request.setConvScene(scenePcDirect);
        } else if (scene == 4) {
            request.setPcScene(scenePcOther);
        }
        view.prepareCall(currentUser);
        Callback<HttpResponse<VideoChatPreResponse>> continuePrivacyCall = new Callback<HttpResponse<VideoChatPreResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<VideoChatPreResponse>> call, Throwable t) {
                if (isDestroyed()) {
                    return;
                }
                DwhTracker.getInstance().trackEventWithParam("PRE_START_FAILED",
                    "reason",
                    t == null ? "onFailure" : t.getMessage());
                view.onPreStartFailed();
                endVideoCall(true);
            }

            @Override
            public void onResponse(Call<HttpResponse<VideoChatPreResponse>> call,
                Response<HttpResponse<VideoChatPreResponse>> response) {
                if (isDestroyed()) {
                    return;
                }
                if (response == null || response.body() == null) {
                    view.onPreStartFailed();
                    return;
                }
                HttpResponse<VideoChatPreResponse> body = response.body();
                Integer code = body.getCode();
                VideoChatPreResponse data = body.getData();
                // 63: busy, 74: offline
                boolean callBusy = (code == 63 || code == 74 || data == null);

                // A response that is neither a success nor busy leaves requestResult as it was.
                if (ResponseUtils.isSuccess(response)) {
                    requestResult = "success";
                } else if (callBusy) {
                    if (code == 63) {
                        requestResult = "busy";
                    } else if (code == 74) {
                        requestResult = "offline";
                    } else {
                        requestResult = "other";
                    }
                }

                if(callBusy) {
                    Map<String, String> params = buildCallLogParams();
                    params.put("receiver_country", receiverCountry);
                    params.put("receiver_id", String.valueOf(targetUid));
                    params.put("request_result", requestResult);
                    params.put("source", source);
                    params.put("with_dwh_app_id",appId);

                    if ("waterfall".equals(source)) {
                        params.put("profile_source", profileSource);
                    }

                    // Maps the same codes to error_code, so busy and offline get their own labels
                    // and a missing data body gets "other".
                    switch (code) {
                        case 63:
                            params.put("error_code", "busy");
                            break;
                        case 74:
                            params.put("error_code", "offline");
                            break;
                        default:
                            params.put("error_code", "other");
                            break;
                    }
                    AppConfigHelper.getInstance().logEventWithMap("VIDEO_CHAT_BUSY", params);
                    DwhTracker.getInstance().trackEventWithMap("VIDEO_CHAT_BUSY", params);
                }

                // Runs even for busy results, which are only failed after the conversation save
                // completes.
                view.onPreStart();

                if (data != null && data.getConversation() != null) {
                    Conversation c = data.getConversation().getConversation();
                    c.setConversationType("NORMAL");
                    ConversationHelper.getInstance()
                        .setConversation(c, new ResultCallback<CombinedConversationWrapper>() {
                            @Override
                            public void onFinished(CombinedConversationWrapper result) {
                                if (isDestroyed()) {
                                    return;
                                }
                                setConversationWrapper(result);
                                if (callBusy) {
                                    view.onPreStartFailed();
                                    return;
                                }
                                if (result.getRelationUser() != null) {
                                    view.showRelationUser(result.getRelationUser());
                                    // The call request is sent only when the saved wrapper has a
                                    // relation user.
                                    sendVideoChatRequest();
                                }
                            }

                            @Override
                            public void onError(String error) {
                                if (isDestroyed()) {
                                    return;
                                }
                                view.onPreStartFailed();
                                endVideoCall(true);
                            }
                        });
                } else {
                    if (isDestroyed()) {
                        return;
                    }
                    view.onPreStartFailed();
                    endVideoCall(true);
                }
            }
        };
        if (isUserCallApi()) {
            ApiClient2.getInstance().preUserDirectCall(request).enqueue(continuePrivacyCall);
        } else {
            ApiClient2.getInstance().videoChatPre(request).enqueue(continuePrivacyCall);
        }
    }

    /**
     * Echoes the sent text through the view as an invite from the current user.
     */
    public void showSentMessage(Conversation conversation, String content) {
        if (isDestroyed()) {
            return;
        }
        view.sendCallInvite(currentUser, content);
    }

    /**
     * Marks the conversation NORMAL and saves it before showing and sending the text. The send
     * result is ignored.
     */
    public void sendTextMessage(String content) {
        if (currentUser == null || conversation == null || conversation.getConversation() == null) {
            return;
        }
        Conversation chatConversation = conversation.getConversation();
        chatConversation.setConversationType("NORMAL");
        ConversationHelper.getInstance().setConversation(chatConversation, null);
        showSentMessage(chatConversation, content);
        ConversationMessageHelper.sendTextMessage(conversation, content,
            new ResultCallback.UserSaveCallback<OldConversationMessage>() {
                @Override
                public void onFinished(OldConversationMessage message) {
                }
            });
    }

    /**
     * Sends a missed-call system message into the given wrapper and tracks a reject, without the
     * time window rejectCall uses.
     */
    public void onMessageRejected(CombinedConversationWrapper combinedConversationWrapper) {
        if (combinedConversationWrapper == null) {
            return;
        }
        ConversationMessageHelper
            .sendSystemMessage(combinedConversationWrapper, ResourceUtils.getString(R.string.chat_message_call_missed),
                new ResultCallback.UserSaveCallback<>());
        AppConfigHelper.getInstance()
            .logEventWithMap("VIDEO_CHAT_REJECT", buildCallLogParams());
        DwhTracker.getInstance().trackEventWithMap("VIDEO_CHAT_REJECT", buildCallLogParams());

    }

    public void onHidden() {

    }


    public void onReverseCameraClick() {
        if (isDestroyed() || currentUser == null) {
            return;
        }
        EventTracker.logEventWithParam("REVERSE_CAMERA_CLICK", "room_type", "pc_room");
        // Only SVIP or VCP users may switch cameras; everyone else gets the VIP popup.
        if (currentUser.getIsSVip() || currentUser.getIsVcp()) {
            view.reverseCamera();
        } else {
            view.showVipPopup("rear_camera", "rear_camera", true);
        }
    }

    /**
     * Loads filter groups, then the user's saved selection. If only the selection fails, the
     * groups are still applied with no selection. If the groups fail, applyFaceEffects returns at
     * once.
     */
    public void loadFaceEffects() {
        if (currentUser == null) {
            return;
        }
        FilterManager.getInstance().loadFilters(new FetchCallback<List<FilterGroup>>() {
            @Override
            public void onFetched(List<FilterGroup> filterGroups) {
                FilterManager.getInstance().fetchUserFilterConfig(new FetchCallback<List<FilterItemToService>>() {
                    @Override
                    public void onFetched(List<FilterItemToService> result) {
                        applyFaceEffects(filterGroups, result);
                    }

                    @Override
                    public void onError(String error) {
                        applyFaceEffects(filterGroups, null);
                    }
                });
            }

            @Override
            public void onError(String error) {
                applyFaceEffects(null, null);
            }
        });
    }

    public void startAudioMixing(String path) {
        AgoraEngineWorkerHelper.getInstance().startAudioMixing(path);
    }

    public void stopAudioMixing() {
        AgoraEngineWorkerHelper.getInstance().stopAudioMixing();
    }

    /**
     * Marks the call connected and cancels the connect timeout. A null player view means a live
     * Agora stream, so a remote GL view is built and balance monitoring starts; the momento path
     * passes its player instead. The one-time setup under showCallTip starts the trial countdown
     * or per-minute charging, reports the begin and loads face filters.
     */
    public void startRealVideoCall(BlurredVideoPlayer playerView, long uid) {
        View videoView = playerView;
        LOG.debug("realStartVideoCall : viewisNull{}", playerView == null);
        if (isDestroyed() || conversation == null) {
            return;
        }
        this.connected = true;
        this.viewStarted = true;

        handler.removeCallbacks(connectTimeoutTask);
        // The timeout is no longer needed once a frame has arrived.
        connectTimeoutTask = null;

        // Only the first connection sets the start times, so durations are measured from the
        // earliest frame.
        if (callStartTime == 0) {
            callStartTime = TimeUtils.getNowMillis();
            recordCallStartTime();
        }

        // No player view: render the remote Agora stream instead
        if (playerView == null) {
            GLTextureView2 glView = AgoraEngineWorkerHelper.getInstance()
                .createGLTextureView(uid);
            videoView = glView;
            if (conversation != null && conversation.getRelationUser() != null) {
                AgoraEngineWorkerHelper.getInstance()
                    .setupRemoteView(glView, conversation.getRelationUser().getUid());
            }

            startGemOutCheck();
        }
        // Start view
        this.view.startVideoView(videoView, currentUser, false);

        if (conversation != null
            && (conversation.getConversation().getUser().getIsPcGirl() || isUserCallApi())
            && showCallTip) {
            if (isMomentoFreeTrial()) {
                EventTracker.logEventMapped("FREE_TRIAL_SUCCEED", buildFreeTrialParams("momento", false));
                startSwipeFreePcTimer(momentoTimerMs);
            } else if (isTalentFreeTrial()) {
                incrementFreeTrialCount();
                EventTracker.logEventMapped("FREE_TRIAL_SUCCEED", buildFreeTrialParams("talent", false));
                startSwipeFreePcTimer(talentTimerMs);
            } else if (isNewFreeTrial()) {
                startSwipeFreePcTimer(newFreeTrialTimerMs);
                EventTracker.logEventMapped("NEW_FREE_TRIAL_SUCCEED", buildFreeTrialParams("new_free_trial", false));
                decrementFreeTrialNum();
                // spendGems refreshes the fee but returns before charging while the view reports a
                // new free trial.
                spendGems();
            } else {
                spendGems();
                Map<String, String> params = buildCallLogParams();
                RelationUser mixUser = conversation.getConversation().getUser();
                params.put("first_pc", (firstPc == null) ? "" : firstPc);
                params.put("receiver_etp", String.valueOf(mixUser.getTalentEtp()));
                params.put("new_pcg", (-1 == mixUser.getNewTalent()) ? "unknown" : String.valueOf(mixUser.getNewTalent() == 1));
                params.put("receiver_age", String.valueOf(mixUser.getMAge()));
                params.put("pcg_pc", String.valueOf(mixUser.getTalentPc()));

                if (waitStartTime != 0) {
                    params.put("waiting_duration", String.valueOf(TimeUtils.getNowSeconds() - waitStartTime));
                }

                if ("waterfall_list".equals(source)) {
                    params.put("cover_position", coverPosition);
                    params.put("tab", tab);
                }

                if ("waterfall".equals(source)) {
                    params.put("profile_from", profileFrom);
                }

                if (coupon != null) {
                    params.put("is_used_coupon", "true");
                    params.put("task_id", String.valueOf(coupon.getSendTaskId()));
                    params.put("prop_id", String.valueOf(coupon.getId()));
                } else {
                    params.put("is_used_coupon", "false");
                }

                params.put("with_dwh_app_id", String.valueOf(mixUser.getManageAppId()));
            }
            new BeginRequest(channelName, conversation.getRelationUser().getUid())
                .setToken(currentUser.getToken());
            beginVideoCall();
            showCallTip = false;
            initFaceFilter();
        }

        EventBus.getDefault().post(new CallStartEvent());
        EventBus.getDefault().post(new CallStateEvent());
        EventBus.getDefault().post(new CallUiEvent());

        // Trial calls are not recorded as interactions.
        if (EventTracker.hasConversationUser(conversation) && !isMomentoFreeTrial()
            && !isTalentFreeTrial() && !isNewFreeTrial()
            && EventTracker.hasConversationUser(conversation)) {
            InteractionTracker.INSTANCE.record(conversation.getConversation().getUser().getUid(), 3);
        }
        // Screenshot tasks are scheduled after the view has started.
        scheduleGifts();
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid) {
        // Compares against the relation user when a conversation exists, and against targetUid
        // otherwise.
        long expectedUid = conversation != null ? conversation.getRelationUser().getUid() : targetUid;
        long remoteUid = uid;
        if (remoteUid == expectedUid) {
            startRealVideoCall(null, remoteUid);
        }
    }

    public void onPause() {

    }

    public void onResume() {

    }

    /**
     * New free trials open the gift dialog tagged "VideoCall"; every other call uses "Match".
     */
    public void startMatchMode() {
        this.matchMode = true;
        if(isNewFreeTrial()) {
            giftManager.showGiftDialog("VideoCall");
        }else {
            giftManager.showGiftDialog("Match");
        }
    }

    /**
     * Passes every user update to the balance monitor, even after destruction, but updates the gem
     * display only while alive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUpdateSuccess(OldUserEvent event) {
        if (event != null) {
            OldUser oldUser = event.getOldUser();
            if (oldUser != null) {
                VideoCallBalanceMonitor.Companion.getInstance().checkBalance(oldUser);
                if (!isDestroyed()) {
                    view.updateGems(oldUser.getMoney());
                }
            }
        }
    }

    /**
     * Prepares shared state in order: the toggle gate, the coupon, the handler, the Agora and
     * message listeners, the presenter data and the push handler. It must run before start, which
     * registers these listeners. For momento trials the video renderer callbacks stand in for
     * Agora events.
     */
    @Override
    public void onCreate() {
        LOG.debug("onCreate");

        ToggleGate.INSTANCE.enable();

        coupon = BackpackTicketManager.INSTANCE.getPcCoupon();

        handler = new Handler();
        agoraEventHandler = new AgoraEventHandler(this);
        purchaseListener = new VideoCallMessageForwarder(this);
        messageListener = new VideoCallMessageListener(this);
        initPresenter();
        IncomingCallManager.addPushHandler(pushListener);
        if (isMomentoFreeTrial()) {
            videoRenderer = new VideoDownloader(activity, new VideoDownloader.VideoDownloadCallback() {
                @Override
                public void onStop() {

                }

                @Override
                public void onProgress(BlurredVideoPlayer videoView, long relationUid) {
                    LOG.debug("onViewPrepared");
                    // Reaching this callback counts as the remote side joining, and the player
                    // view is then used as the connected video.
                    onUserJoined(relationUid);
                    startRealVideoCall(videoView, relationUid);
                }

                @Override
                public void onError() {
                    LOG.debug("onError");
                    // This callback and the three below stop the call; onPrepared passes true, the
                    // others false.
                    stop(false);
                }

                @Override
                public void onPlayerCreated(final BlurredVideoPlayer player) {
                    LOG.debug("onVideoPrepared");
                    setSpeakerVolume(true);
                }

                @Override
                public void onPrepared() {
                    LOG.debug("onRenderError");
                    stop(true);
                }

                @Override
                public void onPlayCompleted() {
                    LOG.debug("onVideoCompletion");
                    stop(false);
                    setSpeakerVolume(false);
                }

                @Override
                public void onPause() {
                    LOG.debug("onPlayError");
                    stop(false);
                    setSpeakerVolume(false);
                }

                @Override
                public void onResume() {

                }

            });
        }

        // Registration is guarded so a second onCreate does not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Calls stop while the view is still set, so finishCall or cancelCall can run before
     * listeners, tasks and the renderer are released. Scenes 37 and 38 left before the remote side
     * joined post an enabled ToggleState unless popups were disabled. The view and activity are
     * then cleared, so isDestroyed is true for late callbacks.
     */
    @Override
    public void onDestroy() {
        ToggleGate.INSTANCE.disable();
        stop(false);
        IncomingCallManager.removePushHandler(pushListener);
        AgoraEngineWorkerHelper.getInstance().getEventHandler().removeListener(agoraEventHandler);
        IMMessageManager.getInstance().getMessageRegistry().removeMatchListener(purchaseListener);
        ConversationMessageHelper.getInstance().removeListener(conversation, conversationMessageListener);
        if (onlineStatusListener != null) {
            ImManager.getInstance().removeStatusListener(onlineStatusUid, onlineStatusListener);
            onlineStatusListener = null;
        }
        if (handler != null) {
            handler.removeCallbacks(closeDelayTask);
            handler.removeCallbacks(spendGemsTask);
        }
        if (videoRenderer != null) {
            videoRenderer.cancelDownload();
            videoRenderer = null;
        }
        // Guide scenes left before the remote side joined
        if ((scene == 37 || scene == 38) && !remoteJoined && allowPopup) {
            ToggleState toggleState = new ToggleState();
            toggleState.enabled = true;
            EventBus.getDefault().post(toggleState);
        }
        closeDelayTask = null;
        conversationMessageListener = null;
        agoraEventHandler = null;
        pushListener = null;
        view = null;
        activity = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * While connected, it sends an end notice each time the screen starts. The user is fetched
     * only until the first load succeeds. If nothing has been pre-started yet and a conversation
     * with a relation user exists, the caller is shown and the call pre-starts with that user's
     * fee.
     */
    @Override
    public void onStart() {
        LOG.debug("onStart");
        if (connected) {
            CommandMessageSender.sendEndNotice(conversation, channelName);
        }
        if (userLoaded) {
            return;
        }
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser user) {
                if (isDestroyed()) {
                    return;
                }
                userLoaded = true;
                currentUser = user;
                if (preStarted) {
                    return;
                }
                if (conversation != null && conversation.getRelationUser() != null) {
                    view.showCaller(currentUser,
                        conversation.getRelationUser().getMiniAvatar(),
                        conversation.getRelationUser().getAvailableName());
                    view.showRelationUser(conversation.getRelationUser());
                    view.onPreStart();
                    RelationUserWrapper relationUser = conversation.getRelationUser();
                    preStartVideoChat((int) relationUser.getUid(), relationUser.getPrivateFee());
                }
                view.onUserReady();
            }

            @Override
            public void onNeedLogin() {
                if (isDestroyed()) {
                    return;
                }
                view.onCallerCancel();
                close();
            }

            @Override
            public void onError() {
                LOG.warn("can not get current user");
            }
        });
        AppInformationHelper.getInstance().getAppConfigInformation(new FetchCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation information) {
                appConfig = information;
                showCancel = information.isShowCancelBtn();
                // Example: a configured 5 seconds gives a 5000 ms grace period before a busy call
                // closes.
                gracePeriodMs = RemoteConfigHelper.getInstance().getPcUnavailableDuration() * 1000L;
                LOG.debug(" time  " + gracePeriodMs);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * While connected with a loaded user, it sends a notice each time the screen stops.
     */
    @Override
    public void onStop() {
        if (connected && currentUser != null) {
            CommandMessageSender.sendNotice(conversation, channelName);
        }
    }

    /**
     * Runs once. It registers the match and Agora listeners created in onCreate, configures the
     * engine and attempts the request, which waits until the user and conversation are ready.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        IMMessageManager.getInstance().getMessageRegistry().addMatchListener(purchaseListener);
        AgoraEngineWorkerHelper.getInstance().getEventHandler().addListener(agoraEventHandler);
        AgoraEngineWorkerHelper.getInstance().configEngine();
        sendVideoChatRequest();
    }

    /**
     * Does nothing before start or after close. A connected call is finished, and an unconnected
     * one is cancelled with a missed-call message.
     */
    @Override
    public void stop(boolean autoFromCall) {
        if (started && !closed) {
            if (connected) {
                finishCall(true, autoFromCall);
            } else {
                // Not connected to the call
                cancelCall(true, autoFromCall);
            }
        }
    }

    /**
     * Sets closed and disconnects, then takes any screenshot deferred by a negative schedule
     * entry. With endRequested it tears down immediately. Otherwise it stops charging and posts
     * closeDelayTask one second later. The gift presenter is reset and the user refreshed in both
     * cases.
     */
    public void close() {
        closed = true;
        connected = false;
        if (delayedGiftPending && conversation != null) {
            view.takeScreenshot(-1, channelName, conversation.getRelationUser().getUid());
        }
        delayedGiftPending = false;
        if (handler != null) {
            if (endRequested) {
                stopVideoCall();
                if (isNewFreeTrial()) {
                    view.onFinishVideoCall();
                } else {
                    view.finishActivity();
                }
            } else {
                handler.removeCallbacks(spendGemsTask);
                handler.postDelayed(closeDelayTask, 1000);
                handler.removeCallbacks(connectTimeoutTask);
            }
        }
        connectTimeoutTask = null;
        giftManager.reset();
        CurrentUserHelper.getInstance().refresh();
    }

    /**
     * Only handled while alive with the app config loaded, and the gift id must parse as an
     * integer. The lookup result goes to the listener built with this message and parameter.
     */
    @Override
    public void onReceiveAskGift(OldMatchMessage message) {
        if (isDestroyed() || appConfig == null) {
            return;
        }
        LOG.error("receiveAskGift: parameter = {}" + message.toString());
        final OldMatchMessage.Parameter parameter = JsonUtil
            .fromJson(message.getParameter(), OldMatchMessage.Parameter.class);
        if (StringUtils.isInteger(parameter.getGiftId())) {
            GiftManager.getInstance()
                .getGiftItem(Integer.valueOf(parameter.getGiftId()), channelName,
                    new com.renmeto.videochat.app.mvp.videocall.GiftDemandListener(this, message, parameter));

        } else {
            LOG.error("receiveSendGift: parameter = {}", parameter);
        }
    }

    @Override
    public void onEndMatch(OldMatchMessage endMessage) {
        if (isDestroyed()) {
            return;
        }
        view.onMatchEnded(true, conversation);
    }

    public long getUnionUidForCall() {
        return getUnionUid();
    }

    /**
     * Opens the product in the half-screen store type.
     */
    public void openHalfStore(GetStoreItemResponse item, AppConstants.StoreChannel channel, String location, boolean isRedeem) {
        if (activity == null) {
            return;
        }
        openStore(item, channel, location, "half_screen_store", isRedeem);
    }

    @Override
    public void onMatchMessageEnd(OldMatchMessage message) {

    }

    /**
     * A selected gift event only updates the loading or success view. Otherwise the chosen gift is
     * sent to the room. For pc girl callees the user is then reloaded and recharged is set, and
     * the end request carries that flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccess(GiftSelection giftSelection) {
        if (giftSelection != null && giftSelection.isSelected()) {
            if (isTalentFreeTrial() || isMomentoFreeTrial() || isFreeCallActive()) {
                view.hideLoading();
            } else {
                view.showPurchaseSuccess();
            }
            return;
        }
        if (giftSelection != null && giftSelection.getGift() != null && giftManager != null) {
            giftManager.sendGiftToRoom(giftSelection.getGift(), false);
        }

        if (conversation == null || conversation.getConversation() == null || conversation
            .getConversation().getUser() == null || !conversation.getConversation().getUser()
            .getIsPcGirl()) {
            return;
        }

        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser user) {
                if (appConfig == null || handler == null) {
                    return;
                }
                currentUser = user;
            }
        });
        recharged = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseFailed(ReasonEvent reasonEvent) {
        view.hideLoading();
    }

    /**
     * A profile source starting with the popup id prefix also becomes the tracking source;
     * profileSource must not be null.
     */
    public void setProfileSource(String profileSource) {
        this.profileSource = profileSource;
        if (profileSource.startsWith("general_popup_id_")) {
            this.source = profileSource;
        }
    }

    public void setCoverPosition(String coverPosition) {
        this.coverPosition = coverPosition;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setPrivateCallFee(int fee) {
        this.privateCallFee = fee;
    }

    /**
     * Ends the call only if it is connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoEndRoomForMain(AutoEndRoomEvent autoEndRoomEvent) {
        LOG.debug("AutoEndRoomForMain:");
        if (connected) {
            finishCall(true, true);
        }
    }

    /**
     * Reloads filter groups when a filter changes. It continues only while face filters are
     * enabled and the event carries an item. The item counts as selected when any saved filter
     * matches its name or key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterConfigChangeEvent(@Nullable FilterChangeEvent filterChangeEvent) {
        FilterManager.getInstance().loadFilters(new FetchCallback<List<FilterGroup>>() {
            @Override
            public void onFetched(List<FilterGroup> filterGroups) {
                if (isDestroyed() || appConfig == null || !appConfig.isEnableFUFilter()
                        || filterChangeEvent == null || filterChangeEvent.getItem() == null) {
                    return;
                }

                FilterManager.getInstance().fetchUserFilterConfig(new FetchCallback<List<FilterItemToService>>() {
                    @Override
                    public void onFetched(List<FilterItemToService> result) {
                        if (isDestroyed()) {
                            return;
                        }
                        FilterItem item = filterChangeEvent.getItem();
                        boolean isSelected = false;
                        for (FilterItemToService resultItem : result) {
                            if (resultItem.getName().equals(item.getName()) ||
                                    resultItem.getName().equals(item.getKey())) {
                                isSelected = true;
                                break;
                            }
                        }
                        view.updateFilter(filterGroups, filterChangeEvent.getItem(), isSelected);

                    }

                    @Override
                    public void onError(String error) {

                    }
                });
            }

            @Override
            public void onError(String error) {

            }
        });

    }

    /**
     * Asks for jpeg screenshot upload data with the user's token and keeps the upload request on
     * success.
     */
    private void fetchReportScreenshotData() {
        LOG.debug("initReportReason");
        if (currentUser == null) {
            return;
        }

        ReqGetUploadScreenshotData req = new ReqGetUploadScreenshotData();
        req.setToken(currentUser.getToken());
        req.setExtension("jpeg");
        ApiClient2.getInstance().getUploadScreenshotData(req)
            .enqueue(new Callback<HttpResponse<RespGetUploadScreenshotData>>() {

                @Override
                public void onResponse(Call<HttpResponse<RespGetUploadScreenshotData>> call,
                    Response<HttpResponse<RespGetUploadScreenshotData>> response) {
                    if (!ResponseUtils.isSuccess(response)) {
                        return;
                    }

                    RespGetUploadScreenshotData data = response.body().getData();
                    uploadRequest = data.getUploadRequest();
                }

                @Override
                public void onFailure(Call<HttpResponse<RespGetUploadScreenshotData>> call,
                    Throwable t) {

                }
            });
    }

    /**
     * Loads the app config, products and the first-pc flag. It then loads the user and uses that
     * token for report reasons and screenshot upload data.
     */
    private void initPresenter() {
        LOG.debug("init");
        AppInformationHelper.getInstance()
            .getAppConfigInformation(new FetchCallback<AppConfigInformation>() {
                @Override
                public void onFetched(AppConfigInformation result) {
                    appConfig = result;
                    if (appConfig != null) {
                        freeCallCountdown = appConfig.getFreeCallToPcCountdown();
                    }
                }

                @Override
                public void onError(String error) {

                }
            });

        initProducts();
        fetchFirstPc();

        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser user) {
                currentUser = user;
                fetchReportReasons();
                fetchReportScreenshotData();
            }
        });
    }

    private void initProducts() {
        LOG.debug("initProduct");
        // New free trials load the cheapest product; every other call loads the time-limited
        // product.
        if (isNewFreeTrial()) {
            StoreProductRepository.getInstance().getCheapestStoreItem(new FetchCallback<GetStoreItemResponse>() {
                @Override
                public void onFetched(GetStoreItemResponse response) {
                    storeItem = response;
                }

                @Override
                public void onError(String error) {
                }
            });
            return;
        }
        StoreProductRepository.getInstance().getTimeLimitProduct(new FetchCallback<GetStoreItemResponse>() {
            @Override
            public void onFetched(GetStoreItemResponse response) {
                storeItem = response;
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Items with status 2 are batched into one downloadFilters call, and every other item is
     * passed singly to onFilterDownloadNeeded.
     */
    private void initFaceFilter() {
        FilterManager.getInstance().fetchSelectedFilters(new FilterManager.FilterCallback() {
            @Override
            public void onFiltersReady(List<FilterItem> result) {
                if (isDestroyed()) {
                    return;
                }

                List<FilterItem> items = new ArrayList<>();

                for (FilterItem item : result) {
                    if (item.getStatus() == 2) {
                        items.add(item);
                    } else {
                        view.onFilterDownloadNeeded(item);
                    }
                }

                if (!items.isEmpty()) {
                    view.downloadFilters(items);
                }
            }
        });
    }

    /**
     * Also subscribes to the matched user's online status, which needs a non-null user.
     */
    public void setMatchedUser(User user) {
        matchedUser = user;
        subscribeOnlineStatus((user.getMbxUid()));
    }

    /**
     * Shows the report reasons only when the response is valid and the list is non-empty.
     */
    private void fetchReportReasons() {
        LOG.debug("initReportReason");
        if (currentUser == null) {
            return;
        }
        BaseRequest request = new BaseRequest();
        request.setToken(currentUser.getToken());
        ApiClient2.getInstance().reportReason(request)
            .enqueue(new Callback<HttpResponse<CommList<ReportReason>>>() {
                @Override
                public void onResponse(Call<HttpResponse<CommList<ReportReason>>> call,
                    Response<HttpResponse<CommList<ReportReason>>> response) {
                    if (isDestroyed()) {
                        return;
                    }
                    if (ResponseUtils.isValid(response)) {
                        List<ReportReason> reasons = response.body().getData().getList();
                        if (reasons == null || reasons.size() <= 0) {
                            return;
                        }
                        // Display report reason
                        view.showReportReasons(reasons);
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<CommList<ReportReason>>> call, Throwable t) {
                }
            });

    }

    /**
     * These four flags come from the view, so all of them read false once the presenter is
     * destroyed.
     */
    private boolean isFreeCallActive() {
        if (isDestroyed()) {
            return false;
        }
        return view.isFreeCallActive();
    }

    private boolean isMomentoFreeTrial() {
        if (isDestroyed()) {
            return false;
        }
        return view.isMomentoFreeTrial();
    }

    private boolean isTalentFreeTrial() {
        if (isDestroyed()) {
            return false;
        }
        return view.isTalentFreeTrial();
    }


    private boolean isNewFreeTrial() {
        if (isDestroyed()) {
            return false;
        }
        return view.isNewFreeTrial();
    }

    /**
     * Sets joined even when the join is skipped. It returns true when it could not join because
     * the key or channel was empty. Example: an empty channelKey returns true and nothing joins.
     * Otherwise the engine joins a two-user channel and the gift presenter is bound to it.
     */
    private boolean joinAgoraChannel() {
        boolean failed = true;
        joined = true;
        LOG.debug("joinAgoraChannel :{}", acceptPath);
        LOG.debug("joinChannel() = worker therad asynchronously " + channelName);
        if (!TextUtils.isEmpty(channelKey) && !TextUtils.isEmpty(channelName)) {
            AgoraEngineWorkerHelper.getInstance().setCurrentChannelUserCount(2);
            AgoraEngineWorkerHelper.getInstance().joinChannel(channelKey, channelName);
            giftManager.onConversationBound(currentUser, conversation, channelName);
            failed = false;
        }
        return failed;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockUserEvent(BlockUserEvent blockUserEvent) {
        LOG.debug("onBlockUserEvent:" + blockUserEvent.getTargetUid());
        // Only a block of this call's target reaches the view.
        if (targetUid == blockUserEvent.getTargetUid() && !isDestroyed()) {
            view.onUserBlocked();
        }
    }

    /**
     * Passes a chain of gates, in order: config loaded and not in review, no ban dialog showing,
     * free match tips already shown, and the last rating more than a day ago. It then logs "pc"
     * and saves the rating time.
     */
    public void checkPcSettings() {
        //审核状态不做评价
        if (appConfig == null || appConfig.isInReview()) {
            return;
        }
        if (BanManager.Companion.getInstance().isShowing()) {
            return;
        }
        //首次free match tips 没有显示过
        boolean freeMatchTipsShow = RateUsHelperKt.isFreeMatchTipsShown();
        if (!freeMatchTipsShow) {
            return;
        }

        //一天内执行过评价操作
        long rateUsTime = RateUsHelperKt.getRateUsTime();
        if (!TimeUtils.isOlderThanOneDay(rateUsTime)) {
            return;
        }

        long minVideoTime = RemoteConfigHelper.getInstance().getRateAlertPopupVideoTime();
        // Passes when pcDuration reaches the configured minimum or the user has liked more than
        // once. Example: a minimum of 60, pcDuration 30 and no likes returns here.
        if (pcDuration < minVideoTime && !RateUsHelperKt.hasLikedMoreThanOnce()) {
            return;
        }

        EventTracker.logEvent("pc");
        RateUsHelperKt.saveRateUsTime();
    }

    /**
     * Cancels on the view, then optionally sends a missed-call message and cancels on the server.
     * With isPc it also calls endVideoCall, which sends nothing unless connected. Close runs
     * before the cancel is tracked.
     */
    public void cancelCall(boolean sendMessage, boolean isPc) {
        if (isDestroyed() || conversation == null) {
            return;
        }
        view.onCancelCall();
        if (sendMessage) {
            ConversationMessageHelper
                    .sendSystemMessage(conversation, ResourceUtils.getString(R.string.chat_message_call_missed),
                            new ResultCallback.UserSaveCallback<>());
            if (currentUser != null) {
                SendVideoChatNotificationRequest req = new SendVideoChatNotificationRequest();
                req.setToken(currentUser.getToken());
                req.setTargetUid(conversation.getRelationUser().getUid());
                if (isUserCallApi()) {
                    ApiClient2.getInstance().cancelUserVideoCall(req).enqueue(new ApiClient.IgnoreResponseCallback<>());
                } else {
                    ApiClient2.getInstance().cancelStartVideoCall(req).enqueue(new ApiClient.IgnoreResponseCallback<>());
                }
            }
        }
        if (isPc) {
            endVideoCall(false);
        }
        close();
        AppConfigHelper.getInstance().logEventWithMap("VIDEO_CHAT_CANCEL", buildCallLogParams());
        DwhTracker.getInstance().trackEventWithMap("VIDEO_CHAT_CANCEL", buildCallLogParams());
    }

    /**
     * Read for coupon validity in spendGems and by the rating gate in checkPcSettings.
     */
    public void setPcDuration(long pcDuration) {
        this.pcDuration = pcDuration;
    }

    /**
     * A confirm can set cancelConfirmed but never clears it. The click is tracked only after a
     * channel join was attempted.
     */
    public void onCancelConfirm(boolean confirmed) {
        if (confirmed) {
            cancelConfirmed = true;
        }
        if (joined) {
            EventTracker.logEventWithTwoParams("PC_CANCEL_CONFIRM_CLICK", "source", source,
                    "click", confirmed ? "confirm" : "later");
        }
    }

    public void onCancelConfirmPopup() {
        if (joined) {
            EventTracker.logEventWithParam("PC_CANCEL_CONFIRM_POPUP", "source", source);
        }
    }

    /**
     * Leaves the Agora channel, removes the presenter's engine listener and releases the momento
     * player when one exists for the relation user.
     */
    public void stopVideoCall() {
        LOG.debug("stopVideoCall");
        AgoraEngineWorkerHelper.getInstance().leaveChannel();
        if (agoraEventHandler != null) {
            AgoraEngineWorkerHelper.getInstance().getEventHandler().removeListener(agoraEventHandler);
        }

        if (videoRenderer != null && conversation != null && conversation.getRelationUser() != null) {
            videoRenderer.releasePlayer(conversation.getRelationUser().getUid());
        }
    }

}
