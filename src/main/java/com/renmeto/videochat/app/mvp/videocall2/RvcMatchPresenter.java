package com.renmeto.videochat.app.mvp.videocall2;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.BackendStoreParamsBean;
import com.renmeto.videochat.app.data.LogData;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldMatchMessage;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OnlineOption;
import com.renmeto.videochat.app.data.OtherUserWrapper;
import com.renmeto.videochat.app.data.PayInfo;
import com.renmeto.videochat.app.data.PreferOption;
import com.renmeto.videochat.app.data.PurchaseResult;
import com.renmeto.videochat.app.data.Top100Girl;
import com.renmeto.videochat.app.data.VcpGenderMatchTimes;
import com.renmeto.videochat.app.data.backpack.PcCouponTicket;
import com.renmeto.videochat.app.data.ban.PornBanInfo;
import com.renmeto.videochat.app.data.ban.ReqGetUploadScreenshotData;
import com.renmeto.videochat.app.data.ban.ReqPornBanCheck;
import com.renmeto.videochat.app.data.ban.RespGetUploadScreenshotData;
import com.renmeto.videochat.app.data.ban.RespPornBanCheck;
import com.renmeto.videochat.app.data.ban.RespPornBanUnlock;
import com.renmeto.videochat.app.data.comm.CommList;
import com.renmeto.videochat.app.data.report.ReportReason;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.request.MatchRiskRequest;
import com.renmeto.videochat.app.data.request.TargetUidReq;
import com.renmeto.videochat.app.data.response.AnalyticsEventResponse;
import com.renmeto.videochat.app.data.response.AnalyticsResponse;
import com.renmeto.videochat.app.data.response.AppInfoV2Bean;
import com.renmeto.videochat.app.data.response.BaseResponse;
import com.renmeto.videochat.app.data.response.GetAllMatchOptionsResponse;
import com.renmeto.videochat.app.data.response.GetProfilePicturesResponse;
import com.renmeto.videochat.app.data.response.GetStoreItemResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.response.MatchRiskResponse;
import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.data.vipstore.VCPStatusInfo;
import com.renmeto.videochat.app.helper.AgoraEngineWorkerHelper;
import com.renmeto.videochat.app.helper.AppInfoManager;
import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.helper.AutoAcceptHelper;
import com.renmeto.videochat.app.helper.BanManager;
import com.renmeto.videochat.app.helper.CommandMessageSender;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.BlurGuideHelper;
import com.renmeto.videochat.app.helper.GenderMatchCache;
import com.renmeto.videochat.app.helper.IMMessageManager;
import com.renmeto.videochat.app.helper.IncomingCallManager;
import com.renmeto.videochat.app.helper.MatchOptionsManager;
import com.renmeto.videochat.app.helper.RemoteConfigHelper;
import com.renmeto.videochat.app.helper.RemoteConfigManager;
import com.renmeto.videochat.app.helper.RiskReportTracker;
import com.renmeto.videochat.app.helper.VideoDownloader;
import com.renmeto.videochat.app.helper.billing.StoreProductRepository;
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity;
import com.renmeto.videochat.app.mvp.common.RepeatingTimer;
import com.renmeto.videochat.app.mvp.rvc.dialog.MatchFilterHelper;
import com.renmeto.videochat.app.mvp.rvc.entry.req.CancelMatchRequest;
import com.renmeto.videochat.app.mvp.rvc.entry.req.EndOfMatchRequest;
import com.renmeto.videochat.app.mvp.rvc.entry.req.SendOnlineMatchRequest;
import com.renmeto.videochat.app.mvp.rvc.entry.req.StartOfMatchRequest;
import com.renmeto.videochat.app.mvp.rvc.entry.resp.EndOfMatchResponse;
import com.renmeto.videochat.app.mvp.rvc.entry.resp.StartMatchResponse;
import com.renmeto.videochat.app.mvp.rvc.entry.resp.StartOfMatchResponse;
import com.renmeto.videochat.app.mvp.rvc.helper.CountHolder;
import com.renmeto.videochat.app.mvp.rvc.helper.MatchStageHelper;
import com.renmeto.videochat.app.mvp.rvc.helper.NewMatchOptionHelper;
import com.renmeto.videochat.app.mvp.rvc.helper.PcMatchTimer;
import com.renmeto.videochat.app.mvp.rvc.helper.PrivateCallHelper;
import com.renmeto.videochat.app.mvp.rvc.listener.AgoraEventHandler;
import com.renmeto.videochat.app.mvp.rvc.listener.MatchMessageListener;
import com.renmeto.videochat.app.mvp.rvc.listener.VideoPlayerCallback;
import com.renmeto.videochat.app.mvp.rvc.runnable.MatchResetRunnable;
import com.renmeto.videochat.app.mvp.rvc.runnable.MatchStateRunnable;
import com.renmeto.videochat.app.mvp.rvc.runnable.PresenterRefreshRunnable;
import com.renmeto.videochat.app.mvp.rvc.runnable.PresenterStartRunnable;
import com.renmeto.videochat.app.mvp.rvc.runnable.PresenterStopRunnable;
import com.renmeto.videochat.app.mvp.rvc.runnable.PresenterSyncRunnable;
import com.renmeto.videochat.app.mvp.rvc.runnable.RetryRunnable;
import com.renmeto.videochat.app.mvp.rvc.runnable.SafetyScreenshotRunnable;
import com.renmeto.videochat.app.mvp.rvc.runnable.ScreenshotRunnable;
import com.renmeto.videochat.app.mvp.rvc.runnable.WaitingAcceptTimeoutRunnable;
import com.renmeto.videochat.app.mvp.rvc.runnable.WaitingMeAcceptTimeoutRunnable;
import com.renmeto.videochat.app.mvp.rvc.tmp.CountryFlagUtil;
import com.renmeto.videochat.app.mvp.svipstore.VCPHelper;
import com.renmeto.videochat.app.modules.ads.AdsManager;
import com.renmeto.videochat.app.modules.lottery.LotteryHelper;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.AppsFlyerTracker;
import com.renmeto.videochat.app.util.CollectionUtils;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.LogDataManager;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.RandomUtil;
import com.renmeto.videochat.app.util.RateUsHelperKt;
import com.renmeto.videochat.app.util.ReportParams;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.ScreenshotUploader;
import com.renmeto.videochat.app.util.ServerReporter;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.util.ToastUtils;
import com.renmeto.videochat.app.util.renderer.filter.FilterEffect;
import com.renmeto.videochat.app.widget.dialog.halfstore.StoreProductCache;
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper;
import com.core.faceu.util.FilterManager;
import com.core.faceu.util.IdentifyManager;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import app.config2.AdSixThreeConfig;
import agora.AgoraListenerHost;
import app.analytics.EventTracker;
import app.analytics.MapUtils;
import app.filter.data.FilterItemToService;
import callback.FetchCallback;
import callback.ResultCallback;
import callback.UserCallbacks;
import app.backpack.ticket.BackpackTicketManager;
import d2.DebugConfig;
import app.config.ChatItemInfo;
import app.config.EmptyConversationEvent;
import app.config.GiftSelection;
import app.config.NoopEvent;
import app.config.OldUserEvent;
import app.config.RefreshEvent;
import app.config.ResetEvent;
import app.config.TextHolder;
import filter.FilterChangeEvent;
import filter.FilterGroup;
import filter.FilterItem;
import com.google.gson.Gson;
import app.popup.AutoAcceptConfigRule;
import app.popup.AutoAcceptRule;
import app.popup.PopupManager;
import app.popup.TaskRewardRule;
import app.popup.VipExpiryRule;
import app.popupevent.GuidePopupEvent;
import app.popupevent.RewardPopupEvent;
import tracker.MatchTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RvcMatchPresenter implements VideoChatView, PrivateCallHelper.PrivateCallListener {
    static final Logger logger = LoggerFactory.getLogger(RvcMatchPresenter.class);
    /**
     * Posted by onBackgroundEnter with a 3000 ms delay; when it runs it calls
     * checkScreenshotUpload, which asks the view for a screenshot only if IdentifyManager reports
     * that an upload is needed. The field is public and stays assigned after onDestroy, so it is
     * the one runnable here that is replaced rather than rebuilt per lifecycle.
     */
    public Runnable identifyRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            checkScreenshotUpload();
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };
    /**
     * 匹配唯一ID
     */
    private String requestId = null;
    /**
     * Which path asked for the initial load: onStart sets 0 and onMatchRequestResume sets 1 before
     * calling loadCurrentUser. The value picks the success or failure callback each loader reports
     * to the view, and when it is 1, tryFinishInit goes straight on into onMatchRequestResume so
     * that the match request that triggered the load is not lost.
     */
    private int userRole = 0;
    /**
     * Becomes true only in tryFinishInit, once every required load has finished, and goes back to
     * false when a load fails or the view is closed while loading. canStartMatch, canConnectVideo,
     * canReportMatch, isMatchActive and isAutoMatching all require it, so nothing match-related
     * happens before initialization completes.
     */
    private boolean started = false;
    /**
     * Tracks whether this presenter has registered its Agora event listener: startAgora sets it
     * and stopAgora clears it, and canStartAgoraNow refuses to register a second listener while it
     * is true.
     */
    private boolean agoraStarted = false;
    /**
     * True while a match request loop is running, from tryStartMatch until stopMatching. It is set
     * before any intercepting dialog is shown, so a deferred start still counts as matching and
     * continueMatchRequest can resume it later.
     */
    private boolean matching = false;
    /**
     * Set by finishMatch to the opposite of byMe, just before sendEndOfMatch reads it into the
     * wasSkipped and skip fields of the end-of-match request.
     */
    private boolean skipped = false;
    private boolean paused = false;
    /**
     * Number of interruptions (dialogs, popups, paused requests) currently holding the auto-match
     * back. tryStartMatch and pauseMatchRequest increase it, continueMatchRequest decreases it and
     * restarts matching when it reaches zero, and stopMatching resets it to 0. While it is above
     * zero, requestMatch does nothing and pause sends no cancel request.
     */
    private int interceptCount = 0;
    private boolean autoOver = false;
    /**
     * True from the moment onMatchReceived accepts a match until finishMatch resets the state. It
     * is separate from matching: once a match arrives, stopMatching ends the request loop while
     * this flag stays set.
     */
    private boolean matchActive = false;
    /**
     * The two halves of the accept handshake: sentAccept is set when the local side accepts,
     * receivedAccept when the remote side does. canConnectVideo needs both, and canReportMatch
     * uses them to drop a second accept from the same side.
     */
    private boolean sentAccept = false;
    private boolean receivedAccept = false;
    /**
     * Set by startMatchConnection once both sides have accepted and cleared by endVideoChat;
     * startVideoChat routes back into handleMatchStage while it is still false.
     */
    private boolean videoChatting = false;
    /**
     * Whether the user reported the peer during this match; startMatchConnection clears it,
     * onReported and setReportPending set it, and both end-of-match request builders copy it along
     * with reportType.
     */
    private boolean reportPending = false;
    private AppConstants.ReportReason2 reportType = AppConstants.ReportReason2.porn;
    /**
     * Set to true by startAgora and onRoomConnectedFlag and not cleared anywhere in this class, so
     * once the camera has been wanted, every later onStart calls startAgora again.
     */
    private boolean agoraWanted = false;
    /**
     * Set by startVideoChat when every remote user of the match has a view, and reset only by
     * finishMatch. It decides whether end-of-match analytics are sent and whether the connect
     * timeout is posted.
     */
    private boolean videoConnected = false;
    /**
     * Extra gate for starting Agora, cleared by disableOnePAndStop and set again by
     * enableOnePAndStart; canStartAgoraNow returns false while it is false.
     */
    private boolean onePEnabled = true;
    private boolean matchRequested = true;
    private boolean friendRequested = false;
    private boolean friendAdded = false;
    private boolean friendActionDone = false;
    private boolean giftSent = false;
    private boolean convoSent = false;
    private boolean pendingFaceCheck = false;
    private boolean blurClosed = false;
    /**
     * IDs of every gift sent during the match, handed to PrivateCallHelper.finishCall when a
     * private-call helper exists at the end of the match.
     */
    private final List<Integer> giftIds = new ArrayList<>();
    /**
     * The latest remote video view given through addRemoteVideo or addRemoteSurface.
     * handleMatchStage replays startVideoChat with it when the accept completes after the view
     * arrived, and updateLocalVideo hands it to the view for swapping.
     */
    private View localView;
    /**
     * Receives popup events on stage changes: updateMatchStage dispatches a RewardPopupEvent for
     * stage 1 and a GuidePopupEvent for stage 2. Its rules are added once in tryFinishInit, and it
     * is destroyed and nulled in onDestroy.
     */
    private PopupManager stageController;
    /**
     * Last stage passed to updateMatchStage. The values set in this class are -1 when paused while
     * matching, 0 in onCreate, 1 after init or exit, 2 while matching, 3 when a match is received,
     * 4 on an accept, 5 when the connection starts and 6 when the video is connected.
     */
    private int matchStage = 0;
    private AgoraListenerHost agoraListenerHost;
    /**
     * Remote uids added once per addRemoteVideo or addRemoteSurface call. The match counts as
     * connected when the list size equals currentMatch.getMatchUserCount(), and its first entry is
     * the uid whose audio is unmuted. It is cleared when a channel is joined and when a match is
     * reset.
     */
    private final List<Long> acceptedUids = new ArrayList<>();
    private final SparseArray<SurfaceView> surfaceViews = new SparseArray<>();
    private long matchDuration;
    /**
     * Seconds timestamp of the last accepted (non-limited) match request. onMatchReceived derives
     * the whole-second wait from it and resets it to 0 afterwards.
     */
    private long requestTime;
    /**
     * Millisecond timestamp of the last accept step or retry; it is only logged here through
     * TimeUtils.isOlderThan5Seconds.
     */
    private long lastStageTime;
    /**
     * Millisecond time at which the video became connected, or 0 when it has not. It is the base
     * for every duration: analytics thresholds, the end-of-match request, buildEndMatchParams,
     * computeMatchElapsed and isPcLinkTimeout.
     */
    private long matchStartTime;
    /**
     * Millisecond time at which startMatchConnection began connecting; sendStartOfMatch reports
     * the gap up to matchStartTime as the connect time.
     */
    private long connectStartTime;
    /**
     * Repeating timer built by startAutoMatch that sends the match requests. stopMatching stops
     * and nulls it, cancelMatchRequest cancels it, and resume restarts it.
     */
    private RepeatingTimer autoMatchTimer;
    private String spendType;
    /**
     * Handles the prerecorded media of fake matches: startMatchConnection calls startDownload,
     * onMatchCancelled calls pausePlayer, and finishMatch calls releasePlayer, each keyed by the
     * first other user's uid.
     */
    private VideoDownloader pcLinkStatHelper;
    private String freeType;
    OldMatch currentMatch;
    private String finishReason;
    private OldUser currentUser;
    /**
     * Set by markGuestSkipped; it selects the "skipped" toast and waiting_no_response value in
     * trackStageSwitch and is cleared for each new match.
     */
    private boolean guestSkipped;
    private AppConfigInformation appConfig;
    /**
     * Millisecond time at which the last match request was sent. onMatchReceived rejects a match
     * arriving more than 10000 ms later, and zeroes it once a match is accepted, so a repeat
     * delivery of the same match fails the wait check.
     */
    private long requestSentTime;
    private OnlineOption onlineOption;
    private PresenterRefreshRunnable refreshRunnable;
    private Handler handler;
    private PresenterStopRunnable stopRunnable;
    private WaitingAcceptTimeoutRunnable waitingAcceptTimeoutRunnable;
    private PresenterStartRunnable startRunnable;
    private WaitingMeAcceptTimeoutRunnable waitingMeAcceptTimeoutRunnable;
    /**
     * Match message kept until startVideoChat; onMatchReceived drops it when it came from a
     * different uid than the new match's first other user, and when it is present,
     * handleMatchStage posts the sync runnable after the local accept.
     */
    private OldMatchMessage pendingMatchMessage;
    private MatchResetRunnable matchResetRunnable;
    private PresenterSyncRunnable syncRunnable;
    private RetryRunnable retryRunnable;
    private MatchStateRunnable matchStateRunnable;
    /**
     * Whether the request counts as free. It is reported as free_rvc in buildMatchParams and as
     * the free flag in the start-of-match request, is recomputed by startAutoMatch and
     * setFemaleOption, and is cleared when a request fails for lack of balance.
     */
    private boolean pcInvite;
    private AgoraEventHandler agoraEventHandler;
    private MatchMessageListener matchMessageListener;
    /**
     * Runnables posted for the current match's timed screenshots; they are kept so finishMatch,
     * and onRvcToPcSuccess for the room list, can remove every one of them from the Handler.
     */
    private List<ScreenshotRunnable> roomScreenshotRunnables;
    private List<SafetyScreenshotRunnable> safetyScreenshotRunnables;
    /**
     * Face count read from the MATCH_DETECT_FACE_COUNT preference when a chatting match ends. It
     * feeds showFace, faceNum and hasFace in the end-of-match request and the face_detect tag for
     * one-P rooms.
     */
    private int faceCount;
    /**
     * Coins spent during the match, from gifts, onMoneyDeducted and the private-call fee;
     * onPcSessionEnd reports it and resets it to 0.
     */
    private int spentCoins = 0;
    private boolean topGirlsLoadedFlag = false;
    private boolean insufficientFundsFlag = false;
    private boolean storePurchasing = false;
    /**
     * The fromFlag of the last requestMatch, reused when a deferred start resumes through
     * continueMatchRequest or when tryFinishInit continues a request that arrived before
     * initialization.
     */
    private boolean pendingRetryFlag = false;
    private boolean isPrivateCallFeeFlag = false;
    /**
     * Set when the match's screenshot schedule contains a negative delay. The screenshot is then
     * taken with -1 at the end of the match (restoreMatchUi, sendEndOfMatch) or, for room shots,
     * on a switch to a private call, and the flag is cleared afterwards.
     */
    private boolean roomScreenshotPending = false;
    private boolean safetyScreenshotPending = false;
    /**
     * Whole seconds from video connection to the face detection, as set by computeMatchElapsed; -1
     * means no detection and is what the end request sends in that case.
     */
    private int faceDetectTime = -1;
    private List<FilterGroup> filterConfigs;
    private List<FilterItemToService> faceFilterConfigs;
    /**
     * Set by markMatchFlag and cleared when a new match arrives or state is reset; isMatchFlagged
     * exposes it.
     */
    private boolean matchFlagged;
    /**
     * Set once the user's beauty filter config has loaded; it is one of the conditions
     * tryFinishInit waits for, separate from faceFilterConfigs, which may itself be null.
     */
    private boolean beautyLoaded = false;
    private AppInfoV2Bean appInfo;
    private VCPStatusInfo vcpStatus;
    private GetAllMatchOptionsResponse matchOptionsResponse;
    /**
     * Helper for the in-match private-call upgrade. startPcLink replaces it, sendEndOfMatch
     * finishes and nulls it, and onLeaveRoom and exitMatch release it. pcLinkActive is set by
     * onRvcToPcSuccess and cleared by sendEndOfMatch.
     */
    PrivateCallHelper pcLinkHelper;
    boolean pcLinkActive;
    /**
     * Whether a private-call invite is currently involved, reported as pc_invite by
     * buildReceiverParams; it is set by onPrivateCallInvite and cleared by onLeaveRoom and
     * onPcInviteClosed.
     */
    private boolean pcInviteFlag = false;
    /**
     * Private-call fees read from the first match user in startPcLink. rvcToPcFee is already
     * reduced by a backpack coupon when one exists, and all three appear in the private-call
     * analytics.
     */
    private int rvcToPcFee = 0;
    private int originalPcFee = 0;
    private int privateCallFee = 0;
    /**
     * Set when a purchase succeeds during an active private call; it is passed to finishCall and
     * reported, then reset by onPcSessionEnd.
     */
    private boolean recharged = false;
    /**
     * Length of the private-call session, as given to onPcSessionEnd, subtracted from the chat
     * duration in buildEndMatchParams; sendOnlineMatchRequest resets it to 0 for each request.
     */
    private long pcDurationOffset = 0L;
    private long lastMarkTime = -1L;
    private boolean giftIconClicked = false;
    private int giftClickCount = 0;
    /**
     * URLs of uploaded screenshots waiting for a porn-ban check; submitPornBanCheck clears the
     * list once the request finishes or when no check is sent.
     */
    private List<String> pornCheckImages = new ArrayList<>();
    private GetStoreItemResponse storeItemResponse = null;
    /**
     * Makes PcMatchTimer's onLimitReached hide the local video at most once per match;
     * onMatchReceivedCheck resets it.
     */
    boolean pcLinkStarted = false;
    private Boolean followPcg = null;
    private MatchConversationView conversationView;
    RvcScreenshotView screenView;
    private BaseAgoraActivity activity;

    /**
     * Only keeps the three references; nothing is registered and no Handler exists until onCreate
     * runs.
     */
    public RvcMatchPresenter(MatchConversationView matchConversationView, RvcScreenshotView matchView, BaseAgoraActivity activity) {
        this.conversationView = matchConversationView;
        this.screenView = matchView;
        this.activity = activity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartMatchEvent(ResetEvent resetEvent) {
        if (!isViewClosed()) {
            screenView.onRestartMatch();
        }
    }

    /**
     * The sticky event is removed before anything else, so it is handled once and not delivered
     * again when this or another subscriber registers later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStartMatchEvent(RefreshEvent refreshEvent) {
        EventBus.getDefault().removeStickyEvent(refreshEvent);
        if (!isViewClosed()) {
            screenView.onStartMatchRequest();
        }
    }

    private void clearPornCheckImages() {
        pornCheckImages.clear();
    }

    /**
     * Clears the chat flags only while a chat is running; reportPending is reset together with
     * videoChatting so a report from one chat does not carry into the next.
     */
    private void endVideoChat() {
        if (!videoChatting) {
            return;
        }
        videoChatting = false;
        reportPending = false;
    }

    private void muteLocalVideo() {
        AgoraEngineWorkerHelper.getInstance().muteLocalVideoStream(true);
    }

    private void unmuteLocalVideo() {
        AgoraEngineWorkerHelper.getInstance().muteLocalVideoStream(false);
    }

    /**
     * Reports a MATCH_STAGE_SWITCH analytics event while the video is not yet connected. For
     * example, with sentAccept true, guestSkipped false, no chat and isStageThree false, the map
     * gets toast=no_response, waiting_no_response=true, from_stage=stage4, send_msg=accept,
     * receive_msg=skip and next_stage=stage2.
     */
    @Override
    public void trackStageSwitch(boolean isStageThree) {
        if (videoConnected || currentMatch == null) {
            return;
        }
        Map<String, String> params = buildMatchParams();
        String targetStage;
        if (isVideoChatting()) {
            targetStage = "stage5";
        } else {
            // When isStageThree is true, send_msg starts as "skip", but the sentAccept branch
            // below overwrites it with "accept" if the local side accepted.
            if (isStageThree) {
                params.put("toast", "none");
                params.put("send_msg", "skip");
            } else if (guestSkipped) {
                params.put("toast", "skipped");
            } else {
                params.put("toast", "no_response");
            }
            targetStage = "stage2";
        }
        if (sentAccept) {
            if (!isVideoChatting() && !guestSkipped) {
                params.put("waiting_no_response", "true");
            } else {
                params.put("waiting_no_response", "false");
            }
            params.put("from_stage", "stage4");
            params.put("send_msg", "accept");
        } else {
            params.put("from_stage", "stage3");
        }
        // receive_msg is first set to "skip" and then replaced by "accept" when the remote accept
        // arrived, so a remote accept wins either way.
        if (!isStageThree) {
            params.put("receive_msg", "skip");
        }
        if (receivedAccept) {
            params.put("receive_msg", "accept");
        }
        params.put("room_id", currentMatch.getChannelName());
        params.put("next_stage", targetStage);
        params.put("action_stage3", currentMatch.getStageThreeAction());
        // Guarded so a match without a first user still reports the event; only the app id field
        // is left out.
        if (currentMatch != null && currentMatch.getMatchRoom() != null && currentMatch.getMatchRoom().getFirstMatchUserWrapper() != null && currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser() != null) {
            params.put("with_dwh_app_id", String.valueOf(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getManageAppId()));
        }
        // The same map goes to both trackers, so any field added here reaches both of them.
        AppConfigHelper.getInstance().logEventWithMap("MATCH_STAGE_SWITCH", params);
        DwhTracker.getInstance().trackEventWithMap("MATCH_STAGE_SWITCH", params);
    }

    @Override
    public void trackLikeMutual() {
        // buildMatchParams builds a fresh map on each call, so the two trackers get separate but
        // equal maps.
        AppConfigHelper.getInstance().logEventWithMap("MATCH_LIKE_MUTUAL", buildMatchParams());
        DwhTracker.getInstance().trackEventWithMap("MATCH_LIKE_MUTUAL", buildMatchParams());
    }

    /**
     * Restores the view's visibility after a face-check timeout, except during a private call,
     * where the match view stays as it is.
     */
    @Override
    public void onFaceCheckTimeout() {
        if (isViewClosed()) {
            return;
        }
        if (!pcLinkActive) {
            screenView.onVisibleChanged(true);
        }
    }

    /**
     * Ban type 1 hides the match view and shows the ban, unless a private call is active; type 2
     * ends the ban in the conversation view and reports a failed store result with -1 as the
     * amount. Other types are ignored.
     */
    @Override
    public void onBanInfo(PornBanInfo banInfo) {
        if (1 == banInfo.getBanImType()) {
            if (isViewClosed() || pcLinkActive) {
                return;
            }
            screenView.onVisibleChanged(false);
            screenView.showPornBanInfo(banInfo);
            conversationView.onUserBanned();
        } else if (2 == banInfo.getBanImType()) {
            if (conversationView != null) {
                conversationView.onPornBanEnd();
            }
            if (isViewClosed()) {
                return;
            }
            screenView.onStoreResult(false, -1);
        }
    }

    @Override
    public boolean isVideoConnected() {
        return videoConnected;
    }

    @Override
    public boolean isInMatch() {
        return matchActive;
    }

    @Override
    public void setAutoOver(boolean autoOver) {
        this.autoOver = autoOver;
    }

    public boolean isAutoOverFlag() {
        return autoOver;
    }

    @Override
    public void setAppConfig(AppConfigInformation appConfigInformation) {
        appConfig = appConfigInformation;
    }

    /**
     * A failed private-call payment ends the current chat as a normal skip with reason "other".
     */
    @Override
    public void onPrivateCallFailed(boolean isFirst) {
        logger.debug("onSpendGemsFail:first:{}", isFirst);
        conversationView.skipVideoChat("skipped", "other", AppConstants.ActionType.NORMAL);
    }

    @Override
    public void markGuestSkipped() {
        guestSkipped = true;
    }

    @Override
    public void setReportPending() {
        reportPending = true;
    }

    /**
     * Adds the gift price to spentCoins, which onPcSessionEnd reports; the click count and gift id
     * feed the end analytics and PrivateCallHelper.finishCall.
     */
    @Override
    public void onGiftSent(AppConfigInformation.Gift gift) {
        spentCoins += gift.getPrice();
        giftClickCount++;
        giftIds.add(gift.getId());
    }

    /**
     * Stores a new OnlineOption built from the argument, so later changes made through this
     * presenter act on that instance.
     */
    @Override
    public void setVideoMatchOption(OnlineOption onlineOption) {
        logger.debug("setVideoMatchOption :{}", onlineOption);
        this.onlineOption = new OnlineOption(onlineOption);
    }

    /**
     * With go true the match view is hidden; otherwise the blur is removed and blurClosed is
     * recorded for close_match_blur in the end analytics.
     */
    @Override
    public void onRequestCheck(boolean go) {
        if (isViewClosed()) {
            return;
        }
        if (go) {
            screenView.onVisibleChanged(false);
        } else {
            blurClosed = true;
            screenView.onVideoChatRemoveBlur();
        }
    }

    /**
     * With onePEnabled false, canStartAgoraNow stays false, so later startAgora calls do nothing
     * until enableOnePAndStart.
     */
    @Override
    public void disableOnePAndStop() {
        onePEnabled = false;
        stopAgora();
    }

    @Override
    public OnlineOption getOnlineOption() {
        return onlineOption;
    }

    @Override
    public boolean isMatchingOrActive() {
        return matching || matchActive;
    }

    /**
     * Always ends with state reset (keepState false), unlike a direct finishMatch(true, ...).
     */
    @Override
    public void finishMatchByMe(boolean byMe, String finishReason, String leaveRoomType, String finishInfo) {
        finishMatch(false, byMe, finishReason, leaveRoomType, finishInfo);
    }

    @Override
    public OldUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Takes the end-of-match screenshots that a negative delay deferred, passing -1 as the delay,
     * and clears each flag so a shot is taken at most once per flag.
     */
    @Override
    public void restoreMatchUi() {
        if (roomScreenshotPending && !isMatchInvalid()) {
            screenView.onRoomGapScreenshot(-1, currentMatch.getChannelName(), currentMatch.getMatchRoom().getFirstMatchUserWrapper().getUid());
            roomScreenshotPending = false;
        }
        if (safetyScreenshotPending && !isMatchInvalid()) {
            screenView.onRemoteScreenshot(-1, currentMatch.getChannelName(), currentMatch.getMatchRoom().getFirstMatchUserWrapper().getSafetyUid());
            safetyScreenshotPending = false;
        }
    }

    /**
     * Ends the current match. With keepState set the match state is not reset.
     */
    public void finishMatch(boolean keepState, boolean byMe, String finishReason, String leaveRoomType, String finishInfo) {
        logger.debug("finishMatch\uff08\uff09byMe = {}, finishReason = {}, leaveRoomType = {}", byMe, finishReason, leaveRoomType);
        // The in-call marker and the idle room view are cleared even when nothing is matching, so
        // a second call after a reset still reaches these two steps and then returns.
        IncomingCallManager.getInstance().setCurrentInPc(false, "Rvc2Pc");
        if (!isViewClosed()) {
            screenView.onRoomIdle();
        }
        // Everything below needs a running request or an active match; a call after the state has
        // been reset stops here.
        if (!isMatchingOrActive()) {
            return;
        }
        // Recorded before sendEndOfMatch, which reads it into the skip fields of the end request.
        skipped = !byMe;
        // The timeout command goes only to a real peer and only when this side ended the match.
        if (currentMatch != null && !currentMatch.isFakeMatch() && byMe) {
            CommandMessageSender.sendMatchTimeout(currentMatch);
        }
        // finishReason is dereferenced here, so it must not be null when a new fake match ends
        // with the video connected.
        if (currentMatch != null && currentMatch.isNewFakeMatch() && videoConnected && !finishReason.equals("user_black")) {
            screenView.showFakeMatchEnd();
        }
        if (matchActive) {
            if (isVideoChatting()) {
                // The face count is read from preferences and the stored value reset to 0, so the
                // next match starts counting from zero.
                faceCount = PreferenceStore.getDefaultInstance().getInt("MATCH_DETECT_FACE_COUNT");
                logger.debug("finishMatch\uff08\uff09 detectFaceCount = {}", faceCount);
                PreferenceStore.getDefaultInstance().putInt("MATCH_DETECT_FACE_COUNT", 0);
            }
            // sendEndOfMatch reads currentMatch and the flags, so it must run before the reset at
            // the end of this method nulls them.
            sendEndOfMatch(finishReason, byMe);
            // Fake matches have no channel, so only the player is released; real matches leave the
            // Agora channel.
            if (currentMatch.isFakeMatch()) {
                pcLinkStatHelper.releasePlayer(currentMatch.getMatchRoom().getOtherUserWrappers().get(0).getUid());
            } else {
                AgoraEngineWorkerHelper.getInstance().leaveChannel();
            }
            notifyMatchEnded();
            // Records a no-response when this side accepted, the peer did not, auto-accept is off
            // and the other side ended the match.
            if (!receivedAccept && sentAccept && !appConfig.isAutoAccept() && !byMe) {
                AutoAcceptHelper.INSTANCE.recordNoResponse();
            }
        }
        if (videoConnected) {
            AppsFlyerTracker.getInstance().trackEvent("MATCH_INFO", buildEndMatchParams(byMe, finishInfo));
            LogDataManager.getInstance().saveLog(new LogData(TimeUtils.getNowMillis(), "Event track- MATCH_INFO", buildEndMatchParams(byMe, finishInfo).toString(), 3));
            // Elapsed chat time in milliseconds; for example a 65000 ms chat passes both
            // thresholds and fires both the 40 and the 60 events.
            long chatDuration = TimeUtils.getNowMillis() - matchStartTime;
            if (chatDuration >= 40000L) {
                AppsFlyerTracker.getInstance().trackEvent("af_match_time_40");
                AppConfigHelper.getInstance().trackEvent("match_time_40");
            }
            if (chatDuration >= 60000L) {
                AppsFlyerTracker.getInstance().trackEvent("af_match_time_60");
                AppConfigHelper.getInstance().trackEvent("match_time_60");
            }
            AppsFlyerTracker.getInstance().trackEvent("af_match_end");
            AppConfigHelper.getInstance().trackEvent("match_end");
        }
        // Decides whether the rating prompt is due at the next start: rate-us must be enabled, not
        // yet shown today, and either the chat lasted at least the remote-config number of seconds
        // or a forced show is set. For example a 95 s chat against a threshold of 90 sets it.
        if (matchStartTime > 0L) {
            long chatSeconds = (TimeUtils.getNowMillis() - matchStartTime) / 1000L;
            pendingFaceCheck = RateUsHelperKt.isEnabled() && TimeUtils.isBeforeToday(RateUsHelperKt.getLastShowTime())
                    && (chatSeconds >= RemoteConfigHelper.getInstance().getRateAlertPopupVideoTime() || RateUsHelperKt.isForceShow());
        }
        // Cancels every runnable this class posts for a match, so none of them later runs against
        // the nulled currentMatch.
        if (!keepState) {
            localView = null;
            endVideoChat();
            acceptedUids.clear();
            surfaceViews.clear();
            handler.removeCallbacks(retryRunnable);
            handler.removeCallbacks(waitingAcceptTimeoutRunnable);
            handler.removeCallbacks(waitingMeAcceptTimeoutRunnable);
            handler.removeCallbacks(matchStateRunnable);
            handler.removeCallbacks(matchResetRunnable);
            handler.removeCallbacks(refreshRunnable);
            handler.removeCallbacks(stopRunnable);
            handler.removeCallbacks(startRunnable);
            handler.removeCallbacks(syncRunnable);
            // Both screenshot lists hold every scheduled runnable, including ones that were never
            // posted, and removeCallbacks on those is harmless.
            if (!CollectionUtils.isEmpty(roomScreenshotRunnables)) {
                logger.debug("newScreenShot \u9000\u51famatch remove RoomScreenshotRunnable: {}", roomScreenshotRunnables.size());
                for (ScreenshotRunnable runnable : roomScreenshotRunnables) {
                    handler.removeCallbacks(runnable);
                }
            }
            if (!CollectionUtils.isEmpty(safetyScreenshotRunnables)) {
                for (SafetyScreenshotRunnable runnable : safetyScreenshotRunnables) {
                    handler.removeCallbacks(runnable);
                }
            }
            matchFlagged = false;
            sentAccept = false;
            receivedAccept = false;
            matchActive = false;
            currentMatch = null;
            pendingMatchMessage = null;
            videoConnected = false;
            guestSkipped = false;
            autoOver = false;
            matchStartTime = 0L;
            connectStartTime = 0L;
            spendType = "";
            freeType = "";
            this.finishReason = "";
            requestId = "";
            roomScreenshotPending = false;
            safetyScreenshotPending = false;
            faceCount = 0;
            faceDetectTime = -1;
            // The per-match product cache and the conversation view's ban flag are cleared
            // together with the match state.
            StoreProductCache.Companion.getInstance().clear();
            conversationView.clearBanFlag();
        }
    }

    @Override
    public boolean isVideoChatting() {
        return videoChatting;
    }

    @Override
    public GetStoreItemResponse getStoreItem() {
        return storeItemResponse;
    }

    /**
     * On the first shortage the private-call store is opened; on a later one the chat ends as a
     * skip for insufficient funds.
     */
    @Override
    public void onRechargeNeeded(boolean isFirst) {
        logger.debug("onNoEnoughGems:first:{}", isFirst);
        if (isMatchInvalid()) {
            return;
        }
        if (isFirst) {
            screenView.openPcLinkStore();
        } else {
            if (conversationView != null) {
                conversationView.skipVideoChat("skipped", "user_Insufficient_funds", AppConstants.ActionType.NORMAL);
            }
        }
    }

    /**
     * Loads the user and compares the balance with the ban's unlock price; if it is short, the
     * ban-unlock store opens, otherwise the unlock request is sent. On a response with data, the
     * new balance is saved, the ban ends and the view gets a successful store result with that
     * balance; failures are ignored.
     */
    @Override
    public void unlockPornBan(PornBanInfo banInfo) {
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser currentUser) {
                RvcMatchPresenter.this.currentUser = currentUser;
                if (RvcMatchPresenter.this.currentUser.getMoney() < banInfo.getGems()) {
                    if (isViewClosed()) {
                        return;
                    }
                    screenView.openMatchBanStore(AppConstants.StoreChannel.match_ban_unlock);
                    return;
                }

                BaseRequest baseRequest = new BaseRequest();
                baseRequest.setToken(RvcMatchPresenter.this.currentUser.getToken());
                ApiClient2.getApiService().pornBanUnlock(baseRequest).enqueue(new Callback<HttpResponse<RespPornBanUnlock>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<RespPornBanUnlock>> call, Throwable t) {
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<RespPornBanUnlock>> call, Response<HttpResponse<RespPornBanUnlock>> response) {
                        if (ResponseUtils.hasData(response)) {
                            EventTracker.logEventWithParam("MATCH_BAN_PAY_UNLOCK", "sexy_ban_label",
                                    banInfo.getRouteId());

                            // The server's total is written into the cached user and saved, so the
                            // balance on screen matches the one the server charged.
                            int money = response.body().getData().getMoneyTotal();
                            RvcMatchPresenter.this.currentUser.setMoney(money);
                            CurrentUserHelper.getInstance().set(RvcMatchPresenter.this.currentUser, new ResultCallback.UserSaveCallback());

                            if (conversationView != null) {
                                conversationView.onPornBanEnd();
                            }

                            if (isViewClosed()) {
                                return;
                            }

                            screenView.onStoreResult(true, money);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void setFinishReason(String finishReason) {
        this.finishReason = finishReason;
    }

    /**
     * Starts from buildMatchParams and adds end-of-match fields. duration_time is whole seconds
     * since the video connected minus pcDurationOffset, or 0 minus the offset when it never
     * connected; for example 90 s after connection with an offset of 30 it gives 60, and
     * ReportParams.getScoreGrade turns that into the duration tag.
     */
    public Map<String, String> buildEndMatchParams(boolean isInitiative, String finishInfo) {
        Map<String, String> endParams = buildMatchParams();
        long sessionTime = matchStartTime != 0 ? (TimeUtils.getNowMillis() - matchStartTime) / 1000 : 0;
        sessionTime = sessionTime - pcDurationOffset;
        endParams.put("duration_time", String.valueOf(sessionTime));
        endParams.put("duration", ReportParams.getScoreGrade(sessionTime));
        endParams.put("active_hang_up", String.valueOf(isInitiative));
        endParams.put("close_match_blur", String.valueOf(blurClosed));
        if (currentMatch != null) {
            // face_detect is only added for one-P rooms.
            if (currentMatch.getMatchRoom().isMatchOnePRoom()) {
                endParams.put("face_detect", ReportParams.toMatchCountTag(faceCount));
            }
            // isPcgFakeMatch selects "momento"; any other match is tagged "pcg".
            endParams.put("match_with_status", currentMatch.isPcgFakeMatch() ? "momento" : "pcg");
            endParams.put("friend_action", String.valueOf(friendActionDone));
            // friend_add comes from friendAdded and friend_added from friendRequested, as the keys
            // are written here.
            endParams.put("friend_add", friendAdded ? "true" : "false");
            endParams.put("friend_added", friendRequested ? "true" : "false");
            endParams.put("gift_send", giftSent ? "true" : "false");
            endParams.put("convo", convoSent ? "true" : "false");
            if (currentMatch.isFakeMatch()) {
                endParams.put("match_with_gender", ReportParams.getGenderPairTag(currentMatch));
                endParams.put("is_auto_over", String.valueOf(autoOver));
                if (currentMatch.getMatchUser() != null) {
                    endParams.put("momento_id",
                            String.valueOf(currentMatch.getMatchUser().getMomentoId()));
                }
            }
            // Only the room is null-checked; the first user wrapper and its user are dereferenced
            // directly.
            if (currentMatch.getMatchRoom() != null) {
                endParams.put("match_with_gender_verified", String.valueOf(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().isGenderCertify()));
            }
        }
        // free_type uses the same rule as buildMatchParams: gender index 0 gives "both_match", any
        // other index "new_free_chance".
        if (pcInvite) {
            endParams.put("free_type", MatchFilterHelper.RvcDialogHolder.getSharedInstance().getGenderIndex() == 0 ? "both_match" : "new_free_chance");
        }
        endParams.put("click_gift_icon", String.valueOf(giftIconClicked));
        endParams.put("click_gift_times", String.valueOf(giftClickCount));
        if (followPcg != null) {
            endParams.put("follow_pcg", String.valueOf(followPcg));
        }
        endParams.put("click_gift_times", String.valueOf(giftClickCount));
        // hang_up_reason is only set when a finish info is given; empty or null leaves the key
        // out.
        if (!TextUtils.isEmpty(finishInfo)) {
            endParams.put("hang_up_reason", finishInfo);
        }

        return endParams;
    }

    /**
     * Refreshes the balance shown and, for a real match whose user allows upgrading to a private
     * call, shows the entry with its fee and starts the shared PcMatchTimer with a listener that
     * forwards its events to the view. For fake matches or users without the option, the timer is
     * stopped instead.
     */
    @Override
    public void onMatchReceivedCheck(OldMatch oldMatch) {
        pcLinkStarted = false;
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser currentUser) {
                if (currentUser == null) {
                    return;
                }
                if (!isViewClosed()) {
                    screenView.updateUsableAmount(currentUser.getMoney());
                }
                // Guards the deep getter chain below; with no match user the callback ends after
                // updating the balance.
                if (!EventTracker.hasOldMatchUser(oldMatch)) {
                    return;
                }
                User user = oldMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getUser();

                boolean isGirl = !oldMatch.isFakeMatch() && user.isEnableRvcToPc();
                if (!isGirl) {
                    PcMatchTimer.Accessor.getShared().stop();
                    return;
                }
                screenView.showPcLinkEntry(user.getRvcToPcFee(), user.getIsPrivateCallFee());
                PcMatchTimer.Accessor.getShared().start(user, currentUser);
                PcMatchTimer.Accessor.getShared().setListener(new PcMatchTimer.PcMatchListener() {
                    @Override
                    public void onUserMatched(User matchedUser) {
                        if (isViewClosed()) {
                            return;
                        }

                        reportPcLinkRequest(false);

                        ServerReporter.INSTANCE.reportTalentStart("25", matchedUser.getUid());

                        screenView.openRvc2Pc(matchedUser);
                    }

                    @Override
                    public void onTimeUp() {
                        if (isViewClosed()) {
                            return;
                        }

                        screenView.onPcTimeUp();
                    }

                    // The warning and the countdown icon both need the time-limited store item, so
                    // they stay silent until loadStoreItem has filled it.
                    @Override
                    public void onWarning(boolean oneMinute, long durationString) {
                        if (storeItemResponse == null) {
                            return;
                        }
                        if (isViewClosed()) {
                            return;
                        }
                        screenView.onGemOut(oneMinute, durationString, storeItemResponse);
                    }

                    // The latest user is passed to the private-call helper even when the view is
                    // closed, so its balance stays current.
                    @Override
                    public void onBalanceUpdate(@NotNull OldUser latestUser) {
                        PrivateCallHelper helper = pcLinkHelper;
                        if (helper != null) {
                            helper.setUser(latestUser);
                        }
                        if (isViewClosed()) {
                            return;
                        }
                        screenView.updateUsableAmount(latestUser.getMoney());
                    }

                    // pcLinkStarted makes this hide the local video once per match;
                    // onMatchReceivedCheck resets it.
                    @Override
                    public void onLimitReached() {
                        if (conversationView == null) {
                            return;
                        }
                        if (pcLinkStarted) {
                            return;
                        } else {
                            pcLinkStarted = true;
                        }
                        conversationView.hideLocalVideo();
                    }

                    @Override
                    public void onRemainingTime(long duration) {
                        if (isViewClosed()) {
                            return;
                        }

                        screenView.onRemainingTime(duration);
                    }

                    @Override
                    public void onCountdown(long value) {
                        if (storeItemResponse == null) {
                            return;
                        }
                        if (isViewClosed()) {
                            return;
                        }

                        screenView.showOneClickPurchaseIcon(value);
                    }

                    @Override
                    public void onStop() {
                        if (isViewClosed()) {
                            return;
                        }

                        screenView.onPcStop();
                    }
                });
            }
        });
    }

    @Override
    public OldMatch getCurrentMatch() {
        if (currentMatch == null) {
            return null;
        }

        return currentMatch;
    }

    /**
     * Records one side's accept. With isLocalSkip true this side accepts: it sends the start
     * command, cancels the accept timeout, sets sentAccept and, if the peer has not accepted,
     * waits with the auto-accept or the stage-3 time. With false the peer's accept is recorded. A
     * fake match sets both halves at once and starts after a random delay of whole seconds.
     */
    @Override
    public void handleMatchStage(boolean isLocalSkip) {
        // Rejects calls before start or Agora, outside a match, a second accept from the same
        // side, or an invalid match.
        if (!canReportMatch(isLocalSkip)) {
            return;
        }
        updateMatchStage(4);
        if (currentMatch.isFakeMatch()) {
            sentAccept = true;
            receivedAccept = true;

            handler.removeCallbacks(waitingAcceptTimeoutRunnable);
            if (currentMatch.isFakeMatch()) {
                handler.postDelayed(startRunnable, RandomUtil.randomInt(3) * 1000);
            }
        } else if (isLocalSkip) {
            CommandMessageSender.sendMatchStart(currentMatch);
            handler.removeCallbacks(waitingAcceptTimeoutRunnable);

            sentAccept = true;
            if (!receivedAccept) {
                handler.removeCallbacks(waitingMeAcceptTimeoutRunnable);

                // The wait for the peer uses the longer auto-accept time when auto-accept is on
                // and the stage-3 accept time otherwise; the previous wait is removed first so
                // only one is pending.
                if (appConfig.isAutoAccept()) {
                    handler.postDelayed(waitingMeAcceptTimeoutRunnable, RemoteConfigHelper.getInstance().getRvcMaxWaitingTime());
                } else {
                    handler.postDelayed(waitingMeAcceptTimeoutRunnable, RemoteConfigHelper.getInstance().getMatchAcceptStage3());
                }
            }
            lastStageTime = TimeUtils.getNowMillis();
            OldMatchUser matchUser = currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
            // A pending match message or a peer who is a private-call girl gets the sync runnable
            // after a random 500 to 1000 ms, replacing any earlier one.
            if (pendingMatchMessage != null || matchUser.getIsPcGirl()) {
                handler.removeCallbacks(syncRunnable);
                handler.postDelayed(syncRunnable, RandomUtil.randomBetween(500, 1000));
            }
        } else {
            // remote accept
            receivedAccept = true;
            // The remote accept cancels the wait for it; lastStageTime is only stamped when the
            // local side had already accepted.
            handler.removeCallbacks(waitingMeAcceptTimeoutRunnable);
            if (sentAccept) {
                lastStageTime = TimeUtils.getNowMillis();
            }
        }
        // startMatchConnection returns early unless both halves are set, so for a real match
        // calling it after each accept is enough; a fake match starts through the posted
        // startRunnable instead.
        if (!currentMatch.isFakeMatch()) {
            startMatchConnection();
        }
        // If a remote view arrived before the accept completed, startVideoChat is replayed with it
        // now. videoChatting is true here, so it does not route back into this method.
        if (videoChatting) {
            View view = localView;
            if (view != null) {
                startVideoChat(view);
            }
        }
        handler.removeCallbacks(matchStateRunnable);
    }

    /**
     * Same-stage calls return early, so the mirror in MatchStageHelper and the popup events fire
     * only on a change; stage 1 dispatches the reward popup and stage 2 the guide popup.
     */
    @Override
    public void updateMatchStage(int stage) {
        logger.debug("updateMatchStageStatus:{}", stage);
        if (stage == matchStage) {
            return;
        }

        matchStage = stage;
        MatchStageHelper.getInstance().setStage(matchStage);
        if (stage == 1) {
            stageController.dispatch(new RewardPopupEvent());
        } else if (stage == 2) {
            stageController.dispatch(new GuidePopupEvent());
        }
    }

    @Override
    public void onCouponApplied(PcCouponTicket ticket, int newAmount) {
        if (isViewClosed()) {
            return;
        }

        screenView.onCouponUpdated(ticket, newAmount);
    }

    /**
     * Each call adds one uid, so the count of remote users needed by startVideoChat grows by one
     * per view; calls for an invalid match are ignored.
     */
    @Override
    public void addRemoteVideo(TextureView glView, long accepterUid) {
        if (isMatchInvalid()) {
            return;
        }
        acceptedUids.add(accepterUid);
        localView = glView;
        startVideoChat(glView);
    }

    @Override
    public void addRemoteSurface(SurfaceView surfaceView, long accepterUid) {
        if (isMatchInvalid()) {
            return;
        }
        acceptedUids.add(accepterUid);
        localView = surfaceView;
        startVideoChat(surfaceView);
    }

    @Override
    public void notifyPresenterReady() {
        if (isViewClosed()) {
            return;
        }

        screenView.onPresenterReady();
    }

    /**
     * Sets a fixed filter effect on the engine, only while a valid match exists.
     */
    @Override
    public void applyBeautyFilter() {
        if (isMatchInvalid()) {
            return;
        }

        AgoraEngineWorkerHelper.getInstance().setFilter(new FilterEffect(20.0F));
    }

    /**
     * Builds a fresh map of match analytics on each call. Without a match, only the request id
     * from the last request is added; with a match, the room, peer and app fields are read from
     * currentMatch and its first match user.
     */
    @Override
    public Map<String, String> buildMatchParams() {
        Map<String, String> params = new HashMap<>();
        params.put("request_type", "1P");

        if (onlineOption != null) {
            params.put("gender_option", ReportParams.getOnlineGenderOptionTag(onlineOption));
            if (onlineOption.getPreferOption() != null) {
                params.put("regional_preferences",
                        onlineOption.getPreferOption().getLikeRegionList().toString());
                params.put("preference_region_high",
                        onlineOption.getPreferOption().getLikeRegionList().toString());
                params.put("preference_region_low",
                        onlineOption.getPreferOption().getDisLikeRegionList().toString());
                params.put("preference_age_min",
                        String.valueOf(onlineOption.getPreferOption().getMinAge()));
                params.put("preference_age_max",
                        String.valueOf(onlineOption.getPreferOption().getMaxAge()));
                params.put("preference_language",
                        onlineOption.getPreferOption().getLanguagesList().toString());
            }
        }
        // free_rvc is the pcInvite flag as text; free_type is only added when that flag is true.
        params.put("free_rvc", String.valueOf(pcInvite));

        if (pcInvite) {
            params.put("free_type", MatchFilterHelper.RvcDialogHolder.getSharedInstance().getGenderIndex() == 0 ? "both_match" : "new_free_chance");
        }
        if (currentMatch != null) {
            if (!TextUtils.isEmpty(currentMatch.getMatchToken())) {
                params.put("request_id",
                        currentMatch.getMatchToken());
            }
            params.put("is_special_pcg",
                    String.valueOf(currentMatch.getMatchRoom().getFirstMatchUserWrapper().isSpecialPcg()));
            if (currentMatch.isFakeMatch()) {
                params.put("momento_plan",
                        currentMatch.getMomentoPlan());
                params.put("momento_tag",
                        currentMatch.getMomentoTag());
                // For fake matches currentMatch.getMatchUser() is dereferenced without a check, so
                // a fake match must carry a match user.
                params.put("momento_id",
                        String.valueOf(currentMatch.getMatchUser().getMomentoId()));
            } else {
                params.put("match_with_age",
                        ReportParams.getAgeTag(currentMatch));
                params.put("match_with_country",
                        ReportParams.getCountryTag(currentMatch));
            }
            params.put("match_with_gender", ReportParams.getGenderPairTag(currentMatch));
            if (currentMatch.getMatchRoom() != null) {
                // A pcg fake match is reported as "momento" instead of the peer's app name.
                params.put("match_with_app",
                        currentMatch.isPcgFakeMatch() ? "momento" :
                                currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getAppName());
                // The later put of match_with_agency_type replaces this value, so the map holds
                // the string from getPcGirlAgencyTypeToString.
                params.put("match_with_agency_type",
                        String.valueOf(currentMatch.getMatchUser().getPcGirlAgencyType()));
                params.put("match_with_appid",
                        String.valueOf(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getAppId()));
                params.put("match_with_gender_option", ReportParams.getMatchGenderOptionTag(currentMatch));
                params.put("match_with_vip", String.valueOf(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().isVip()));
                // An empty list gives an empty string; for example a list printing as [en, fr]
                // yields "en, fr".
                if (CollectionUtils.isEmpty(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getSpokenLanguages())) {
                    params.put("match_with_profile_language",
                            "");
                } else {
                    // strip the surrounding brackets of the list's toString()
                    params.put("match_with_profile_language",
                            currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getSpokenLanguages().toString().substring(1, currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getSpokenLanguages().toString().length() - 1));
                }
                params.put("match_with_auto_accept",
                        String.valueOf(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().isAutoAccept()));
                params.put("match_with_gender_verified",
                        String.valueOf(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().isGenderCertify()));
                params.put("match_with_agency_type",
                        currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getPcGirlAgencyTypeToString());
                params.put("match_with_city",
                        currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getCity());
                params.put("match_with_time_zone",
                        String.valueOf(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getTimezone()));
            }
            params.put("match_with_user_type",
                    String.valueOf(currentMatch.getMatchWithUserType()));
            params.put("room_id",
                    currentMatch.getChannelName());
            params.put("match_with_version",
                    currentMatch.getMatchWithVersion());
            params.put("match_with_os",
                    currentMatch.getMatchWithOs());
            params.put("match_with_uid",
                    String.valueOf(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getUid()));
            params.put("match_pool", currentMatch.getMatchPool());
            params.put("with_dwh_app_id", String.valueOf(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getManageAppId()));
        } else {
            if (!TextUtils.isEmpty(requestId)) {
                params.put("request_id",
                        requestId);
            }
        }
        params.put("friend_action", String.valueOf(friendActionDone));
        // auto_accept is left out until the app config has loaded.
        if (appConfig != null) {
            params.put("auto_accept", String.valueOf(appConfig.isAutoAccept()));
        }

        return params;
    }

    /**
     * Reports MATCH_RECEIVED_TOTAL for every match before any check. Then it ignores the match if
     * the view is closed or hidden, if the presenter is not ready (logged as stage2), if it is
     * paused (popup), or if the match does not answer the current request (invalid). An accepted
     * match resets the per-match flags, ends the request loop, joins the channel and starts the
     * accept timeout.
     */
    @Override
    public void onMatchReceived(OldMatch oldMatch, String imChannel, AnalyticsResponse response) {
        Map<String, String> params = buildMatchParams();
        AnalyticsTracker2.create("MATCH_RECEIVED_TOTAL")
                .addParams(params)
                .addParam("room_id", oldMatch.getChannelName())
                .addParam("im_channel", imChannel)
                .report();
        if (isViewClosed()) {
            return;
        }

        // A hidden page drops the match without any analytics.
        if (!screenView.isPageVisible()) {
            return;
        }
        // isMatchActive is true only when no match is running, so a match arriving during another
        // match is ignored here.
        if (!isMatchActive()) {
            AppConfigHelper.getInstance().logEventWithMapParams("MATCH_REVEIVED_INVAILD",
                    params, "ignore", "stage2", "room_id", oldMatch.getChannelName());
            DwhTracker.getInstance().trackEventWithMapAndParams("MATCH_REVEIVED_INVAILD",
                    params, "ignore", "stage2", "room_id", oldMatch.getChannelName());
            return;
        }
        if (paused) {
            AppConfigHelper.getInstance().logEventWithMapParams("MATCH_REVEIVED_INVAILD",
                    params, "ignore", "popup", "room_id", oldMatch.getChannelName());
            DwhTracker.getInstance().trackEventWithMapAndParams("MATCH_REVEIVED_INVAILD",
                    params, "ignore", "popup", "room_id", oldMatch.getChannelName());
            return;
        }
        // only answer the match that belongs to the current request
        long matchWaitingTime = TimeUtils.getNowMillis() - requestSentTime;
        // The token must equal the request id of the last request and the wait must lie within 0
        // to 10000 ms; for example a match 12000 ms after the request, or one after
        // requestSentTime was zeroed, is logged as invalid.
        if (TextUtils.isEmpty(requestId) || !requestId.equals(oldMatch.getMatchToken()) || matchWaitingTime < 0L || matchWaitingTime > 10000L) {
            AppConfigHelper.getInstance().logEventWithMapParams("MATCH_REVEIVED_INVAILD",
                    params, "ignore", "invalid", "room_id", oldMatch.getChannelName());
            DwhTracker.getInstance().trackEventWithMapAndParams("MATCH_REVEIVED_INVAILD",
                    params, "ignore", "invalid", "room_id", oldMatch.getChannelName());
            return;
        }

        // Zeroing makes any repeat delivery of this match fail the wait check above.
        requestSentTime = 0;

        matchFlagged = false;
        matchRequested = false;
        sentAccept = false;
        receivedAccept = false;
        guestSkipped = false;
        matchActive = true;
        friendRequested = false;
        friendAdded = false;
        giftSent = false;
        convoSent = false;
        currentMatch = oldMatch;
        spendType = "";
        finishReason = "";
        matchStartTime = 0;
        connectStartTime = 0;
        pcLinkActive = false;
        // Whole seconds since the last accepted request, used in the log and to spot fake matches
        // that arrived too quickly.
        final long finalMatchWaitingTime = TimeUtils.getNowSeconds() - requestTime;
        // The same wait in seconds with a fraction; for example 2350 ms gives 2.35, which is added
        // as waiting_time to the MATCH_RECEIVED event.
        final double analyticsResponseMatchWaitTime = matchWaitingTime / 1000.0F;
        // Replays each analytics event the server sent with the match, skipping ones with no name
        // or no properties.
        if (null != response && null != response.getEvents() && !response.getEvents().isEmpty()) {
            for (AnalyticsEventResponse analyticsEventResponse : response.getEvents()) {
                if (null != analyticsEventResponse && !TextUtils.isEmpty(analyticsEventResponse.getName()) && (null != analyticsEventResponse.getProperties() && !analyticsEventResponse.getProperties().isEmpty())) {
                    AnalyticsTracker2 analyticsTracker2 = AnalyticsTracker2.create(analyticsEventResponse.getName()).addParams(MapUtils.toStringMap(analyticsEventResponse.getProperties()));
                    if (analyticsEventResponse.getName().equals("MATCH_RECEIVED") && analyticsResponseMatchWaitTime > 0.0) {
                        analyticsTracker2.addParam("waiting_time", String.valueOf(analyticsResponseMatchWaitTime));
                    }
                    analyticsTracker2.report();
                }
            }
        }

        LogDataManager.getInstance().saveLog(new LogData(TimeUtils.getNowMillis(),
                "MATCH_RECEIVED:" + TimeUtils.formatDateTime(TimeUtils.getNowMillis()),
                buildMatchParams() + " waiting time:" + String.valueOf(finalMatchWaitingTime), 3));
        // Stage 3 is set before stopMatching ends the request timer and resets interceptCount.
        updateMatchStage(3);
        stopMatching();
        // A pending message from a different uid than the new match's first other user is
        // discarded.
        if (pendingMatchMessage != null && pendingMatchMessage.getUid() != currentMatch.getMatchRoom().getOtherUserWrappers().get(0).getUid()) {
            pendingMatchMessage = null;
        }
        // Real matches tell the Agora event handler which uid to watch; fake ones have no channel.
        if (!oldMatch.isFakeMatch() && agoraEventHandler != null
                && oldMatch.getMatchRoom() != null
                && oldMatch.getMatchRoom().getFirstMatchUserWrapper() != null
                && oldMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser() != null) {
            agoraEventHandler.setLocalUid(oldMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getUid());
        }
        joinAgoraChannel();
        handler.postDelayed(waitingAcceptTimeoutRunnable, RemoteConfigHelper.getInstance().getMatchAcceptStage3());
        // A fake match that arrived within 4 seconds of the request is not shown yet; the stop
        // runnable runs after a random 1 to 3 seconds instead. Every other match is shown at once.
        if (oldMatch.isFakeMatch() && finalMatchWaitingTime < 4L) {
            handler.postDelayed(stopRunnable, RandomUtil.randomBetween(1, 3) * 1000);
        } else {
            screenView.onMatchReceived(oldMatch, currentUser, appConfig.isAutoAccept());
        }
        conversationView.updateMatch(oldMatch);
        // MATCH_1ST_RECEIVE is reported once for a new registration, only after the first-request
        // flag was set by sendOnlineMatchRequest, and then the stored flag is cleared.
        boolean isFirstReceived = PreferenceStore.getDefaultInstance().getBooleanWithDefault("IS_MATCH_1ST_RECEIVE", true);
        boolean is1stRequestAfter = PreferenceStore.getDefaultInstance().getBooleanWithDefault("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false);
        if (currentUser.isNewRegistration() && isFirstReceived && is1stRequestAfter) {
            AnalyticsTracker2.create("MATCH_1ST_RECEIVE")
                    .addParams(params)
                    .report();
            PreferenceStore.getDefaultInstance().putBoolean("IS_MATCH_1ST_RECEIVE", false);

            LogDataManager.getInstance().saveLog(new LogData(TimeUtils.getNowMillis(),
                    "Event track- MATCH_1ST_RECEIVE",
                    buildMatchParams().toString(), 3));
        }
        // Clearing requestTime and freeType here keeps the next request's values from mixing with
        // this match's.
        requestTime = 0;
        freeType = "";

        RiskReportTracker.getInstance().reportDiscomfort(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getMatchRiskInfo(), currentMatch);
    }

    @Override
    public List<FilterGroup> getFilterConfigs() {
        return filterConfigs;
    }

    /**
     * Sorts the selected filters by type: type 1 items that are not VCP-only are collected and
     * sent together; type 2 items are sent singly when selected and not VCP-only, or replaced by
     * an empty item of their type when the FU filter is off; any other type is sent as is or
     * replaced the same way.
     */
    @Override
    public void loadFilterSettings() {
        FilterManager.getInstance().fetchSelectedFilters(new FilterManager.FilterCallback() {
            @Override
            public void onFiltersReady(List<FilterItem> faceFilters) {
                if (isViewClosed() || faceFilters.isEmpty()) {
                    return;
                }
                List<FilterItem> effectFilters = new ArrayList<>();
                for (FilterItem item : faceFilters) {
                    switch (item.getType()) {
                        case 1:
                            if (!item.isVcpOnly()) {
                                effectFilters.add(item);
                            }
                            break;
                        case 2:
                            // With no app config loaded, the FU filter counts as enabled, so the
                            // real item is used.
                            if (null != appConfig && !appConfig.isEnableFUFilter()) {
                                screenView.onFilterSelected(FilterItem.createWithType(item.getType()));
                            } else {
                                if (!item.isVcpOnly() && item.isSelected()) {
                                    screenView.onFilterSelected(item);
                                }
                            }
                            break;
                        default:
                            if (null != appConfig && !appConfig.isEnableFUFilter()) {
                                screenView.onFilterSelected(FilterItem.createWithType(item.getType()));
                            } else {
                                screenView.onFilterSelected(item);
                            }
                            break;
                    }
                }

                // An empty effect list is not sent, so the view keeps whatever it had.
                if (!effectFilters.isEmpty()) {
                    screenView.onFilterItems(effectFilters);
                }
            }
        });
    }

    /**
     * Ends the request loop and pending retry, returns to stage 1 and releases any private-call
     * helper; the match state itself is left to finishMatch.
     */
    @Override
    public void exitMatch() {
        stopMatching();
        handler.removeCallbacks(retryRunnable);
        handler.removeCallbacks(matchStateRunnable);
        updateMatchStage(1);
        logger.error("updateMatchStageStatus exitMatch");

        if (pcLinkHelper == null) {
            return;
        }

        pcLinkHelper.release();
        pcLinkHelper = null;
    }

    @Override
    public void resumeMatchRoom() {
        if (isMatchInvalid()) {
            return;
        }

        screenView.onMatchReceived(currentMatch,
                currentUser,
                appConfig.isAutoAccept());
    }

    /**
     * Builds the match event from the current flags with skip fixed at 0; it needs a non-null
     * currentMatch.
     */
    @Override
    public EndOfMatchRequest.MatchEvent createMatchEvent() {
        EndOfMatchRequest.MatchEvent matchEvent = new EndOfMatchRequest.MatchEvent();
        matchEvent.setRequestType("1P");
        matchEvent.setRoomId(currentMatch.getChannelName());
        matchEvent.setShowFace(faceCount > 0 ? 1 : 0);
        matchEvent.setSkip(0);
        matchEvent.setFriendRequest(friendAdded ? 1 : 0);
        matchEvent.setFriendRequested(friendRequested ? 1 : 0);
        matchEvent.setReport(reportPending ? 1 : 0);
        if (reportPending && reportType != null)
            matchEvent.setReportType(reportType.eventText);
        matchEvent.setFaceNum(faceCount);
        matchEvent.setFaceDetectTime(faceDetectTime);
        return matchEvent;
    }

    /**
     * Any pending retry is replaced, so only one retry runs 1500 ms after the last call.
     */
    @Override
    public void scheduleRetry(boolean shouldRetry) {
        matchRequested = true;

        handler.removeCallbacks(retryRunnable);
        retryRunnable.setShouldRetry(shouldRetry);
        handler.postDelayed(retryRunnable, 1500L);
    }

    @Override
    public void onResumeFlag(boolean flag) {
        if (!flag) {
            resume();
        }
    }

    /**
     * For fake or pcg fake matches the view shows that a private call is unavailable and nothing
     * starts; otherwise the call is marked as in progress and the helper starts. pcLinkHelper must
     * already exist, as created by startPcLink.
     */
    @Override
    public void requestPcLinkEnd(int pcAmount, long pcGirlUid, boolean isRandomCall) {
        if (currentUser == null || currentMatch == null) {
            return;
        }

        // When the view is closed the fake-match check is skipped and the call start continues.
        if (!isViewClosed()) {
            if (currentMatch.isPcgFakeMatch() || currentMatch.isFakeMatch()) {
                screenView.showPcLinkUnavailable();
                return;
            }
        }

        IncomingCallManager.getInstance().setCurrentInPc(true, "Rvc2Pc");
        pcLinkHelper.start(currentMatch.getChannelName(), currentUser, pcAmount, pcGirlUid, isRandomCall);
    }

    /**
     * If Agora is already running, only the camera state is reported to the view. Otherwise, once
     * the gates pass, a new event handler is registered, the engine is configured and the view is
     * told the camera opened; stopAgora removes the handler stored here.
     */
    @Override
    public void startAgora() {
        logger.debug("startAgora canStartAgora={}", canStartAgoraNow());
        if (agoraStarted && !isViewClosed()) {
            screenView.onCameraOpened(videoConnected);
        }
        if (!canStartAgoraNow()) {
            return;
        }
        agoraStarted = true;
        agoraWanted = true;

        agoraEventHandler = new AgoraEventHandler(agoraListenerHost);
        AgoraEngineWorkerHelper.getInstance().getEventHandler().addListener(agoraEventHandler);
        AgoraEngineWorkerHelper.getInstance().configEngine();

        screenView.onOpenCameraSuccess(currentUser,
                videoConnected,
                isMatchingOrActive(),
                matchActive);
    }

    /**
     * Whole seconds from connection to now, plus 0.5, rounded up; the division is on longs, so
     * 7400 ms gives 7, then 7.5, then 8.
     */
    @Override
    public void computeMatchElapsed() {
        faceDetectTime = (int) Math.ceil((TimeUtils.getNowMillis() - matchStartTime) / 1000L + 0.5);
    }

    /**
     * Adds the deducted amount to the coins spent this session.
     */
    @Override
    public void onMoneyDeducted(int newAmount) {
        spentCoins = spentCoins + newAmount;
        logger.debug("onSpendGemsSuccess");
    }

    @Override
    public void updateLocalVideo() {
        if (isMatchInvalid()) {
            return;
        }
        if (videoConnected) {
            screenView.onSwapVideos(
                    localView, new ArrayList<>(),
                    getAppConfig(), pcLinkActive);
        }
    }

    @Override
    public void setGiftClicked() {
        giftIconClicked = true;
    }

    @Override
    public boolean isPcLinkActive() {
        return pcLinkActive;
    }

    /**
     * Replaces any previous helper with a new one that reports back to this presenter, reads the
     * private-call fees from the first match user, applies a backpack coupon to the upgrade fee,
     * logs the request and shows the invite. Any exception is printed and ignored, so a missing
     * match leaves a new helper but shows no dialog.
     */
    @Override
    public void startPcLink() {
        try {
            if (pcLinkHelper != null)
                pcLinkHelper.release();

            pcLinkHelper = new PrivateCallHelper();
            pcLinkHelper.setListener(this);
            OtherUserWrapper firstMatchUserWrapper = currentMatch.getMatchRoom().getFirstMatchUserWrapper();
            rvcToPcFee = firstMatchUserWrapper.getRvcToPcFee();
            isPrivateCallFeeFlag = firstMatchUserWrapper.getIsPrivateCallFee();
            PcCouponTicket coupon = BackpackTicketManager.INSTANCE.getPcCoupon();
            if (coupon != null) {
                rvcToPcFee = coupon.getDiscountPrice(rvcToPcFee, isPrivateCallFeeFlag);
            }
            originalPcFee = firstMatchUserWrapper.getPrivateCallSettingFee();
            privateCallFee = firstMatchUserWrapper.getPrivateCallFee();
            reportPcLinkRequest(true);
            showPcLinkDialog(currentUser, rvcToPcFee, firstMatchUserWrapper.getOldMatchUser());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts as timed out once a private call is active or 30 seconds have passed since
     * matchStartTime on the server clock; with matchStartTime 0 the difference is the whole server
     * time, so it is true.
     */
    @Override
    public boolean isPcLinkTimeout() {
        return pcLinkActive || TimeUtils.getServerTimeMillis() - matchStartTime >= 30 * 1000;
    }

    @Override
    public void onReported(boolean reported, long targetUid, AppConstants.ReportReason2 reason) {
        reportPending = true;
        reportType = reason;
    }

    /**
     * The helper is released and the invite flag cleared even when no valid match remains; only
     * the skip of the chat needs a match.
     */
    @Override
    public void onLeaveRoom() {
        logger.debug("onLeaveRoom:first");
        if (pcLinkHelper != null) {
            pcLinkHelper.release();
        }
        pcInviteFlag = false;
        if (isMatchInvalid()) {
            return;
        }
        if (conversationView != null) {
            conversationView.skipVideoChat("skipped", "other", AppConstants.ActionType.NORMAL);
        }
    }

    /**
     * Adds the fee to spentCoins, marks the private call as active, shows the success, takes a
     * deferred room screenshot and creates the conversation, then cancels the remaining room
     * screenshots. The success analytics are built later, when the remote "have_new_pc" value
     * arrives, and first_pc is "true" only when that value is 0. It returns matchStartTime.
     */
    @Override
    public long onRvcToPcSuccess(long startTime, int fee) {
        spentCoins += fee;
        RemoteConfigManager.getInstance().fetchItem("have_new_pc", new FetchCallback<Integer>() {
            @Override
            public void onFetched(Integer pcCount) {
                logger.debug("OnRvcToPcSuccess:startTime:{}", startTime);
                Map<String, String> params = buildReceiverParams(2);
                params.put("waiting_duration", String.valueOf((TimeUtils.getNowMillis() - startTime) / 1000L));
                params.put("discount_pc", String.valueOf(rvcToPcFee));
                params.put("pc_invite", "true");
                params.put("first_pc", pcCount != 0 ? "false" : "true");
                if (currentMatch != null && currentMatch.getMatchRoom() != null
                        && currentMatch.getMatchRoom().getFirstMatchUserWrapper() != null
                        && currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser() != null) {
                    params.put("with_dwh_app_id", String.valueOf(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getManageAppId()));
                }
                EventTracker.logEventMapped("PC_LINK_VIDEO_CHAT_SUCCESS", params);
            }

            @Override
            public void onError(String error) {
            }
        });
        pcLinkActive = true;
        if (!isMatchInvalid()) {
            screenView.onPcLinkSuccess(startTime);
            if (roomScreenshotPending) {
                screenView.onRoomGapScreenshot(-1, currentMatch.getChannelName(), currentMatch.getMatchRoom().getFirstMatchUserWrapper().getUid());
                roomScreenshotPending = false;
            }
            logger.debug("OnRvcToPcSuccess:mPresenter");
            if (conversationView != null) {
                conversationView.createConversationAfterPcSwitch();
            }
        }
        // Only room screenshots are cancelled on the switch; the safety screenshot runnables stay
        // scheduled.
        if (handler != null && !CollectionUtils.isEmpty(roomScreenshotRunnables)) {
            logger.debug("newScreenShot \u8f6cpc\u6210\u529f remove RoomScreenshotRunnable: {}", roomScreenshotRunnables.size());
            for (ScreenshotRunnable runnable : roomScreenshotRunnables) {
                handler.removeCallbacks(runnable);
            }
        }
        return matchStartTime;
    }

    @Override
    public void onBackgroundEnter() {
        // Removing before posting keeps a single identity check pending, 3000 ms after the latest
        // call.
        if (handler != null) {
            handler.removeCallbacks(identifyRunnable);
            handler.postDelayed(identifyRunnable, 3000L);
        }
    }

    @Override
    public void onConvoMessage(String message) {
        // Fake matches have no peer to receive the greeting, so only real matches send it and set
        // convoSent.
        if (!isMatchInvalid() && !currentMatch.isFakeMatch()) {
            CommandMessageSender.sendMatchGreeting(currentMatch, message);
            convoSent = true;
        }
    }

    @Override
    public void setPendingMatchMessage(OldMatchMessage message) {
        pendingMatchMessage = message;
    }

    @Override
    public void onHideNoMoneyBar() {
        logger.debug("onHideNoMoneyBar:first");
        if (isViewClosed()) {
            return;
        }
        screenView.hideNoMoneyBar();
    }

    @Override
    public boolean isOnePVideoConnected() {
        // True only for a connected video in a one-P room; onStop and loadUser use it to decide
        // whether to message the peer.
        return currentMatch != null && currentMatch.getMatchRoom().isMatchOnePRoom() && videoConnected;
    }

    @Override
    public void setFriendRequested() {
        friendRequested = true;
    }

    @Override
    public void enableOnePAndStart() {
        onePEnabled = true;
        startAgora();
    }

    @Override
    public void notifyMatchEnded() {
        if (isViewClosed()) {
            return;
        }
        screenView.setNoAdsPrivilege(false);
    }

    /**
     * Also true once onDestroy has nulled screenView, so every late callback that checks it
     * returns early.
     */
    @Override
    public boolean isViewClosed() {
        return ActivityNavigator.isActivityFinished(activity) || screenView == null;
    }

    @Override
    public boolean isMatchFlagged() {
        return matchFlagged;
    }

    @Override
    public void onPrivateCallInvite(OldMatchMessage message) {
        pcInviteFlag = true;
        if (isViewClosed()) {
            return;
        }
        int fee = 0;
        boolean isFree = false;
        // Without a match user, the fee is 0 and the call counts as not free.
        if (hasMatchUser()) {
            fee = currentMatch.getMatchRoom().getFirstMatchUserWrapper().getPrivateCallFee();
            isFree = currentMatch.getMatchRoom().getFirstMatchUserWrapper().getIsPrivateCallFee();
        }
        screenView.onVideoFeeMessage(message, fee, isFree);
    }

    /**
     * Only an active private call is reported: its length becomes pcDurationOffset and the
     * PC_SESSION event is built when the remote "have_new_pc" value arrives, then the new-PC flag
     * is cleared. recharged and spentCoins are reset on every call.
     */
    @Override
    public void onPcSessionEnd(boolean activeHangup, boolean convo, boolean friendAddedByOther, boolean giftSend, long durationTime, boolean friendAdd, int dwhAppId) {
        if (pcLinkActive) {
            pcDurationOffset = durationTime;
            RemoteConfigManager.getInstance().fetchItem("have_new_pc", new FetchCallback<Integer>() {
                @Override
                public void onFetched(Integer cpCount) {
                    Map<String, String> params = buildReceiverParams(3);
                    params.put("source", "pc_link");
                    params.put("price", String.valueOf(rvcToPcFee));
                    params.put("original_price", String.valueOf(originalPcFee));
                    params.put("active_hangup", String.valueOf(activeHangup));
                    params.put("convo", String.valueOf(convo));
                    params.put("friend_add", String.valueOf(friendAdd));
                    params.put("friend_added", String.valueOf(friendAddedByOther));
                    params.put("gift_send", String.valueOf(giftSend));
                    params.put("duration_time", String.valueOf(durationTime));
                    params.put("recharge", String.valueOf(recharged));
                    params.put("discount_pc", String.valueOf(rvcToPcFee));
                    params.put("pc_invite", "true");
                    params.put("first_pc", cpCount == 0 ? "true" : "false");
                    params.put("spent_coins", String.valueOf(spentCoins));
                    PcCouponTicket coupon = BackpackTicketManager.INSTANCE.getPcCoupon();
                    if (coupon != null) {
                        params.put("coupon_id", String.valueOf(coupon.getId()));
                        params.put("discount", String.valueOf(coupon.getExtras().getDiscount()));
                    }
                    if (followPcg != null) {
                        params.put("follow_pcg", String.valueOf(followPcg));
                    }
                    params.put("user_call", "true");
                    params.put("with_dwh_app_id", String.valueOf(dwhAppId));
                    EventTracker.logEventMapped("PC_SESSION", params);
                    RemoteConfigManager.getInstance().clearNewPcFlag();
                }

                @Override
                public void onError(String error) {
                }
            });
        }
        recharged = false;
        spentCoins = 0;
    }

    /**
     * Opens the first-recharge dialog for the match-start entry on the activity's fragment
     * manager.
     */
    private void showFirstRechargeDialog() {
        FirstRechargeHelper.Companion.getInstance().showDialog("rvc", activity, "match_start", "match").showDialog(activity.getSupportFragmentManager());
    }

    /**
     * Restamps lastStageTime and tries the connection again; it still needs both accepts.
     */
    @Override
    public void onMatchRetry() {
        if (isMatchInvalid()) {
            return;
        }

        lastStageTime = TimeUtils.getNowMillis();
        startMatchConnection();
    }

    /**
     * Only removes this presenter's event listener and resets the no-ads state; leaving the
     * channel is done by finishMatch.
     */
    @Override
    public void stopAgora() {
        logger.debug("stopAgora mIsStartedAgora={} isViewClosed={}", agoraStarted, isViewClosed());

        if (!agoraStarted) {
            return;
        }
        notifyMatchEnded();
        AgoraEngineWorkerHelper.getInstance().getEventHandler().removeListener(agoraEventHandler);
        agoraStarted = false;
    }

    /**
     * Every remote uid other than our own is muted on join; startVideoChat unmutes the first
     * accepted uid once all users are present.
     */
    @Override
    public void onRemoteUserJoined(int uid) {
        if (getCurrentMatch() != null) {
            long remoteUid = uid;
            if (remoteUid != currentUser.getUid()) {
                AgoraEngineWorkerHelper.getInstance().muteRemoteAudioStream(remoteUid, true);
            }
        }
    }

    @Override
    public void onRemoteUserLeft(int uid) {
        if (getCurrentMatch() != null) {
            currentUser.getUid();
        }
    }

    @Override
    public VCPStatusInfo getVcpStatus() {
        return vcpStatus;
    }

    /**
     * Asks for an upload slot, uploads the compressed file to it, and records the image address:
     * the Location header when present, otherwise the slot URL plus "/" and the encoded form key.
     * Then it submits the ban check. Errors on either step are ignored.
     */
    @Override
    public void uploadScreenshot(File file) {
        requestScreenshotUpload(new com.renmeto.videochat.app.helper.billing.ResultCallback<GetProfilePicturesResponse.UploadRequest>() {
            @Override
            public void onResult(GetProfilePicturesResponse.UploadRequest data) {
                if (data == null) {
                    return;
                }

                String url = data.getUrl();
                ScreenshotUploader.uploadCompressedProfilePicture(url, file,
                        data.getFormData(), new ScreenshotUploader.UploadCallback() {
                            @Override
                            public void onFailure() {
                            }

                            @Override
                            public void onSuccess(okhttp3.Response awsResponse) {
                                if (TextUtils.isEmpty(awsResponse.headers().get("Location"))) {
                                    pornCheckImages.add(url + "/" + Uri.encode(data.getFormData().getKey()));
                                } else {
                                    pornCheckImages.add(awsResponse.headers().get("Location"));
                                }
                                submitPornBanCheck();
                            }
                        });
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    @Override
    public boolean isMatchingFlag() {
        return matching;
    }

    /**
     * Reloads the user and the online option; while a match is active the option is stored but not
     * pushed to the view. refreshAppConfig runs at once, without waiting for these callbacks.
     */
    @Override
    public void refreshUserData() {
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser currentUser) {
                if (isViewClosed()) {
                    return;
                }

                RvcMatchPresenter.this.currentUser = currentUser;
                screenView.onGetMatchDataRefreshed(currentUser);
                NewMatchOptionHelper.getInstance().getOnlineOption(new FetchCallback<OnlineOption>() {
                    @Override
                    public void onFetched(OnlineOption onlineOption) {
                        RvcMatchPresenter.this.onlineOption = onlineOption;
                        MatchFilterHelper.RvcDialogHolder.getSharedInstance().setOnlineOption(RvcMatchPresenter.this.onlineOption);
                        if (isViewClosed()) {
                            return;
                        }
                        if (matchActive) {
                            return;
                        }

                        screenView.onOptionRefreshed(onlineOption, currentUser);
                    }

                    @Override
                    public void onError(String error) {
                        logger.error("DiscoverOnePInternalPresenter.refreshUserData.getOnlineOption fail");
                    }
                });
            }
        });

        refreshAppConfig();
    }

    public boolean canStartAgoraNow() {
        logger.debug("mIsStartedAgora={}, isViewClosed={} mIsOnePEnabled={}", agoraStarted, isViewClosed(), onePEnabled);
        // Starting needs no running listener, an open view, video permissions and onePEnabled; any
        // one of them missing keeps Agora off.
        return !agoraStarted && !isViewClosed() && PermissionUtils.hasVideoPermissions() && onePEnabled;
    }

    @Override
    public void markMatchFlag() {
        matchFlagged = true;
    }

    @Override
    public void endMatomentoRequest(long uid) {
        TargetUidReq req = new TargetUidReq(uid);
        req.setToken(currentUser.getToken());
        ApiClient2.getApiService().matchMomentoEnd(req).enqueue(new ApiClient2.IgnoreResponseCallback<>());
    }

    public boolean canStartMatch() {
        logger.debug("mIsStarted={}, mIsMatching={} mIsPaused={}", started, matching, paused);
        // A new request needs initialization done, no request loop running and an open view.
        return started && !matching && !isViewClosed();
    }

    /**
     * Before initialization it loads the user with role 1, so tryFinishInit calls back in here
     * when done. While matching it only refreshes the view. Otherwise it moves to stage 2 and
     * tries to start a new request.
     */
    public void onMatchRequestResume(boolean isFirst) {
        if (!started) {
            userRole = 1;
            loadCurrentUser();
        } else if (matching) {
            screenView.onMatchStartSuccess(currentUser,
                    appConfig,
                    onlineOption,
                    isFirst);
        } else {
            updateMatchStage(2);
            screenView.onMatchStartFinished(currentUser,
                    appConfig,
                    onlineOption,
                    isFirst);
            tryStartMatch(isFirst);
        }
        // On the first run the video filter tip is switched on and the first-run flag cleared, so
        // this happens once per install.
        if (PreferenceStore.getDefaultInstance().getBooleanWithDefault("IS_FIRST_MATCH_FILTER_TOAST", true)) {
            PreferenceStore.getDefaultInstance().putBoolean("SHOULD_SHOW_VIDEO_FILTER_TIPS", true);
            PreferenceStore.getDefaultInstance().putBoolean("IS_FIRST_MATCH_FILTER_TOAST", false);
        }
    }

    @Override
    public boolean isSentAccept() {
        return sentAccept;
    }

    public boolean canConnectVideo() {
        logger.debug("mIsStarted={} mIsSentAccept={} mIsReceivedAccept={} mIsVideoChating={}", started, sentAccept, receivedAccept, videoChatting);
        // Video may connect only after initialization, with both accepts in, no chat running and a
        // valid match.
        return started && sentAccept && receivedAccept && !videoChatting && !isMatchInvalid();
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    /**
     * Stops the refresh runnable, pauses the fake match's video and tells the view; with no valid
     * match it does nothing.
     */
    @Override
    public void onMatchCancelled() {
        if (isMatchInvalid()) {
            return;
        }
        handler.removeCallbacks(refreshRunnable);

        if (currentMatch.isFakeMatch()) {
            pcLinkStatHelper.pausePlayer(currentMatch.getMatchRoom().getOtherUserWrappers().get(0).getUid());
        }

        screenView.onMatchCancelled();
    }

    @Override
    public void setBlurClosed() {
        blurClosed = true;
    }

    /**
     * Switches the option's gender to "F" and treats the request as free when the shared count is
     * above zero.
     */
    @Override
    public void setFemaleOption() {
        if (onlineOption != null) {
            onlineOption.setGender("F");
        }
        pcInvite = CountHolder.Companion.getShared().getCount() > 0;
    }

    /**
     * Each call releases one interruption; when the count reaches zero while matching and not
     * paused, the deferred auto-match starts with the stored flag. For example two dialogs raise
     * the count to 2, and the second call starts matching.
     */
    @Override
    public void continueMatchRequest() {
        logger.debug("continueMatchRequest \u5f53\u524dmMatchInterceptCount\uff1a{}", interceptCount);
        if (interceptCount > 0) {
            interceptCount--;
            if (isMatchingFlag() && !paused && interceptCount <= 0) {
                interceptCount = 0;
                startAutoMatch(pendingRetryFlag);
            }
        }
    }

    @Override
    public boolean canReportMatch(boolean isFelayPop) {
        if (!started || !agoraStarted) {
            return false;
        }

        if (!matchActive) {
            return false;
        }

        if (isFelayPop && sentAccept) {
            return false;
        }

        if (!isFelayPop && receivedAccept) {
            return false;
        }

        if (isMatchInvalid()) {
            return false;
        }

        return true;
    }

    @Override
    public void setBeautyConfigs(List<FilterItemToService> filterItemList) {
        faceFilterConfigs = filterItemList;
    }

    /**
     * Buys the given store item; with no activity, or a null item inside launchStore, nothing
     * happens.
     */
    @Override
    public void onStoreItemBought(GetStoreItemResponse storeItem, AppConstants.StoreChannel storeChannel, String fromSource, boolean isRedeemPop) {
        if (activity == null) {
            return;
        }
        launchStore(storeItem, storeChannel, fromSource, isRedeemPop);
    }

    @Override
    public void setGiftSent(boolean isSend) {
        giftSent = isSend;
    }

    @Override
    public AppConfigInformation getAppConfig() {
        return appConfig;
    }

    /**
     * Stores the new ban status in the user, ends a running match when the user is now banned and
     * the event says it is not RVC, and saves the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBanStatusChangeEvent(ChatItemInfo banStatusChangeEvent) {
        if (banStatusChangeEvent != null && currentUser != null && !isViewClosed()) {
            int banStatus = banStatusChangeEvent.getCode();
            currentUser.setBanStatus(banStatus);
            if (isMatchingOrActive() && currentUser.isBanStatus() && banStatusChangeEvent.isNotRvc()) {
                conversationView.exitMatch(false, "other");
            }
            CurrentUserHelper.getInstance().set(currentUser, new ResultCallback.UserSaveCallback());
        }
    }

    /**
     * After a charge the cached user is reloaded and its balance pushed into PcMatchTimer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChargeSuccessEvent(TextHolder chargeEvent) {
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser currentUser) {
                if (currentUser != null) {
                    RvcMatchPresenter.this.currentUser = currentUser;
                    PcMatchTimer.Accessor.getShared().refreshBalance(RvcMatchPresenter.this.currentUser);
                }
            }
        });
    }

    /**
     * Must run before any other method: it creates the Handler on the calling thread's looper, the
     * timeout, retry and refresh runnables, the media helper and the PopupManager. Several of them
     * are built by casting conversationView to RvcPresenter, so that view must be one, and the
     * match message listener is registered with IMMessageManager.
     */
    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);

        handler = new Handler();
        agoraListenerHost = new AgoraListenerHost((RvcPresenter) conversationView);
        matchMessageListener = new MatchMessageListener(conversationView);
        waitingAcceptTimeoutRunnable = new WaitingAcceptTimeoutRunnable((RvcPresenter) conversationView);
        waitingMeAcceptTimeoutRunnable = new WaitingMeAcceptTimeoutRunnable((RvcPresenter) conversationView);
        matchResetRunnable = new MatchResetRunnable((RvcPresenter) conversationView);
        retryRunnable = new RetryRunnable((RvcPresenter) conversationView);
        matchStateRunnable = new MatchStateRunnable((RvcPresenter) conversationView);
        refreshRunnable = new PresenterRefreshRunnable(conversationView);
        stopRunnable = new PresenterStopRunnable(conversationView);
        startRunnable = new PresenterStartRunnable(conversationView);
        syncRunnable = new PresenterSyncRunnable(conversationView);
        pcLinkStatHelper = new VideoDownloader(activity, new VideoPlayerCallback(conversationView));
        IMMessageManager.getInstance().getMessageRegistry().addMatchListener(matchMessageListener);
        stageController = new PopupManager();

        CountryFlagUtil.getInstance().ensureCountryList(null);
        // Stage 0 marks the fresh presenter; the store item loads early so the one-click paths can
        // use it later.
        updateMatchStage(0);
        loadStoreItem();
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser currentUser) {
                RvcMatchPresenter.this.currentUser = currentUser;
                loadReportReasons();
                if (isViewClosed()) {
                    return;
                }
                if (RvcMatchPresenter.this.currentUser == null) {
                    return;
                }
                screenView.onUserUpdated(RvcMatchPresenter.this.currentUser);
            }
        });
    }

    /**
     * Unregisters from the event bus first so no event arrives mid-teardown, ends any match as
     * quit_app while the views still exist, stops Agora and the shared timer, and removes the
     * listeners and runnables. Nulling the views and activity last makes isViewClosed true for any
     * callback still in flight.
     */
    @Override
    public void onDestroy() {
        logger.debug("onDestroy");
        EventBus.getDefault().unregister(this);

        finishMatchByMe(true, "quit_app", "1", "other");
        stopAgora();
        PcMatchTimer.Accessor.getShared().stop();
        stageController.destroyAll();
        stageController = null;
        IMMessageManager.getInstance().getMessageRegistry().removeMatchListener(matchMessageListener);

        pcLinkStatHelper.cancelDownload();
        pcLinkStatHelper = null;
        matchMessageListener = null;
        agoraEventHandler = null;

        handler.removeCallbacks(waitingAcceptTimeoutRunnable);
        handler.removeCallbacks(waitingMeAcceptTimeoutRunnable);
        handler.removeCallbacks(matchResetRunnable);
        handler.removeCallbacks(retryRunnable);
        handler.removeCallbacks(matchStateRunnable);
        handler.removeCallbacks(refreshRunnable);
        handler.removeCallbacks(stopRunnable);
        handler.removeCallbacks(startRunnable);
        handler.removeCallbacks(syncRunnable);
        waitingAcceptTimeoutRunnable = null;
        waitingMeAcceptTimeoutRunnable = null;
        matchResetRunnable = null;
        retryRunnable = null;
        matchStateRunnable = null;
        refreshRunnable = null;
        stopRunnable = null;
        startRunnable = null;
        syncRunnable = null;
        screenView = null;
        conversationView = null;
        activity = null;
    }

    /**
     * Reloads the filter groups and, when the FU filter is enabled, the beauty config has loaded
     * and the event carries a filter, tells the view whether that filter's name or key matches any
     * beauty config name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterConfigChangeEvent(final FilterChangeEvent filterChangeEvent) {
        logger.debug("onFilterConfigChangeEvent : {}", filterChangeEvent.getFilter());
        FilterManager.getInstance().loadFilters(new FetchCallback<List<FilterGroup>>() {
            @Override
            public void onFetched(List<FilterGroup> filterGroupList) {
                filterConfigs = filterGroupList;

                if (isViewClosed()) {
                    return;
                }
                if (appConfig == null || !appConfig.isEnableFUFilter() || faceFilterConfigs == null) {
                    return;
                }

                if (filterChangeEvent == null) {
                    return;
                }

                if (filterChangeEvent.getFilter() == null) {
                    return;
                }

                FilterItem filterItem = filterChangeEvent.getFilter();

                boolean isOldEmotionTypeFilter = false;
                for (FilterItemToService item : faceFilterConfigs) {
                    if (item.getName().equals(filterItem.getName()) || item.getName().equals(filterItem.getKey())) {
                        isOldEmotionTypeFilter = true;
                        break;
                    }
                }

                screenView.onFilterAvailable(filterGroupList, filterChangeEvent.getFilter(), isOldEmotionTypeFilter);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    @Override
    public void onPause() {
        pause();
    }

    /**
     * A purchase during an active private call sets recharged; the user is reloaded and the gift
     * tab selected when a gift is given.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccess(GiftSelection giftSelection) {
        if (pcLinkActive)
            recharged = true;
        loadUser();
        if (giftSelection != null) {
            MatchFilterHelper.RvcDialogHolder.getSharedInstance().setDialogTab(giftSelection.getGiftId());
        }
    }

    /**
     * A started presenter restarts Agora if it was wanted and refreshes the user, VCP status,
     * option and filters; a fresh one loads the user with role 0. Call settings and the top list
     * are fetched each time.
     */
    @Override
    public void onStart() {
        if (agoraWanted) {
            startAgora();
        }
        if (started) {
            if (!isViewClosed()) {
                screenView.onRestart();
            }
            loadUser();
            refreshVcpStatus();
            refreshOnlineOption();
            refFilterConfig();
        } else {
            userRole = 0;
            loadCurrentUser();
        }
        fetchCallSettings();
        loadTopGirls();
    }

    /**
     * A connected one-P call keeps the camera running and only tells the peer it ended; otherwise
     * Agora is stopped.
     */
    @Override
    public void onStop() {
        logger.debug("DiscoverOnePInternalPresenter onStop");
        if (isOnePVideoConnected()) {
            CommandMessageSender.sendMatchEnd(currentMatch);
        } else {
            stopAgora();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubscriptionChangeStickyEvent(NoopEvent dummyEvent) {
        if (dummyEvent != null) {
            EventBus.getDefault().removeStickyEvent(dummyEvent);
            if (!isViewClosed()) {
                screenView.onSubscriptionChanged();
            }
        }
    }

    /**
     * The shared timer always gets the new balance; the view only when it is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUpdateSuccess(OldUserEvent oldUserEvent) {
        if (oldUserEvent != null && oldUserEvent.getOldUser() != null) {
            PcMatchTimer.Accessor.getShared().refreshBalance(oldUserEvent.getOldUser());
            if (isViewClosed()) {
                return;
            }
            screenView.updateUsableAmount(oldUserEvent.getOldUser().getMoney());
        }
    }

    /**
     * A VIP change reloads the user, then the VCP status and option, and tells the view last.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPStatusRefresh(EmptyConversationEvent emptyConversationEvent) {
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser currentUser) {
                logger.debug("onVIPStatusRefresh\uff1aisVIP = {}", currentUser.getIsVip());

                RvcMatchPresenter.this.currentUser = currentUser;

                refreshVcpStatus();
                refreshOnlineOption();
                if (isViewClosed()) {
                    return;
                }
                screenView.onPrimeChanged();
            }
        });
    }

    private void showPcLinkDialog(OldUser oldUser, int pcFee, OldMatchUser user) {
        if (isViewClosed()) {
            return;
        }

        screenView.onSendPcInvite(oldUser, pcFee, user);
    }

    private void checkScreenshotUpload() {
        if (isViewClosed()) {
            return;
        }

        boolean isNeedUpload = IdentifyManager.getInstance().isNeedUpload();
        logger.debug("informationIdentify isNeedUpload : " + isNeedUpload);
        if (isNeedUpload) {
            screenView.onScreenshotTaken(19);
        }
    }

    /**
     * Submits the collected images for a porn-ban check when there are any and no private call is
     * active. The list is cleared when the request finishes, success or failure, or at once when
     * no request is sent.
     */
    private void submitPornBanCheck() {
        if (pornCheckImages != null && !pornCheckImages.isEmpty() && !pcLinkActive) {
            CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                @Override
                public void onUserLoaded(OldUser currentUser) {
                    RvcMatchPresenter.this.currentUser = currentUser;
                    ReqPornBanCheck reqData = new ReqPornBanCheck(pornCheckImages);
                    reqData.setToken(RvcMatchPresenter.this.currentUser.getToken());
                    ApiClient2.getApiService().pornBanCheck(reqData).enqueue(new Callback<HttpResponse<RespPornBanCheck>>() {
                        @Override
                        public void onFailure(Call<HttpResponse<RespPornBanCheck>> call, Throwable t) {
                            clearPornCheckImages();
                        }

                        @Override
                        public void onResponse(Call<HttpResponse<RespPornBanCheck>> call, Response<HttpResponse<RespPornBanCheck>> response) {
                            clearPornCheckImages();
                        }
                    });
                }
            });
        } else {
            clearPornCheckImages();
        }
    }

    /**
     * Loads the user, then starts seven loads at once. Each success calls tryFinishInit, which
     * waits for app config, online option, filter groups, beauty config and app info; the match
     * options result is stored but is not one of its checks. Most failures report to the view
     * according to userRole.
     */
    private void loadCurrentUser() {
        CurrentUserHelper.getInstance().get(new UserCallbacks() {
            @Override
            public void onLoaded(OldUser currentUser) {
                // A closed view during loading leaves started false, so the next onStart loads
                // again.
                if (isViewClosed()) {
                    started = false;
                    return;
                }
                RvcMatchPresenter.this.currentUser = currentUser;

                loadAppConfig();
                loadOnlineOption();
                loadVcpStatus();
                loadFilterConfig();
                loadBeautyConfig();
                loadMatchOptions();
                loadAppInfo();
            }

            // Without a login the activity closes and the login screen opens with the task
            // cleared.
            @Override
            public void onNeedLogin() {
                if (isViewClosed()) {
                    return;
                }
                activity.finish();
                ActivityNavigator.openLoginClearTask(activity);
            }

            @Override
            public void onError() {
                logger.error("fail to get current user");
                if (isViewClosed()) {
                    return;
                }
                started = false;
                if (userRole == 1) {
                    screenView.onGetMatchDataWithMatchFailed(currentUser);
                } else {
                    screenView.onGetMatchDataFailed(currentUser);
                }
            }
        });
    }

    private void loadMatchOptions() {
        MatchOptionsManager.getInstance().fetchMatchOptions(new FetchCallback<GetAllMatchOptionsResponse>() {
            @Override
            public void onFetched(GetAllMatchOptionsResponse response) {
                matchOptionsResponse = response;
                tryFinishInit();
            }

            @Override
            public void onError(String msg) {
                if (isViewClosed()) {
                    return;
                }
                if (userRole == 1) {
                    screenView.onGetMatchDataWithMatchFailed(currentUser);
                } else {
                    screenView.onGetMatchDataFailed(currentUser);
                }
            }
        });
    }

    private void loadAppConfig() {
        AppInformationHelper.getInstance().getAppConfigInformation(new FetchCallback.SimpleFetchCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation item) {
                // The config is only stored while the view is open, so a closed view leaves
                // appConfig null and init stays pending.
                if (isViewClosed()) {
                    return;
                }
                appConfig = item;
                tryFinishInit();
            }

            @Override
            public void onError(String error) {
                logger.error("failed to get app config information {}", error);
                if (isViewClosed()) {
                    return;
                }
                if (userRole == 1) {
                    screenView.onGetMatchDataWithMatchFailed(currentUser);
                } else {
                    screenView.onGetMatchDataFailed(currentUser);
                }
            }
        });
    }

    /**
     * Fetches the report reasons with the user's token and passes a non-empty list to the view;
     * failures and empty lists are ignored.
     */
    private void loadReportReasons() {
        if (currentUser == null) {
            return;
        }
        final BaseRequest reportRequest = new BaseRequest();
        reportRequest.setToken(currentUser.getToken());

        ApiClient2.getApiService().reportReason(reportRequest)
                .enqueue(new Callback<HttpResponse<CommList<ReportReason>>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<CommList<ReportReason>>> call, Throwable t) {
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<CommList<ReportReason>>> call,
                                           Response<HttpResponse<CommList<ReportReason>>> response) {
                        if (isViewClosed()) {
                            return;
                        }
                        if (!ResponseUtils.isSuccessful(response)) {
                            return;
                        }
                        List<ReportReason> reportReasonList = response.body().getData().getList();
                        if (reportReasonList != null && reportReasonList.size() > 0) {
                            screenView.setReportReasons(reportReasonList);
                        }
                    }
                });
    }

    private void loadFilterConfig() {
        FilterManager.getInstance().loadFilters(new FetchCallback<List<FilterGroup>>() {
            @Override
            public void onFetched(List<FilterGroup> filterGroupList) {
                logger.debug("initFilterConfig - {}", filterGroupList);
                filterConfigs = filterGroupList;
                tryFinishInit();
            }

            @Override
            public void onError(String msg) {
                if (isViewClosed()) {
                    return;
                }
                if (userRole == 1) {
                    screenView.onGetMatchDataWithMatchFailed(currentUser);
                } else {
                    screenView.onGetMatchDataFailed(currentUser);
                }
            }
        });
    }

    /**
     * The loaded option goes to the shared dialog holder and through setVideoMatchOption before
     * init is tried.
     */
    private void loadOnlineOption() {
        NewMatchOptionHelper.getInstance().getOnlineOption(new FetchCallback<OnlineOption>() {
            @Override
            public void onFetched(OnlineOption result) {
                MatchFilterHelper.RvcDialogHolder.getSharedInstance().setOnlineOption(result);
                setVideoMatchOption(result);
                tryFinishInit();
            }

            @Override
            public void onError(String message) {
                logger.error("failed to get video match option {}", message);
                if (isViewClosed()) {
                    return;
                }
                if (userRole == 1) {
                    screenView.onGetMatchDataWithMatchFailed(currentUser);
                } else {
                    screenView.onGetMatchDataFailed(currentUser);
                }
            }
        });
    }

    private void loadBeautyConfig() {
        FilterManager.getInstance().fetchUserFilterConfig(new FetchCallback<List<FilterItemToService>>() {
            @Override
            public void onFetched(List<FilterItemToService> filterItems) {
                beautyLoaded = true;
                faceFilterConfigs = filterItems;
                tryFinishInit();
            }

            @Override
            public void onError(String error) {
                if (isViewClosed()) {
                    return;
                }
                if (userRole == 1) {
                    screenView.onGetMatchDataWithMatchFailed(currentUser);
                } else {
                    screenView.onGetMatchDataFailed(currentUser);
                }
            }
        });
    }

    @Override
    public boolean isMatchInvalid() {
        // A match without a room counts as invalid, as does any state after the view closes.
        if (isViewClosed() || currentMatch == null || currentMatch.getMatchRoom() == null) {
            return true;
        } else {
            return false;
        }
    }

    private void loadVcpStatus() {
        VCPHelper.getInstance().getVCPStatusInfo(new FetchCallback<VCPStatusInfo>() {
            @Override
            public void onFetched(VCPStatusInfo result) {
                logger.debug("initVcpStatus :{}", result);
                vcpStatus = result;
                tryFinishInit();
            }

            @Override
            public void onError(String error) {
                logger.error("initVipStatus failed to get vip status {}", error);
                if (isViewClosed()) {
                    return;
                }
                if (userRole == 1) {
                    screenView.onGetMatchDataWithMatchFailed(currentUser);
                } else {
                    screenView.onGetMatchDataFailed(currentUser);
                }
            }
        });
    }

    /**
     * A failed load leaves storeItemResponse null, which keeps the warning, the countdown icon and
     * the one-click store off.
     */
    private void loadStoreItem() {
        StoreProductRepository.getInstance().getTimeLimitProduct(new FetchCallback<GetStoreItemResponse>() {
            @Override
            public void onFetched(GetStoreItemResponse result) {
                storeItemResponse = result;
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * An error is ignored and leaves appInfo null, so tryFinishInit cannot complete until a later
     * load succeeds.
     */
    private void loadAppInfo() {
        AppInfoManager.getInstance().fetchAppInfo(new FetchCallback<AppInfoV2Bean>() {
            @Override
            public void onFetched(AppInfoV2Bean bean) {
                if (isViewClosed()) {
                    return;
                }

                appInfo = bean;
                tryFinishInit();
            }

            @Override
            public void onError(String s) {
            }
        });
    }

    /**
     * After one successful fetch the list is not fetched again; an empty result is dropped.
     */
    private void loadTopGirls() {
        if (topGirlsLoadedFlag) {
            return;
        }
        RemoteConfigManager.getInstance().getEtpTopGirls(new FetchCallback<List<Top100Girl>>() {
            @Override
            public void onFetched(List<Top100Girl> result) {
                topGirlsLoadedFlag = true;
                if (result == null || result.size() <= 0) {
                    return;
                }

                if (isViewClosed()) {
                    return;
                }

                screenView.onTop100Loaded(result);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Cancels the server request only while matching or in a match that has not started chatting;
     * the request timer is cancelled and the cancel event is logged on success.
     */
    private void cancelMatchRequest() {
        handler.removeCallbacks(matchStateRunnable);
        if (!isMatchingOrActive() || isVideoChatting()) {
            return;
        }
        if (autoMatchTimer != null) {
            autoMatchTimer.cancel();
        }
        CancelMatchRequest cancelRequest = new CancelMatchRequest();
        cancelRequest.setToken(currentUser.getToken());
        cancelRequest.setRequestId(requestId);
        ApiClient2.getApiService().cancelMatchRequest(cancelRequest).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    Map<String, String> params = buildCancelParams();
                    AppConfigHelper.getInstance().logEventWithMap("MATCH_REQUEST_CANCEL", params);
                    DwhTracker.getInstance().trackEventWithMap("MATCH_REQUEST_CANCEL", params);
                    LogDataManager.getInstance().saveLog(new LogData(TimeUtils.getNowMillis(), "MATCH_REQUEST_CANCEL:" + TimeUtils.formatDateTime(TimeUtils.getNowMillis()), params.toString(), 3));
                }
            }
        });
    }

    private boolean hasMatchUser() {
        return currentMatch != null
                && currentMatch.getMatchRoom() != null
                && currentMatch.getMatchRoom().getFirstMatchUserWrapper() != null;
    }

    private boolean hasInterceptions() {
        return interceptCount > 0;
    }

    /**
     * Returns true at most once per pending prompt: it needs the flag set by finishMatch, a loaded
     * config, no review mode and no ban notice on screen, and it clears the flag before returning
     * true.
     */
    private boolean shouldShowFaceCheck() {
        if (!pendingFaceCheck || getAppConfig() == null || appConfig.isInReview()
                || BanManager.NotificationManagerHolder.getInstance().isShowing()) {
            return false;
        }

        pendingFaceCheck = false;
        return true;
    }

    /**
     * Sets matching before any interception, so the count of interruptions can hold the start. The
     * free-match ad dialog, any other dialog or the rating dialog each add one; only without them
     * does the auto-match start now.
     */
    private void tryStartMatch(boolean fromFlag) {
        if (!canStartMatch()) {
            return;
        }

        matching = true;
        if (!CountHolder.Companion.getShared().hasCount() && AdsManager.INSTANCE.shouldShowFreeMatchDialog(true)) {
            ++interceptCount;
            screenView.showFreeMatchAdDialog();
            return;
        }
        if (screenView.isDialogShowing()) {
            ++interceptCount;
        } else if (shouldShowFaceCheck()) {
            ++interceptCount;
            screenView.showRatingDialog();
            RateUsHelperKt.markShown();
        } else {
            startAutoMatch(fromFlag);
        }
    }

    @Override
    public boolean isMatchActive() {
        // Despite the name, true means ready for a new match: initialized, Agora running, no match
        // in progress and the view open.
        return started && agoraStarted && !matchActive && !isViewClosed();
    }

    /**
     * Builds a repeating timer with 100 ms and 10000 ms whose task sends a request only while
     * auto-matching and no match is active. MATCH_SESSION_START is logged only for a visible page
     * and a true fromFlag. The overall wait timeout is posted unless paused.
     */
    private void startAutoMatch(boolean fromFlag) {
        autoMatchTimer = new RepeatingTimer(new Runnable() {

            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                logger.debug("auto match isViewClosed={} isPaused={}", isViewClosed(), paused);
                if (isAutoMatching() && !matchActive) {
                    sendOnlineMatchRequest();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 100L, 10000L);
        autoMatchTimer.start();

        if (isAutoMatching() && screenView.isPageVisible() && fromFlag) {
            // Only this analytics path recomputes pcInvite, so free_rvc in the session event
            // matches the current option.
            pcInvite = isFreeMatch();
            if (currentUser != null && currentUser.isLessOneDayCreate()) {
                AppConfigHelper.getInstance().logEventWithMapParam("MATCH_SESSION_START", buildMatchParams(), "sign_up", "d1");
                DwhTracker.getInstance().trackEventWithMapAndParam("MATCH_SESSION_START", buildMatchParams(), "sign_up", "d1");
            } else {
                AppConfigHelper.getInstance().logEventWithMap("MATCH_SESSION_START", buildMatchParams());
                DwhTracker.getInstance().trackEventWithMap("MATCH_SESSION_START", buildMatchParams());
            }
        }

        if (!paused) {
            handler.postDelayed(matchStateRunnable, RemoteConfigHelper.getInstance().getMatchMaxWaitTime());
        }
    }

    /**
     * Gender index 0 always counts as free; other indexes need a positive shared count.
     */
    private boolean isFreeMatch() {
        if (MatchFilterHelper.RvcDialogHolder.getSharedInstance().getGenderIndex() == 0) {
            return true;
        }
        return CountHolder.Companion.getShared().getCount() > 0;
    }

    @Override
    public void onPcInviteClosed() {
        pcInviteFlag = false;
        if (isViewClosed()) {
            return;
        }

        screenView.hidePcInvite();
    }

    /**
     * Logs the success, and sends MATCH_1ST_RECEIVE once for a new user's first match after their
     * first request.
     */
    private void onMatchSuccess(long accessRoomTime, String matchInfoData) {
        AppsFlyerTracker.getInstance().trackEvent("MATCH_SUCCESS");

        logger.debug("match process success start:{}, current:{}, duration:{}", matchStartTime, connectStartTime, accessRoomTime);
        LogDataManager.getInstance().saveLog(new LogData(TimeUtils.getNowMillis(), "MATCH_SUCCESS:" + TimeUtils.formatDateTime(TimeUtils.getNowMillis()), buildMatchParams().toString(), 3));
        boolean isFirstMatchRequest = PreferenceStore.getDefaultInstance().getBooleanWithDefault("IS_NEW_USER_FIRST_MATCH_RESULT", true);
        if (PreferenceStore.getDefaultInstance().getBooleanWithDefault("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false) && isFirstMatchRequest) {
            AppsFlyerTracker.getInstance().trackEvent("MATCH_1ST_RECEIVE");

            PreferenceStore.getDefaultInstance().putBoolean("IS_NEW_USER_FIRST_MATCH_RESULT", false);
        }
    }

    /**
     * Runs to the end once: it returns while started is true or any required result is missing,
     * and once all are present it sets started, pushes the data to the view, loads filter
     * settings, adds the popup rules and moves to stage 1.
     */
    private void tryFinishInit() {
        if (started) {
            return;
        }
        if (appConfig == null) {
            return;
        }
        if (isViewClosed()) {
            return;
        }
        if (onlineOption == null) {
            return;
        }
        if (filterConfigs == null) {
            return;
        }
        if (!beautyLoaded) {
            return;
        }
        if (appInfo == null) {
            return;
        }

        started = true;

        screenView.onInfoUpdate(appConfig);
        if (userRole == 1) {
            screenView.onGetMatchDataWithMatchSuccess(currentUser, onlineOption);
            screenView.onRefreshBanView(appConfig, currentUser);
        } else {
            screenView.onGetMatchDataSuccess(currentUser, onlineOption, appConfig);
            logger.debug("user ban init:{}", currentUser.getBannedType());
            screenView.onRefreshBanView(appConfig, currentUser);
        }
        loadFilterSettings();

        stageController.addRules(new AutoAcceptConfigRule(screenView, appConfig),
                new AutoAcceptRule(screenView, appConfig),
                new VipExpiryRule(screenView, currentUser),
                new TaskRewardRule(screenView));
        updateMatchStage(1);
        // started is already true, so onMatchRequestResume takes its non-matching branch and
        // starts the request that triggered the load.
        if (userRole == 1) {
            onMatchRequestResume(pendingRetryFlag);
        }
    }

    /**
     * Mode 1 gives the basic receiver fields; modes 2 and 3 add age, talent fields and the room.
     * new_pcg maps -1 to "unknown", 1 to "true" and any other value to "false".
     */
    private Map<String, String> buildReceiverParams(int stateMode) {
        Map<String, String> params = new HashMap<>();
        params.put("pc_invite", String.valueOf(pcInviteFlag));
        if (currentMatch != null) {
            if (currentMatch.getMatchRoom() != null && currentMatch.getMatchRoom().getFirstMatchUserWrapper() != null) {
                params.put("is_special_pcg", String.valueOf(currentMatch.getMatchRoom().getFirstMatchUserWrapper().isSpecialPcg()));
                params.put("receiver_id", String.valueOf(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getUid()));
                if (2 == stateMode || 3 == stateMode) {
                    params.put("receiver_age", String.valueOf(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getAge()));
                }
            }
            params.put("receiver_country", ReportParams.getCountryTag(currentMatch));
            params.put("receiver_os", currentMatch.getMatchWithOs());
            params.put("receiver_ver", currentMatch.getMatchWithVersion());
            if (2 == stateMode || 3 == stateMode) {
                // Modes 2 and 3 read the first entry of getMatchUserResponseList without a check,
                // so that list must not be empty.
                params.put("receiver_etp",
                        String.valueOf(currentMatch.getMatchUserResponseList().get(0).getTalentEtp()));
                params.put("pcg_pc",
                        String.valueOf(currentMatch.getMatchUserResponseList().get(0).getTalentPc()));
                int isNewTalent = currentMatch.getMatchUserResponseList().get(0).getNewTalent();
                params.put("new_pcg", isNewTalent == -1 ? "unknown" : String.valueOf(isNewTalent == 1));
                params.put("room_id", currentMatch.getChannelName());
            }
        }
        return params;
    }

    private Map<String, String> buildSpendParams(boolean isNew, String spendType) {
        Map<String, String> spendParam = new HashMap<>();
        spendParam.put("reason", "rvc");
        spendParam.put("type", spendType);
        if (isNew) {
            spendParam.put("sign_up", "d1");
        }

        return spendParam;
    }

    /**
     * Loads the user and asks for an upload slot for a jpeg. Gender index 0, 1 and 2 map to
     * options 0, 2 and 1; any other index leaves the option unset. Failures and responses without
     * data reach callback.onError.
     */
    private void requestScreenshotUpload(com.renmeto.videochat.app.helper.billing.ResultCallback<GetProfilePicturesResponse.UploadRequest> callback) {
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser currentUser) {
                RvcMatchPresenter.this.currentUser = currentUser;
                ReqGetUploadScreenshotData screenshotData = new ReqGetUploadScreenshotData();
                screenshotData.setToken(RvcMatchPresenter.this.currentUser.getToken());
                switch (MatchFilterHelper.RvcDialogHolder.getSharedInstance().getGenderIndex()) {
                    case 0:
                        screenshotData.setGenderOption(0);
                        break;
                    case 1:
                        screenshotData.setGenderOption(2);
                        break;
                    case 2:
                        screenshotData.setGenderOption(1);
                        break;
                }

                screenshotData.setExtension("jpeg");
                ApiClient2.getApiService().getUploadScreenshotData(screenshotData).enqueue(new Callback<HttpResponse<RespGetUploadScreenshotData>>() {

                    @Override
                    public void onFailure(Call<HttpResponse<RespGetUploadScreenshotData>> call,
                                          Throwable t) {
                        callback.onError(t);
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<RespGetUploadScreenshotData>> call,
                                           Response<HttpResponse<RespGetUploadScreenshotData>> response) {
                        if (ResponseUtils.hasData(response)) {
                            final RespGetUploadScreenshotData respData = response.body().getData();
                            callback.onResult(respData.getUploadRequest());
                        } else {
                            callback.onError(new Throwable("response is not Valid"));
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds and sends one match request. VCP or SVIP users send the chosen gender with cost type
     * 9; others use cost type 8 when an ad free match remains, and otherwise a paid gender is
     * reset to "B" and a paid preference cleared, with the reset option saved. Responses either
     * store the request id, show a limit, or handle key limits, preference conflicts and a lack of
     * balance.
     */
    private void sendOnlineMatchRequest() {
        if (currentUser == null) {
            return;
        }

        // Each request starts a new session, so the private-call offset from an earlier match is
        // dropped.
        pcDurationOffset = 0L;

        final SendOnlineMatchRequest onlineMatchRequest = new SendOnlineMatchRequest();
        onlineMatchRequest.setToken(currentUser.getToken());
        onlineMatchRequest.setAppVersion("2.61.0");
        final SendOnlineMatchRequest.SetOnlineOptiion onlineOptiion = new SendOnlineMatchRequest.SetOnlineOptiion();

        AdsManager adsManager = AdsManager.INSTANCE;
        // Ads are paused by default; only the ad free-match path turns them back on.
        adsManager.setAdPaused(true);
        if (currentUser.getIsVcp() || currentUser.getIsSVip()) {
            // The option is changed in place, so this presenter and the shared holder see the
            // changed gender as well.
            onlineOption.setGender(MatchFilterHelper.RvcDialogHolder.getSharedInstance().getGenderCode());
            onlineMatchRequest.setCostType(9);
        } else {
            boolean hasRest = false;
            if (adsManager.getFreeMatchCount() > 0) {
                onlineMatchRequest.setCostType(8);
                adsManager.setAdPaused(false);
                adsManager.logDebug("anythink_holla \u5f53\u524dmatch \u4e3a\u5e7f\u544afree match");
            } else if (onlineOption.isSpendGemsGender()) {
                hasRest = true;
                onlineOption.setGender("B");
            }
            if (onlineOption.isSpendPreferOption()) {
                hasRest = true;
                onlineOption.setPreferOption(new PreferOption());
            }
            if (hasRest) {
                MatchFilterHelper.RvcDialogHolder.getSharedInstance().setOnlineOption(onlineOption);
                NewMatchOptionHelper.getInstance().setOnlineOption(onlineOption, new ResultCallback.UserSaveCallback<>());
            }
        }

        // The gender goes into the request only when it still counts as a paid gender option; the
        // preference option is always sent.
        if (onlineOption.isSpendGemsGender()) {
            onlineOptiion.setGender(onlineOption.getGender());
        }
        onlineOptiion.setPreferOption(onlineOption.getPreferOption());

        onlineMatchRequest.setSetOnlineOptiion(onlineOptiion);
        // Stamped just before sending, so onMatchReceived measures the wait from this moment.
        requestSentTime = TimeUtils.getNowMillis();
        if (DebugConfig.DEBUG) {
            int costType = onlineMatchRequest.getCostType() == null ? 0 : onlineMatchRequest.getCostType();
            if (costType == 8) {
                ToastUtils.showTextShort("cost_type == 8 (\u5e7f\u544afree match)");
            } else if (costType == 5) {
                ToastUtils.showTextShort("cost_type == 5 (\u65b0\u7528\u6237free match)");
            } else if (costType == 9) {
                ToastUtils.showTextShort("cost_type == 9 (\u4f1a\u5458\u5339\u914d)");
            } else {
                ToastUtils.showTextShort("cost_type == 0 (\u91d1\u5e01\u5339\u914d)");
            }
        }
        // Each request without auto-accept is counted for AutoAcceptHelper, which pairs with
        // recordNoResponse in finishMatch.
        if (appConfig != null && !appConfig.isAutoAccept()) {
            AutoAcceptHelper.INSTANCE.recordMatchRequest();
        }

        ApiClient2.getApiService().sendOnlineMatchRequest(onlineMatchRequest).enqueue(new Callback<HttpResponse<StartMatchResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<StartMatchResponse>> call, Throwable t) {
                // A failed call stops the loop and schedules a retry in 1500 ms with shouldRetry
                // false.
                if (isViewClosed()) {
                    return;
                }

                stopMatching();
                scheduleRetry(false);
                screenView.onShowShortToast();
            }

            @Override
            public void onResponse(Call<HttpResponse<StartMatchResponse>> call, Response<HttpResponse<StartMatchResponse>> response) {
                AnalyticsTracker2.recordResponse(response);
                AnalyticsTracker2.flush();
                if (ResponseUtils.isSuccessful(response)) {
                    if (isViewClosed() || !ResponseUtils.hasData(response)) {
                        return;
                    }

                    StartMatchResponse matchResponse = response.body().getData();
                    // A gender limit caches the times and shows the limit without storing a
                    // request id; for example total 5, added 2 and used 7 cache a total of 7 with
                    // 7 used.
                    if (matchResponse != null && matchResponse.isGenderLimit()) {
                        VcpGenderMatchTimes parameterCount = new VcpGenderMatchTimes();
                        parameterCount.setTotalTimes(matchResponse.getTotalTimes() + matchResponse.getAddTimes());
                        parameterCount.setUsedTimes(matchResponse.getUsedTimes());
                        GenderMatchCache.INSTANCE.setCachedTimes(parameterCount);
                        screenView.showGenderLimit(matchResponse.getAddTimes());
                        return;
                    }

                    // Later matches are accepted only if their token equals this id.
                    requestId = response.body().getData().getMatchToken();

                    StartMatchResponse.MatchCost matchCost = matchResponse.getCost();
                    // The checks run in order, so the last positive amount wins; free 1 and retail
                    // 1 gives "retail".
                    if (matchCost != null) {
                        if (matchCost.getFree() > 0L) {
                            freeType = "free";
                        }
                        if (matchCost.getMonthly() > 0L) {
                            freeType = "monthly";
                        }
                        if (matchCost.getRetail() > 0L) {
                            freeType = "retail";
                        }
                    }

                    if (currentUser != null && onlineOption != null) {
                        screenView.onUserLoaded(currentUser, onlineOption, false, appConfig);
                        CurrentUserHelper.getInstance().set(currentUser, new ResultCallback.UserSaveCallback());
                    }

                    // A request that is not limited records the time, handles the first-request
                    // analytics, asks for screenshot 5 and returns.
                    if (!matchResponse.isRequestLimit()) {
                        boolean isFirst = PreferenceStore.getDefaultInstance().getBooleanWithDefault("IS_NEW_FIRST_REQUEST", true);
                        PreferenceStore.getDefaultInstance().putBoolean("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false);
                        requestTime = TimeUtils.getNowSeconds();

                        if (null != currentUser && currentUser.isNewRegistration()) {
                            PreferenceStore.getDefaultInstance().putBoolean("IS_NEW_USER_FIRST_MATCH_REQUEST", false);
                            if (isFirst) {
                                AppConfigHelper.getInstance().logEventWithMap("MATCH_1ST_REQUEST", buildMatchParams());
                                LogDataManager.getInstance().saveLog(new LogData(TimeUtils.getNowMillis(), "Event track- MATCH_1ST_REQUEST", buildMatchParams().toString(), 3));
                                AppsFlyerTracker.getInstance().trackEvent("MATCH_1ST_REQUEST", buildMatchParams());
                                DwhTracker.getInstance().trackEventWithMap("MATCH_1ST_REQUEST", buildMatchParams());
                                PreferenceStore.getDefaultInstance().putBoolean("IS_NEW_FIRST_REQUEST", false);
                                PreferenceStore.getDefaultInstance().putBoolean("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", true);
                            }
                        }
                        screenView.onScreenshotTaken(5);
                        LogDataManager.getInstance().saveLog(new LogData(TimeUtils.getNowMillis(), "MATCH_START:" + TimeUtils.formatDateTime(TimeUtils.getNowMillis()), buildMatchParams().toString(), 3));
                        return;
                    }

                    if (!isViewClosed()) {
                        conversationView.exitMatch(true, "other");
                        screenView.showRequestLimitDialog(matchResponse.getMatchTimes());
                    }
                } else if (!ResponseUtils.isInsufficientBalance(response) && !ResponseUtils.isInsufficientGems(response)) {
                    if (ResponseUtils.isMatchKeyLimited(response)) {
                        if (conversationView != null && onlineOption != null && currentUser != null && !isViewClosed()) {
                            conversationView.exitMatch(true, "quit_matching");
                            if (ResponseUtils.hasErrorData(response)) {
                                int keyMaxNumber = response.body().getData().getKeyMaxNumber();
                                // A key limit of 0 or less shows the exhausted dialog; a positive
                                // one shows the KYC alert with that limit.
                                if (keyMaxNumber <= 0) {
                                    screenView.showMatchKeyExhausted();
                                    return;
                                }
                                screenView.onKycAlert(keyMaxNumber);
                            }
                        }
                    } else if (ResponseUtils.isPreferConflict(response)) {
                        // A preference conflict clears the preference option and saves it; the
                        // request loop is not stopped.
                        onlineOption.setPreferOption(new PreferOption());
                        NewMatchOptionHelper.getInstance().setOnlineOption(onlineOption, new ResultCallback.UserSaveCallback<>());
                    }
                } else {
                    // A lack of balance exits the match and, for a user with no ad free match and
                    // no VIP, offers the first-recharge dialog when it is available and no
                    // purchase is running, then the recharge dialog.
                    pcInvite = false;
                    if (conversationView != null && onlineOption != null && currentUser != null && !isViewClosed()) {
                        conversationView.exitMatch(true, "user_Insufficient_funds");
                        screenView.onUserLoaded(currentUser, onlineOption, false, appConfig);
                        AdsManager ads = AdsManager.INSTANCE;
                        if (ads.getFreeMatchCount() <= 0 && !currentUser.getIsVcp() && !currentUser.getIsSVip()) {
                            if (FirstRechargeHelper.Companion.getInstance().isAvailable() && activity != null && !storePurchasing) {
                                showFirstRechargeDialog();
                            }
                            conversationView.showRechargeDialog();
                            return;
                        }
                        // With && before ||, this is true when the user lost VCP (not VCP, not
                        // SVIP, but VCP last time) or lost SVIP; the option is then downgraded and
                        // saved and the renew guide shown.
                        if (!currentUser.getIsVcp() && !currentUser.getIsSVip() && PreferenceStore.getDefaultInstance().getBoolean("LAST_TIME_IS_VCP")
                                || !currentUser.getIsSVip() && PreferenceStore.getDefaultInstance().getBoolean("LAST_TIME_IS_SVIP")) {
                            if (ads.getFreeMatchCount() <= 0) {
                                onlineOption.setGender("B");
                            }
                            if (ResponseUtils.isInsufficientBalance(response)) {
                                onlineOption.setPreferOption(new PreferOption());
                            }
                            if (onlineMatchRequest.isVCPType()) {
                                currentUser.setIsVcp(false);
                                CurrentUserHelper.getInstance().set(currentUser, new ResultCallback.UserSaveCallback());
                            }
                            NewMatchOptionHelper.getInstance().setOnlineOption(onlineOption, new ResultCallback.UserSaveCallback<>());
                            MatchFilterHelper.RvcDialogHolder.getSharedInstance().updateOnlineOption(onlineOption);
                            screenView.showVcpRenewGuide(false, null);
                            return;
                        }
                        MatchFilterHelper.RvcDialogHolder.getSharedInstance().setOnlineOption(onlineOption);
                        screenView.onOptionSaved(onlineOption, currentUser);
                        insufficientFundsFlag = false;
                        notifyPresenterReady();
                    }
                }
            }
        });
    }

    /**
     * Calls back with the match risk data, or an error message on failure or no data; with no
     * match or room it returns without calling the callback.
     */
    private void fetchMatchRisk(final OldMatch oldMatch, final FetchCallback<MatchRiskResponse> callback) {
        if (oldMatch == null || oldMatch.getMatchRoom() == null) {
            return;
        }

        MatchRiskRequest request = new MatchRiskRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setRoomId(oldMatch.getChannelName());
        request.setTargetUnionUid(oldMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getUnionId());
        ApiClient2.getApiService().getMatchRisk(request)
                .enqueue(new Callback<HttpResponse<MatchRiskResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<MatchRiskResponse>> call, Throwable t) {
                        callback.onError("api failed");
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<MatchRiskResponse>> call, Response<HttpResponse<MatchRiskResponse>> response) {
                        if (ResponseUtils.hasData(response)) {
                            MatchRiskResponse riskResponse = response.body().getData();
                            callback.onFetched(riskResponse);
                        } else {
                            callback.onError("api no data");
                        }
                    }
                });
    }

    /**
     * Reports the start of the match. The connect time is (matchStartTime - connectStartTime) /
     * 1000 in seconds, for example 1800 ms gives 1.8. On a response with data it logs success,
     * syncs a changed balance, sends the spend message and SPEND_GEMS, tells the view the peer's
     * app id and uses up an ad free match when ads are paused. A failure still counts the success.
     */
    private void sendStartOfMatch() {
        StartOfMatchRequest mRequest = new StartOfMatchRequest();
        mRequest.setToken(currentUser.getToken());
        mRequest.setRoomId(currentMatch.getChannelName());
        final long elapsed = matchStartTime - connectStartTime;
        mRequest.setFree(pcInvite || AdsManager.INSTANCE.isAdPausedState());
        mRequest.setConnectTime(elapsed / 1000.0F);
        ApiClient2.getApiService().startOfMatch(mRequest).enqueue(new Callback<HttpResponse<StartOfMatchResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<StartOfMatchResponse>> call, Throwable t) {
                onMatchSuccess(elapsed, null);
                logger.warn("on failed to startVideoChat request", t);
            }

            @Override
            public void onResponse(Call<HttpResponse<StartOfMatchResponse>> call, Response<HttpResponse<StartOfMatchResponse>> response) {
                AnalyticsTracker2.recordResponse(response);
                AnalyticsTracker2.flush();
                if (!ResponseUtils.hasData(response)) {
                    return;
                }
                StartOfMatchResponse startOfMatchResponse = response.body().getData();
                int money = startOfMatchResponse.getMoney();
                // A response without a gem type is logged as "no_spent_coins".
                if (startOfMatchResponse.getGemType() == null) {
                    onMatchSuccess(elapsed, "no_spent_coins");
                } else {
                    onMatchSuccess(elapsed, startOfMatchResponse.getGemType());
                }

                // The balance is saved and pushed to the timer only when it changed; the spend
                // analytics sit inside this branch, so an unchanged balance sends none.
                if (money != currentUser.getMoney()) {
                    currentUser.setMoney(money);
                    PcMatchTimer.Accessor.getShared().refreshBalance(currentUser);
                    CurrentUserHelper.getInstance().set(currentUser, new ResultCallback.UserSaveCallback());

                    if (isViewClosed()) {
                        return;
                    }

                    screenView.updateUsableAmount(money);

                    // Same order as the request path: the last positive amount, free then monthly
                    // then retail, sets spendType.
                    StartOfMatchResponse.MatchCost matchCost = startOfMatchResponse.getCost();
                    if (matchCost != null) {
                        if (matchCost.getFree() > 0L) {
                            spendType = "free";
                        }
                        if (matchCost.getMonthly() > 0L) {
                            spendType = "monthly";
                        }
                        if (matchCost.getRetail() > 0L) {
                            spendType = "retail";
                        }

                        if (!TextUtils.isEmpty(spendType) && currentMatch != null && currentUser != null) {
                            CommandMessageSender.sendGemMessage(currentMatch, spendType);
                            Map<String, String> spendParam = buildSpendParams(currentUser.isLessOneDayCreate(), spendType);
                            spendParam.put("amount", String.valueOf(appConfig.getMatchFilterFee()));
                            AppConfigHelper.getInstance().logEventWithMap("SPEND_GEMS", spendParam);
                            DwhTracker.getInstance().trackEventWithMap("SPEND_GEMS", spendParam);
                            AppsFlyerTracker.getInstance().trackEvent("SPEND_GEMS", spendParam);
                            if (currentUser.isLessOneDayCreate()) {
                                "free".equals(spendType);
                            }
                        }
                    }
                }

                if (!isViewClosed() && currentMatch != null
                        && currentMatch.getMatchRoom() != null
                        && currentMatch.getMatchRoom().getMatchUserList() != null
                        && currentMatch.getMatchRoom().getMatchUserList().size() > 0) {
                    OldMatchUser oldMatchUser = currentMatch.getMatchRoom().getMatchUserList().get(0);
                    if (oldMatchUser != null) {
                        screenView.onMatchAppId(oldMatchUser.getAppId());
                    }
                }

                notifyPresenterReady();

                AdsManager adsManager = AdsManager.INSTANCE;
                if (adsManager.isAdPausedState()) {
                    adsManager.consumeFreeMatch();
                }
            }
        });
    }

    /**
     * Finishes any private-call helper first. If a private call is active, only its flag is
     * cleared and no end request is sent. Otherwise it flushes deferred screenshots and sends the
     * end request with duration, skip, report and face data; failure stores
     * BLACK_SCREEN_VIOLATION_TIME and success caches gender times and shows the post-match ad.
     */
    private void sendEndOfMatch(String stopReason, boolean byMe) {
        if (currentUser == null) {
            return;
        }
        final int wasSkipped = skipped ? 1 : 0;

        if (pcLinkHelper != null) {
            pcLinkHelper.finishCall(byMe && pcLinkActive, recharged, giftIds);
            pcLinkHelper = null;
        }

        if (pcLinkActive) {
            pcLinkActive = false;
            return;
        }

        if (roomScreenshotPending && !isMatchInvalid()) {
            screenView.onRoomGapScreenshot(-1, currentMatch.getChannelName(), currentMatch.getMatchRoom().getFirstMatchUserWrapper().getUid());
            roomScreenshotPending = false;
        }

        if (safetyScreenshotPending && !isMatchInvalid()) {
            screenView.onRemoteScreenshot(-1, currentMatch.getChannelName(), currentMatch.getMatchRoom().getFirstMatchUserWrapper().getSafetyUid());
            safetyScreenshotPending = false;
        }

        EndOfMatchRequest endRequest = new EndOfMatchRequest();
        endRequest.setToken(currentUser.getToken());
        endRequest.setVideoConnected(videoConnected);
        endRequest.setStopReason(stopReason);
        // Milliseconds since the video connected; the request carries it in ms and the event in
        // whole seconds, so 42700 ms gives 42, and both are 0 when matchStartTime is 0.
        matchDuration = TimeUtils.getNowMillis() - matchStartTime;
        TimeUtils.getNowMillis();
        if (matchStartTime == 0L) {
            endRequest.setMatchDuration(0L);
        } else {
            endRequest.setMatchDuration(matchDuration);
        }
        endRequest.setWasSkipped(wasSkipped != 0);
        endRequest.setTimezone(TimeUtils.getTimeZoneOffsetHours());
        EndOfMatchRequest.MatchEvent matchEvent = new EndOfMatchRequest.MatchEvent();
        matchEvent.setUserSuspicious(currentUser.getSuspicious());
        matchEvent.setTextMode(0);
        matchEvent.setBan(currentUser.isBanned() ? 1 : 0);
        if (onlineOption != null) {
            matchEvent.setGenderOption(ReportParams.getOnlineGenderOptionTag(onlineOption));
        }
        if (matchStartTime == 0L) {
            matchEvent.setDuration(0L);
        } else {
            matchEvent.setDuration(matchDuration / 1000L);
        }
        List<Long> matchUids = new ArrayList<>();
        // currentMatch and its first user are read without checks; finishMatch only calls this
        // while a match is active.
        matchUids.add(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getUid());
        matchEvent.setMatchedIds(JsonUtil.toJson(matchUids));
        matchEvent.setRequestType("1P");
        matchEvent.setRoomId(currentMatch.getChannelName());
        matchEvent.setSkip(wasSkipped);
        matchEvent.setFriendRequest(friendAdded ? 1 : 0);
        matchEvent.setFriendRequested(friendRequested ? 1 : 0);
        matchEvent.setReport(reportPending ? 1 : 0);
        if (reportPending && reportType != null)
            matchEvent.setReportType(reportType.eventText);
        matchEvent.setShowFace(faceCount > 0 ? 1 : 0);
        matchEvent.setFaceNum(faceCount);
        matchEvent.setFaceDetectTime(faceDetectTime);
        endRequest.setMatchEvent(matchEvent);
        logger.debug("detectBlackScreen requestFinishVideoChat endOfMatchRequest = {}", endRequest);
        endRequest.setHasFace(faceCount > 0);
        ApiClient2.getApiService().endOfMatch(endRequest).enqueue(new Callback<HttpResponse<EndOfMatchResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<EndOfMatchResponse>> call, Throwable t) {
                logger.debug("detectBlackScreen requestFinishVideoChat onFailure  call = {}, t = {}", call, t);
                PreferenceStore.getDefaultInstance().putLong("BLACK_SCREEN_VIOLATION_TIME", System.currentTimeMillis());
            }

            @Override
            public void onResponse(Call<HttpResponse<EndOfMatchResponse>> call, Response<HttpResponse<EndOfMatchResponse>> response) {
                if (isViewClosed()) {
                    return;
                }
                AnalyticsTracker2.recordResponse(response);
                AnalyticsTracker2.flush();
                if (!ResponseUtils.hasData(response)) {
                    return;
                }
                EndOfMatchResponse endMatchResponse = response.body().getData();
                GenderMatchCache.INSTANCE.setCachedTimes(endMatchResponse.getVcpGenderMatchTimes());
                refreshAd();
                screenView.showMatchOverAd();
            }
        });
    }

    @Override
    public List<FilterItemToService> getBeautyConfigs() {
        return faceFilterConfigs;
    }

    private void notifyMatchStarted() {
        if (isViewClosed()) {
            return;
        }

        screenView.setNoAdsPrivilege(true);
    }

    /**
     * Smaller map than buildMatchParams, so a cancel can be logged after the match state has gone.
     */
    private Map<String, String> buildCancelParams() {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(requestId)) {
            params.put("request_id",
                    requestId);
        }
        params.put("request_type", "1P");
        if (appConfig != null) {
            params.put("auto_accept", String.valueOf(appConfig.isAutoAccept()));
        }
        if (onlineOption != null) {
            params.put("gender_option", ReportParams.getOnlineGenderOptionTag(onlineOption));
            if (onlineOption.getPreferOption() != null) {
                params.put("regional_preferences",
                        onlineOption.getPreferOption().getLikeRegionList().toString());
            }
        }
        return params;
    }

    /**
     * Local video is muted before the channel is joined, so the peer sees nothing until
     * startMatchConnection unmutes it; fake matches have no channel and skip this.
     */
    private void joinAgoraChannel() {
        if (currentMatch != null && currentUser != null && !currentMatch.isFakeMatch()) {
            muteLocalVideo();
            AgoraEngineWorkerHelper.getInstance().setCurrentChannelUserCount(currentMatch.getAllChannelUserCount());
            AgoraEngineWorkerHelper.getInstance().setLogFilter(0, currentUser.getUid(), currentMatch.getChannelName());
            AgoraEngineWorkerHelper.getInstance().joinChannel(currentMatch.getChannelKey(), currentMatch.getChannelName());
            acceptedUids.clear();
        }
    }

    /**
     * Starts the call once both sides have accepted: stage 5, analytics, the accepted view,
     * videoChatting and the connect start time. Fake matches download their media and real ones
     * unmute local video. A reset runnable is posted with the maximum connect time unless already
     * connected, and startVideoChat removes it.
     */
    private void startMatchConnection() {
        if (!canConnectVideo()) {
            return;
        }

        logger.debug("match process connect");
        updateMatchStage(5);
        Map<String, String> params = buildMatchParams();
        AppConfigHelper.getInstance().logEventWithMap("MATCH_CONNECT", params);
        DwhTracker.getInstance().trackEventWithMap("MATCH_CONNECT", params);
        LogDataManager.getInstance().saveLog(new LogData(TimeUtils.getNowMillis(),
                "MATCH_CONNECT:" + TimeUtils.formatDateTime(TimeUtils.getNowMillis()),
                params.toString(), 3));
        screenView.onMatchAccepted(currentMatch, currentUser, videoConnected);

        videoChatting = true;
        reportPending = false;
        connectStartTime = TimeUtils.getNowMillis();
        PreferenceStore.getDefaultInstance().putInt("MATCH_DETECT_FACE_COUNT", 0);
        trackStageSwitch(true);

        if (currentMatch.isFakeMatch()) {
            OldMatchUser.MatchMedia media = currentMatch.getMatchRoom().getMatchMedia();
            pcLinkStatHelper.startDownload(media.getVideoUrl(),
                    currentMatch.getMatchRoom().getFirstMatchUserWrapper().getUid(),
                    media.getFaceTime(),
                    media.getSmileTime(), currentMatch.getMatchKey());
        } else {
            unmuteLocalVideo();
            MatchTracker.INSTANCE.recordMatch(currentMatch.getUid(), 2);
        }
        handler.removeCallbacks(matchResetRunnable);
        if (!videoConnected) {
            handler.postDelayed(matchResetRunnable, RemoteConfigHelper.getInstance().getAgoraMaxConnectTime());
        }
        // When the peer's risk info needs a refresh it is fetched again; the result reaches the
        // view only if its room and union id still match the current match, so a late response for
        // an old match is dropped.
        if (currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().needRefreshRiskInfo()) {
            fetchMatchRisk(currentMatch, new FetchCallback<MatchRiskResponse>() {
                @Override
                public void onFetched(MatchRiskResponse result) {
                    RiskReportTracker.getInstance().reportDiscomfort(result.getMatchRiskInfo(), currentMatch);
                    if (isMatchInvalid()) {
                        return;
                    }

                    if (currentMatch == null) {
                        return;
                    }

                    if (currentMatch.getChannelName().equals(result.getRoomId())
                            && currentMatch.getMatchRoom() != null &&
                            currentMatch.getMatchRoom().getFirstMatchUserWrapper().
                                    getOldMatchUser().getUnionId() == result.getTargetUnionUid()) {
                        screenView.onRiskInfo(result.getMatchRiskInfo(), false);
                    }
                }

                @Override
                public void onError(String error) {
                }
            });
        }
    }

    /**
     * A value of 1 disables calling on the view and unmutes the match; any other value enables
     * calling and mutes it.
     */
    private void fetchCallSettings() {
        RemoteConfigManager.getInstance().getMatchNationGroup(new FetchCallback<Integer>() {

            @Override
            public void onFetched(Integer result) {
                if (isViewClosed()) {
                    return;
                }
                screenView.setCallEnabled(result != 1);
                conversationView.setMatchMuted(result != 1);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Reloads the user into the presenter and both views; a connected one-P call also sends the
     * peer a cancel command, and an existing private-call helper gets the new user.
     */
    private void loadUser() {
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser user) {
                if (isViewClosed()) {
                    return;
                }
                currentUser = user;
                screenView.onGetMatchDataRefreshed(user);
                conversationView.onUserUpdated(user);
                if (isOnePVideoConnected()) {
                    CommandMessageSender.sendMatchCancel(currentMatch);
                }
                if (pcLinkHelper != null) {
                    int money = currentUser.getMoney();
                    pcLinkHelper.setUser(currentUser);
                }
            }
        });
    }

    /**
     * Ends the request loop: stops and drops the timer, clears matching and the wait timeout, and
     * resets interceptCount so no held dialog can restart it.
     */
    private void stopMatching() {
        logger.debug("stopMatch with mIsMatching {}", matching);

        if (!matching) {
            return;
        }

        if (autoMatchTimer != null) {
            autoMatchTimer.stop();
            autoMatchTimer = null;
        }
        matching = false;
        handler.removeCallbacks(matchStateRunnable);
        interceptCount = 0;
    }

    /**
     * hasRest is reported as gem_enough; startPcLink passes true and the timer's onUserMatched
     * passes false.
     */
    private void reportPcLinkRequest(final boolean hasRest) {
        Map<String, String> params = buildReceiverParams(1);
        params.put("gem_enough", String.valueOf(hasRest));
        params.put("discount_pc", String.valueOf(rvcToPcFee));
        params.put("pc_invite", "true");
        if (null != currentMatch && null != currentMatch.getChannelName()) {
            params.put("room_id", currentMatch.getChannelName());
        }
        // The check reads conversationView.getMatch(), while the app id is read from currentMatch.
        if (conversationView != null && conversationView.getMatch() != null
                && conversationView.getMatch().getMatchRoom() != null
                && conversationView.getMatch().getMatchRoom().getFirstMatchUserWrapper() != null
                && conversationView.getMatch().getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser() != null) {
            params.put("with_dwh_app_id", String.valueOf(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getManageAppId()));
        }
        EventTracker.logEventMapped("PC_LINK_VIDEO_CHAT_REQUEST", params);
    }

    /**
     * Stores the reloaded option, and shows it only while the view is open and no video is
     * connected.
     */
    private void refreshOnlineOption() {
        NewMatchOptionHelper.getInstance().getOnlineOption(new FetchCallback<OnlineOption>() {
            @Override
            public void onFetched(OnlineOption result) {
                logger.debug("refresh video match option:{}", result);
                MatchFilterHelper.RvcDialogHolder.getSharedInstance().setOnlineOption(result);
                setVideoMatchOption(result);
                if (isViewClosed() || videoConnected) {
                    return;
                }
                screenView.onOptionSaved(onlineOption, currentUser);
            }

            @Override
            public void onError(String message) {
                logger.debug("refresh video match fail");
            }
        });
    }

    private void refreshAd() {
        logger.debug("refreshAd");
        AdsManager.INSTANCE.fetchFreeMatchConfig(new FetchCallback<AdSixThreeConfig>() {
            @Override
            public void onFetched(AdSixThreeConfig adsFreeMatchConfig) {
                if (isViewClosed()) {
                    return;
                }
                logger.debug("refreshAd adsFreeMatchConfig = {}", adsFreeMatchConfig);
                screenView.showMatchOverAd();
            }

            @Override
            public void onError(String s) {
            }
        });
    }

    /**
     * A coins entrance becomes the one-click channel when a store item is loaded; with no item,
     * launchStore returns and nothing opens.
     */
    @Override
    public void openStore(AppConstants.StoreChannel channel, String fromSource) {
        if (activity == null) {
            return;
        }
        if (AppConstants.StoreChannel.coins_entrance == channel) {
            if (null == storeItemResponse) {
                channel = AppConstants.StoreChannel.coins_entrance;
            } else {
                channel = AppConstants.StoreChannel.coins_entrance_one_click;
            }
        }
        launchStore(storeItemResponse, channel, fromSource, false);
    }

    private void refreshAppConfig() {
        AppInformationHelper.getInstance().getAppConfigInformation(new FetchCallback.SimpleFetchCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation item) {
                appConfig = item;
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Copies the VCP and SVIP flags into the user; a user with neither gets the gender cleared and
     * the preferences reset, and the option is saved. The view is told after the gender times
     * fetch, whether it succeeds or fails.
     */
    private void refreshVcpStatus() {
        VCPHelper.getInstance().getVCPStatusInfo(new FetchCallback<VCPStatusInfo>() {
            @Override
            public void onFetched(VCPStatusInfo result) {
                vcpStatus = result;
                if (null != currentUser && null != result) {
                    currentUser.setIsVcp(vcpStatus.getIsVCP());
                    currentUser.setIsSVip(vcpStatus.getIsSvip());
                    if (!vcpStatus.getIsVCP() && !vcpStatus.getIsSvip() && onlineOption != null) {
                        onlineOption.setGender("");
                        onlineOption.setPreferOption(new PreferOption());
                        MatchFilterHelper.RvcDialogHolder.getSharedInstance().updateOnlineOption(onlineOption);
                        NewMatchOptionHelper.getInstance().setOnlineOption(onlineOption, new ResultCallback.UserSaveCallback<>());
                    }
                    GenderMatchCache.INSTANCE.fetchTimes(new FetchCallback<VcpGenderMatchTimes>() {
                        @Override
                        public void onFetched(VcpGenderMatchTimes times) {
                            notifyVcpChanged();
                        }

                        @Override
                        public void onError(String error) {
                            notifyVcpChanged();
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                logger.error("failed to refresh vip status {}", error);
            }
        });
    }

    /**
     * Needs an open view, a user and a loaded status before telling the view.
     */
    private void notifyVcpChanged() {
        if (isViewClosed()) {
            return;
        }

        if (currentUser == null) {
            return;
        }
        if (vcpStatus == null) {
            return;
        }

        screenView.onVcpStatusChanged(currentUser, vcpStatus);
    }

    private void refFilterConfig() {
        FilterManager.getInstance().loadFilters(new FetchCallback<List<FilterGroup>>() {
            @Override
            public void onFetched(List<FilterGroup> filterGroupList) {
                filterConfigs = filterGroupList;
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * While an interruption is pending the request is dropped; otherwise the gift count resets and
     * the flag is remembered for deferred starts.
     */
    @Override
    public void requestMatch(boolean fromFlag) {
        if (hasInterceptions()) {
            return;
        }
        giftClickCount = 0;

        if (isViewClosed()) {
            return;
        }

        matchRequested = true;
        pendingRetryFlag = fromFlag;
        onMatchRequestResume(fromFlag);
    }

    /**
     * Pausing while matching sets stage -1; with interruptions pending no cancel is sent, since
     * the pending dialogs already hold the loop.
     */
    @Override
    public void pause() {
        paused = true;
        if (matching) {
            updateMatchStage(-1);
        }
        if (hasInterceptions()) {
            return;
        }

        logger.debug("pause() mIsPaused={}, ", paused);
        cancelMatchRequest();
    }

    /**
     * Only applies when the discover page is selected. With interruptions pending it only restores
     * stage 2; while matching it restarts the wait timeout and the timer, restores stage 2 and
     * asks for screenshot 5.
     */
    @Override
    public void resume() {
        if (!screenView.isDiscoverSelected()) {
            return;
        }
        logger.debug("online option resume mIsPaused={}, option:{},mIsMatching:{}", paused, onlineOption, matching);
        paused = false;
        if (hasInterceptions()) {
            if (matching) {
                updateMatchStage(2);
            }
        } else if (matching) {
            screenView.onResumeMatch(appConfig, currentUser, onlineOption);
            handler.removeCallbacks(matchStateRunnable);
            handler.postDelayed(matchStateRunnable, RemoteConfigHelper.getInstance().getMatchMaxWaitTime());
            if (autoMatchTimer != null) {
                autoMatchTimer.start();
            }
            updateMatchStage(2);
            screenView.onScreenshotTaken(5);
        }
    }

    /**
     * Counts as one more interruption and cancels the server request; continueMatchRequest undoes
     * the count.
     */
    @Override
    public void pauseMatchRequest() {
        logger.debug("pauseMatchRequest");
        if (!isMatchingFlag()) {
            return;
        }
        interceptCount++;
        cancelMatchRequest();
    }

    private boolean isAutoMatching() {
        logger.debug("mIsStarted={} mIsMatching={} mIsPaused={}", started, matching, paused);
        // The timer task sends requests only while initialized, matching, not paused and with the
        // view open.
        return started && matching && !paused && !isViewClosed();
    }

    @Override
    public void setFriendAdded() {
        friendAdded = true;
    }

    public void startMomentoMatch() {
        BaseRequest request = new BaseRequest();
        request.setToken(currentUser.getToken());
        ApiClient2.getApiService().matchMomentoStart(request).enqueue(new ApiClient2.IgnoreResponseCallback<>());
    }

    /**
     * Sets the filter effect; pcg fake matches show the face check after 1000 ms if the match is
     * still valid, and other matches start the engine's face check with a FaceCheckCallback.
     */
    @Override
    public void startFaceCheck() {
        if (isMatchInvalid()) {
            return;
        }
        AgoraEngineWorkerHelper.getInstance().setFilter(new FilterEffect(55.0F));
        if (currentMatch.isPcgFakeMatch()) {
            ThreadExecutor.runOnUiThreadDelayed(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (isMatchInvalid()) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    screenView.showFaceCheck();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }, 1000L);
            return;
        }
        AgoraEngineWorkerHelper.getInstance().startCheckFace(new FaceCheckCallback(this));
    }

    /**
     * Buys the item through the activity's billing manager. from_source picks the recharge reason
     * (gift_sent, coins_balance, otherwise match) and the store type, and must not be null. The
     * backend room type follows isPcLinkTimeout, while payInfo's room type follows
     * PcMatchTimer.isInPc. storePurchasing is true until the purchase finishes or fails.
     */
    private void launchStore(GetStoreItemResponse storeItem, AppConstants.StoreChannel storeChannel, String fromSource, boolean isRedeemPop) {
        if (storeItem == null) {
            return;
        }

        PayInfo payInfo = storeItem.convertPayInfo("match_product");
        payInfo.setStoreChannel(storeChannel);
        payInfo.setDollarPrice(storeItem.getDollarPrice());
        BackendStoreParamsBean backendStoreParamsBean = new BackendStoreParamsBean();
        backendStoreParamsBean.setFrom(fromSource);
        if (fromSource.equals("gift_sent")) {
            backendStoreParamsBean.setRecharge_reason("gift");
        } else if (fromSource.equals("coins_balance")) {
            backendStoreParamsBean.setRecharge_reason("recharge");
        } else {
            backendStoreParamsBean.setRecharge_reason("match");
        }

        if (fromSource.equals("one_click_purchase_icon")) {
            backendStoreParamsBean.setStore_type("one_click_purchase_icon");
        } else {
            backendStoreParamsBean.setStore_type("half_screen_store");
        }
        backendStoreParamsBean.setRoom_type(isPcLinkTimeout() ? "pc_link_room" : "rvc");
        backendStoreParamsBean.setIs_redeem_popup(isRedeemPop);
        logger.debug("StartStoreActivityUtils params : {}", new Gson().toJson(backendStoreParamsBean));
        payInfo.setBackendStoreSourceParams(new Gson().toJson(backendStoreParamsBean));
        payInfo.setRoomType(PcMatchTimer.Accessor.getShared().isInPc() ? "pc_link_room" : "rvc");
        if (storeItem.isLotteryProduct()) {
            LotteryHelper.INSTANCE.attachLuckyDrawParams(payInfo);
        }
        payInfo.setStoreType(AppConstants.PayScene.half_store.name());
        payInfo.setItemCategory(storeItem.getItemCategory());
        storePurchasing = true;
        activity.getBillingManager().purchase(activity, payInfo, new ResultCallback<PurchaseResult>() {
            @Override
            public void onFinished(PurchaseResult data) {
                storePurchasing = false;
            }

            @Override
            public void onError(String error) {
                storePurchasing = false;
            }
        });
    }

    /**
     * Before the chat has started this only records the peer's accept and returns. Afterwards it
     * shows the chat; once every remote user has a view, it unmutes the first, marks the video
     * connected at stage 6, stamps matchStartTime, reports the start, runs the face check or marks
     * the blur closed, and schedules the screenshots.
     */
    private void startVideoChat(View matchView) {
        if (!videoChatting) {
            handleMatchStage(false);
            return;
        }
        pendingMatchMessage = null;

        handler.removeCallbacks(matchResetRunnable);

        int freeCount = CountHolder.Companion.getShared().getCount();
        // The shown count is one less than the shared count for any gender index other than 0; for
        // example count 3 at index 1 shows 2.
        int money = MatchFilterHelper.RvcDialogHolder.getSharedInstance().getGenderIndex() != 0 ? freeCount - 1 : freeCount;
        screenView.onVideoChatStart(currentMatch, matchView, currentUser, acceptedUids.size() == currentMatch.getMatchUserCount(), appConfig, money);

        logger.debug("dis match user des start video: {}", TimeUtils.isOlderThan5Seconds(lastStageTime));
        // all remote users have joined
        if (acceptedUids.size() == currentMatch.getMatchUserCount()) {

            AgoraEngineWorkerHelper.getInstance().muteRemoteAudioStream(acceptedUids.get(0), false);

            videoConnected = true;
            blurClosed = false;
            updateMatchStage(6);
            matchStartTime = TimeUtils.getNowMillis();
            handler.removeCallbacks(matchResetRunnable);

            sendStartOfMatch();
            if (BlurGuideHelper.INSTANCE.canUseVideoBlur()) {
                startFaceCheck();
            } else {
                blurClosed = true;
            }
            PreferenceStore.getDefaultInstance().putInt("MATCH_DETECT_FACE_COUNT", 0);
            if (!currentMatch.isFakeMatch()) {
                notifyMatchStarted();
            }

            MatchSuccessTracker.recordMatchSuccess();
            if (currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getIsPcGirl()) {
                MatchSuccessTracker.recordPcgMatchSuccess(currentUser);
            }

            scheduleScreenshots();
        }

        // Fake matches send the momento start on each call that gets past the chat check, whether
        // or not all users are present.
        if (currentMatch.isFakeMatch()) {
            startMomentoMatch();
        }
    }

    /**
     * Schedules the match's screenshots from two lists of seconds: 0 posts after 1000 ms, a
     * positive value after that many seconds, and a negative value defers the shot to the end of
     * the match. For example [0, 15, -1] posts at 1 s and 15 s and sets the pending flag.
     */
    private void scheduleScreenshots() {
        logger.debug("newScreenShot  ScreenshotSecond----->:{}", currentMatch.getRoomScreenshotSecond());
        ScreenshotUploader.clearPendingScreenshots();
        if (!CollectionUtils.isEmpty(currentMatch.getRoomScreenshotSecond())) {
            if (roomScreenshotRunnables == null) {
                roomScreenshotRunnables = new ArrayList<>();
            }
            roomScreenshotRunnables.clear();

            for (Integer delay : currentMatch.getRoomScreenshotSecond()) {
                if (delay != null) {
                    ScreenshotRunnable runnable = new ScreenshotRunnable(delay, currentMatch, conversationView, screenView);
                    if (delay == 0) {
                        handler.postDelayed(runnable, 1000L);
                    } else if (delay < 0) {
                        // negative delay: take the screenshot when the match ends
                        roomScreenshotPending = true;
                    } else {
                        // Every runnable, including deferred ones that are never posted, goes into
                        // the list, so finishMatch can remove them all.
                        handler.postDelayed(runnable, delay * 1000);
                    }

                    roomScreenshotRunnables.add(runnable);
                }
            }
        }

        if (!CollectionUtils.isEmpty(currentMatch.getRoomRemoteScreenshotSecond())) {
            if (safetyScreenshotRunnables == null) {
                safetyScreenshotRunnables = new ArrayList<>();
            }
            safetyScreenshotRunnables.clear();
            // The safety flag is reset before the loop, so only a negative delay in this match's
            // list sets it.
            safetyScreenshotPending = false;

            for (Integer delay : currentMatch.getRoomRemoteScreenshotSecond()) {
                if (delay != null) {
                    SafetyScreenshotRunnable runnable = new SafetyScreenshotRunnable(delay, currentMatch, conversationView, screenView);
                    if (delay == 0) {
                        handler.postDelayed(runnable, 1000L);
                    } else if (delay < 0) {
                        safetyScreenshotPending = true;
                    } else {
                        handler.postDelayed(runnable, delay * 1000);
                    }

                    safetyScreenshotRunnables.add(runnable);
                }
            }
        }
    }

    /** A report of a match that is not active, or no longer valid, changes no view state. */
    public boolean isReportBlocked() {
        return !matchActive || isMatchInvalid();
    }

    /**
     * Forwards the countdown to the view while it is open.
     */
    public void onCountdown(int countDown) {
        if (!isViewClosed()) {
            screenView.onRemainingTime(countDown);
        }
    }

    /** On resume, a running match's peer counts as joined and its video as connected again. */
    public void onRemoteUserJoinedFlag() {
        if (matchActive) {
            videoConnected = true;
        }
    }

    /** On resume, the room of a running match is wanted again, so onStart restarts Agora. */
    public void onRoomConnectedFlag() {
        if (matchActive) {
            agoraWanted = true;
        }
    }
}
