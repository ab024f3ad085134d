/*
 * Connects the random video chat screen's view, activity and RvcMatchPresenter with push messages,
 * conversation callbacks, EventBus events and the gift presenter. attachView must run before
 * onCreate and onStart, because both call straight into the match presenter it creates. Incoming
 * match messages are checked against the current match's users before they change any state, and
 * results of asynchronous lookups check the match again when they arrive. Match endings are
 * funnelled through handleMatchResult, skipVideoChat or exitMatch, and a set of skip counters
 * decides when the view asks whether the user is still there.
 */
package com.renmeto.videochat.app.mvp.videocall2;

import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.AppConstants.ActionType;
import com.renmeto.videochat.app.AppConstants.ReportReason2;
import com.renmeto.videochat.app.AppConstants.StoreChannel;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.MatchRiskInfo;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldMatchMessage;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OnlineOption;
import com.renmeto.videochat.app.data.OtherUserWrapper;
import com.renmeto.videochat.app.data.PreferOption;
import com.renmeto.videochat.app.data.backpack.PcCouponTicket;
import com.renmeto.videochat.app.data.ban.PornBanInfo;
import com.renmeto.videochat.app.data.enums.LikeStatus;
import com.renmeto.videochat.app.data.parameter.MatchLockTextMsgParameter;
import com.renmeto.videochat.app.data.parameter.ReportScreenshotMessageParameter;
import com.renmeto.videochat.app.data.response.AccountSwitchResponse;
import com.renmeto.videochat.app.data.response.AnalyticsResponse;
import com.renmeto.videochat.app.data.response.GetReportUploadReponse;
import com.renmeto.videochat.app.data.response.GetReportUploadRequest;
import com.renmeto.videochat.app.data.response.GetStoreItemResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.vipstore.VCPStatusInfo;
import com.renmeto.videochat.app.helper.AccountSwitchManager;
import com.renmeto.videochat.app.helper.AgoraEngineWorkerHelper;
import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.helper.AutoAcceptHelper;
import com.renmeto.videochat.app.helper.CommandMessageSender;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.RiskReportTracker;
import com.renmeto.videochat.app.helper.RemoteConfigHelper;
import com.renmeto.videochat.app.helper.TranslationHelper;
import com.renmeto.videochat.app.modules.ads.AdsManager;
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity;
import com.renmeto.videochat.app.mvp.rvc.dialog.MatchFilterHelper;
import com.renmeto.videochat.app.mvp.rvc.entry.req.MatchRoomLikeRequest;
import com.renmeto.videochat.app.mvp.rvc.entry.resp.MatchLikeResponse;
import com.renmeto.videochat.app.mvp.rvc.helper.NewMatchOptionHelper;
import com.renmeto.videochat.app.mvp.rvc.helper.MatchStageHelper;
import com.renmeto.videochat.app.mvp.rvc.listener.ConversationMessageListener;
import com.renmeto.videochat.app.mvp.rvc.listener.MatchCallback;
import com.renmeto.videochat.app.mvp.rvc.listener.PushMessageListener;
import com.renmeto.videochat.app.mvp.sendGift.BaseSendGiftPresenter;
import com.renmeto.videochat.app.mvp.sendGift.GiftManager;
import com.renmeto.videochat.app.mvp.store.StoreTip;
import com.renmeto.videochat.app.service.AppFirebaseMessagingService;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.FileUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.StoreLauncher;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.StringUtils;
import com.renmeto.videochat.app.util.ScreenshotUploader;
import com.renmeto.videochat.app.util.ToastUtils;
import com.renmeto.videochat.app.util.AppInfo;
import com.renmeto.videochat.app.util.ServerReporter;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.JsonUtil;
import com.core.faceu.util.FilterManager;
import com.core.im.helper.ConversationHelper;
import com.core.im.helper.ConversationMessageHelper;
import com.core.im.source.entities.Conversation;

import app.analytics.EventTracker;
import app.backpack.ticket.BackpackTicketManager;
import app.filter.data.FilterItemToService;
import callback.FetchCallback;
import callback.ResultCallback;
import capture.CaptureHelper;
import tracker.MatchTracker;
import app.config.BasicConversationEvent;
import app.config.BlockUserEvent;
import app.config.IndexEvent;
import app.config.ReportScreenshotEvent;
import app.config.SpareEvent;
import filter.FilterItem;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the random video chat screen. Most work goes through internalPresenter, which
 * exists only between attachView and onDestroy. isViewDetached and isMatchViewClosed both return
 * true while it is null, so they also serve as null guards.
 */
public class RvcPresenter implements MatchConversationView, CaptureHelper.Listener, MatchCallback {
    private static final Logger logger = LoggerFactory.getLogger(RvcPresenter.class);
    private VideoChatHostView view;
    /**
     * Package-private so AskGiftItemCallback can show its banner on it; set in attachView and
     * cleared in onDestroy.
     */
    BaseAgoraActivity activity;
    private ConversationMessageListener eventListener;
    private AppFirebaseMessagingService.NotificationListener firebaseListener;
    /**
     * Also read directly by AskGiftItemCallback to pick the room type for its analytics.
     */
    RvcMatchPresenter internalPresenter;
    /**
     * The incoming call waiting for an answer; while it is set onVideoCallReceived ignores further
     * calls, and reject, start and onDestroy clear it and detach the conversation listener.
     */
    private CombinedConversationWrapper currentCall;
    private MutableLiveData<Boolean>boolLiveData;
    /**
     * Auto skips in a row; a manual skip, an accept or an exit sets it back to zero.
     */
    private int consecutiveSkips = 0;
    /*总共skip次数*/
    private int skipCount = 0;
    /**
     * Exponent for the next still-there prompt at gender index 0: a prompt fires when skipCount
     * equals 2 to this power, so at 2, then 4, then 8.
     */
    private int skipPowerIndex = 1;
    /**
     * Set when that power-of-two count is reached inside the many-skip branch of skipMatch, so the
     * still-there prompt comes on the next skip instead of being passed over.
     */
    private boolean skipResetFlag = false;
    private boolean muted = false;
    private ReportScreenshotMessageParameter reportParameter;
    /**
     * Turns true once any match reached a video connection; only the end of exitMatch clears it.
     */
    private boolean hasMatched;
    public boolean showGiftBar = false;
    public boolean showTip = false;
    // 是否showrechargenotice
    private boolean rechargeShown;
    /**
     * Uid of the last user a conversation was created for after a PC switch, so the same user does
     * not get a second conversation.
     */
    private long conversationCreatedId;
    /**
     * Package-private so GiftDemandBarListener can send the asked-for gift through it.
     */
    BaseSendGiftPresenter giftPresenter;
    /**
     * Set back to true on each new match and flipped only when a subscriber actually toggles the
     * camera.
     */
    private boolean isFrontCamera = true;
    /**
     * Set by onUserBanned and reported by isBanned; clearBanFlag, clearWaitFlag and onPornBanEnd
     * clear it.
     */
    private boolean pornBanned = false;
    private boolean matchSkipping = false;

    /**
     * Text chat used once MatchStageHelper reports the stage as ended; before that, messages go
     * through internalPresenter.
     */
    private VideoChatSession textChatHelper;
    /**
     * Passed to onPcSessionEnd on each room connection and cleared right after.
     */
    private boolean pendingFlag = false;
    /**
     * Ids of match pushes already handled, used by onMatchReceived to drop the same match when it
     * arrives again through another channel.
     */
    private final ConcurrentSkipListSet<String> receivedMessageIds = new ConcurrentSkipListSet<>();

    /**
     * Builds the gift presenter once, before any view is attached; its host callbacks guard with
     * isViewDetached because they can run when no view is attached.
     */
    public RvcPresenter(
    ) {
        textChatHelper = new VideoChatSession();
        giftPresenter = BaseSendGiftPresenter.create(new BaseSendGiftPresenter.SendGiftHost() {
            @Override
            public void onGiftSent(AppConfigInformation.Gift gift, boolean nonTargeted) {
                if (isViewDetached()) {
                    return;
                }
                internalPresenter.onGiftSent(gift);
                view.onGiftResult(gift, nonTargeted);
                // Only a non-targeted gift marks the match as having had a gift sent.
                if(nonTargeted){
                    internalPresenter.setGiftSent(true);
                }
            }

            @Override
            public void openStore(StoreTip tip, StoreChannel channel, AppConfigInformation.Gift gift) {
                if (isViewDetached()) {
                    return;
                }
                view.onGiftSent(tip, channel, gift);
            }
        }, true, "rvc", StoreChannel.discovery_video, "rvc");
    }

    private void notifyViewState(int state) {
        internalPresenter.updateMatchStage(state);
    }

    /**
     * Returns whether the id is new. An empty id is never stored and counts as new, so messages
     * without an id are never dropped as duplicates.
     */
    private boolean addReceivedMessageId(String messageId) {
        if (TextUtils.isEmpty(messageId)) {
            return true;
        }
        return receivedMessageIds.add(messageId);
    }

    /**
     * A null message counts as belonging to the current match; otherwise its uid must equal one of
     * the room's other users. Expects a current match with a room, which callers ensure by
     * checking isMatchViewClosed first.
     */
    private boolean isMessageForCurrentMatch(OldMatchMessage msg) {
        if (msg == null) {
            return true;
        }
        // Any of the room's other users qualifies, not only the first; handlers that need the
        // first user check it separately.
        for (OtherUserWrapper wrapper : getMatch().getMatchRoom().getOtherUserWrappers()) {
            if (wrapper.getUid() == msg.getUid()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shared ending for a match that finished from the other side or from the room: the view is
     * told, the match is finished, and then one way on is picked: fake matches outside review go
     * to the empty state, a pending match-over ad is shown next, a flagged match exits, and any
     * other match schedules a retry.
     */
    private void handleMatchResult() {
        if (matchSkipping) {
            // ignore this event while skipping
            return;
        }
        matchSkipping = false;
        if(isMatchViewClosed()){return;}
        view.onMatchUserLeave(getMatch(), internalPresenter.getCurrentUser(), internalPresenter.getOnlineOption(),
                internalPresenter.isVideoConnected(), internalPresenter.isVideoChatting());
        // hasMatched can only turn true here; exitMatch is what clears it.
        hasMatched = hasMatched || internalPresenter.isVideoConnected();
        // Read before finishMatchByMe runs; onMatchCancelledWithFlag sets this flag for a null
        // message with skip true, which turns the retry below into an exit.
        final boolean pendingStop = internalPresenter.isMatchFlagged();
        internalPresenter.setAutoOver(false);
        // Example: a new fake match while the app is not in review exits and shows the empty state
        // instead of retrying or showing an ad.
        boolean shouldSkip = (internalPresenter.getCurrentMatch().isNewFakeMatch() ||internalPresenter.getCurrentMatch().isPcgFakeMatch()) && !AppInformationHelper.getInstance().isInReview();
       internalPresenter.endMatomentoRequest(internalPresenter.getCurrentMatch().getUid());
       internalPresenter.finishMatchByMe(false, "skipped", "0", "other");
        if(shouldSkip){
            exitMatch(false, "other");
            view.showEmptyState();
        }
        else {
            AdsManager adsManager = AdsManager.INSTANCE;
            if (adsManager.hasMatchOverDialog()) {
                exitMatch(false, "other");
                view.showMatchOverAd();
            } else {
                if (pendingStop) {
                    exitMatch(false, "other");
                } else {
                    internalPresenter.scheduleRetry(true);
                }
            }
        }
        // New-user bookkeeping shared with onMatchTimeout and skipMatch: the first-match-result
        // flag starts as true and is cleared only once the first-match-request flag has been
        // stored as true.
        boolean isFirstMatchUser = PreferenceStore.getDefaultInstance().getBooleanWithDefault("IS_NEW_USER_FIRST_MATCH_RESULT", true);
        boolean isMatch = PreferenceStore.getDefaultInstance().getBooleanWithDefault("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false);
        if (isMatch && isFirstMatchUser) {
            PreferenceStore.getDefaultInstance().putBoolean("IS_NEW_USER_FIRST_MATCH_RESULT", false);
        }
    }

    /**
     * Reports a friend-request analytics event for the current match; nothing is sent unless the
     * presenter, match, room, open match view and current user are all present.
     */
    private void sendFriendRequestEvent(String eventType) {
        if (internalPresenter != null) {
            OldMatch match = internalPresenter.getCurrentMatch();
            if (match != null && match.getMatchRoom()!=null && !isMatchViewClosed() && getCurrentUser2() != null) {

                Map<String, String> params = internalPresenter.buildMatchParams();
                AnalyticsTracker2.create(eventType)
                        .addParams(params)
                        .addParam("source", "rvc_match")
                        .addParam("with_uid", String.valueOf(match.getUid()))
                        .addParam("with_app_id", String.valueOf(match.getManageAppId()))
                        .addParam("with_gender", match.getMatchUser().getGender())
                        .addParam("disable_friend_request", String.valueOf(getCurrentUser2().getDisableFriendRequest()))
                        .addParam("match_with_disable_friend_request", String.valueOf(getMatch().getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getDisableFriendRequest()))
                        .addParam("with_country", match.getMatchUser().getCountry())
                        .report();

            }
        }
    }

    @Override
    public boolean isReadyToShowDialog() {
        // isPcLinkActive already requires an attached view, so the view call after it is not
        // reached when detached.
        return isPcLinkActive() && view.isPageVisible();
    }

    /**
     * True while the activity the presenter runs in is resumed.
     */
    @Override
    public boolean isInForeground() {
        return activity != null && activity.isForeground();
    }

    @Override
    public void onVideoCallReject(CombinedConversationWrapper conversationWrapper, String bizType, String roomId) {
        if (isViewDetached()) {
            return;
        }
        view.onRejectedVideoCall();
        // X来电取消
        currentCall = null;
        // Leaves a missed-call system message in the conversation, then stops listening to it,
        // since the call is over.
        ConversationMessageHelper.sendSystemMessage(conversationWrapper, ResourceUtils.getString(R.string.chat_message_call_missed), new ResultCallback.UserSaveCallback<>());
        ConversationMessageHelper.getInstance().removeListener(conversationWrapper, eventListener);
    }

    @Override
    public void clearCapturedFile(File file) {
        FileUtils.deleteFile(file);
    }

    @Override
    public void onRefreshMatch() {
        // Does nothing while the full video view is visible; see requestNextMatch.
        requestNextMatch(false);
    }

    @Override
    public void setAnyGenderOption() {
        // Works on a copy of the current option, so the one held by internalPresenter is unchanged
        // when setOnlineOption compares old and new and decides whether to save to the server.
        if (internalPresenter != null && internalPresenter.getOnlineOption() != null && getCurrentUser2() != null) {

            // Gender "B" with empty preferences means any gender and no region. setOnlineOption
            // applies it and closes the option dialog.
            OnlineOption onlineOption = new OnlineOption(internalPresenter.getOnlineOption());
            onlineOption.setGender("B");
            onlineOption.setPreferOption(new PreferOption());

            setOnlineOption(onlineOption);
        }
    }

    @Override
    public void clearBanFlag() {
        pornBanned = false;
    }

    @Override
    public boolean isBanned() {
        return pornBanned;
    }

    @Override
    public void pauseMatchFlow() {
        internalPresenter.pause();
    }

    @Override
    public void onMatchReceived(OldMatch match, String channel, String messageId, AnalyticsResponse analytics) {
        // A match is dropped when its message id was seen before, when the full video view is
        // visible, or when matching is not enabled; otherwise it goes to internalPresenter and the
        // gift presenter is rebound to the new user.
        if(internalPresenter != null){
            // Example: the same match delivered through two channels carries the same id, so the
            // second copy logs MATCH_GIVEUP_CHANNEL and stops here.
            if (messageId != null && !TextUtils.isEmpty(messageId) && !addReceivedMessageId(messageId)) {
                logger.debug("receiveMatch give up source : {} , msgUid :{}", channel, messageId);
                AnalyticsTracker2.create("MATCH_GIVEUP_CHANNEL").addParams(internalPresenter.buildMatchParams()).report();
                return;
            }
            if(!view.isFullVideoVisible()){
                if (!isMatchAvailable()) {
                    EventTracker.logEventWithParamAgain("RECEIVER_MATCH_DISABLED", "reason", "match unAvailable");
                    return;
                }
                logger.debug("receiveMatch canReceiveMatch {} match={}", internalPresenter.isMatchActive(), match);
                if(isViewDetached()){return;}
                internalPresenter.onMatchReceived(match, channel, analytics);
                // Rebinding here also restores the rvc source and room type that
                // showPcLinkGiftPanel may have switched to pc_link.
                giftPresenter.bind(getCurrentUser2(), getMatch());
                giftPresenter.setSource(StoreChannel.discovery_video);
                giftPresenter.setRoomType("rvc");
                // Every new match starts with the front camera flag set and no report parameter.
                isFrontCamera = true;
                reportParameter = null;
            }
        }
    }

    @Override
    public boolean isMatching() {
        return internalPresenter.isMatchingOrActive();
    }

    @Nullable
    @Override
    public OldUser getCurrentUser2() {
        if(internalPresenter!=null){return internalPresenter.getCurrentUser();}
        return null;
    }

    @Override
    public OldUser getCurrentUser() {
        return getCurrentUser2();
    }

    @Override
    public void createConversationAfterPcSwitch() {
        logger.debug("OnRvcToPcSuccess:isMatchViewClosed:{},getCurrentUser:{}", isMatchViewClosed(), getCurrentUser2() == null);
        if(isMatchViewClosed() || getCurrentUser2() == null)
            return;
        long targetUid = getMatch().getMatchRoom().getFirstMatchUserWrapper().getUid();
        logger.debug("OnRvcToPcSuccess:uid:{},mConversationCreatedId:{}", targetUid, conversationCreatedId);
        // Only the first call for a given uid creates a conversation; the id is stored before the
        // request starts, so a second call while it runs is also skipped.
        if (targetUid != conversationCreatedId) {
            conversationCreatedId = targetUid;
            ConversationHelper.getInstance().createNewConversation(targetUid, new FetchCallback<CombinedConversationWrapper>() {
                @Override
                public void onFetched(CombinedConversationWrapper result) {
                    logger.debug("OnRvcToPcSuccess:createCommonConversation,getAppConfigInformation:{}", isViewDetached() || internalPresenter.getAppConfig() == null);
                    // The fetch is asynchronous, so the view, user and config are checked again
                    // before the conversation is stored as NORMAL and the match recorded.
                    if (result != null && !isViewDetached() && getCurrentUser2() != null && internalPresenter.getAppConfig() != null) {
                        Conversation conversation = result.getConversation();
                        if (conversation != null && conversation.getUser() != null) {
                            conversation.setConversationType("NORMAL");
                            ConversationHelper.getInstance().setConversation(conversation, null);
                            MatchTracker.INSTANCE.recordMatch(conversation.getUser().getUid(), 2);
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    logger.debug("OnRvcToPcSuccess:onError,reason:{}", error);
                }
            });
        }
    }

    @Override
    public void attachView(VideoChatHostView view, BaseAgoraActivity activity) {
        this.view = view;
        this.activity = activity;
        // Each attach builds a new match presenter; onCreate and onStart call into it, so they
        // need this to have run first.
        internalPresenter = new RvcMatchPresenter(this, view, activity);
    }

    @Override
    public boolean isCameraMuted(){
        return internalPresenter.isVideoChatting();
    }

    @Override
    public void showGiftDialog(String source, FilterItem filterItem) {
        // The code opens the filter options with the current filter and beauty configs, and only
        // once the match presenter has started.
        if (!isViewDetached() && internalPresenter.isStarted()) {
            view.showFilterOptions(internalPresenter.getFilterConfigs(), internalPresenter.getCurrentUser(), internalPresenter.getBeautyConfigs(), source, filterItem);
        }
    }

    @Override
    public void onNoMatchFound() {
        if (isViewDetached()) {
            return;
        }
        // Tells the view first, then runs the same end-and-retry path as a connection error.
        view.onGetMatchDataWithMatchFailed(internalPresenter.getCurrentUser());
        onMatchError();
    }

    @Override
    public GetStoreItemResponse getStoreItem() {
        if (internalPresenter != null) {
            return internalPresenter.getStoreItem();
        }
        return null;
    }

    @Override
    public void onRoomTimeUpdated(int duration, int remaining) {
        if(isMatchViewClosed()){return;}
        // The duration is reported before the match is ended through handleMatchResult.
        ServerReporter.INSTANCE.reportTalentStart("25", (long) duration);
        handleMatchResult();
    }

    @Override
    public void resumeRoom() {
        if (isViewDetached()) {
            return;
        }
        // Resumes the match presenter before the view redraws with the current config, user and
        // option.
        resume();
        view.onResumeMatch(internalPresenter.getAppConfig(), internalPresenter.getCurrentUser(), internalPresenter.getOnlineOption());
    }

    @Override
    public void applyPornBan(PornBanInfo info) {
        if (internalPresenter != null) {
            internalPresenter.unlockPornBan(info);
        }
    }

    @Override
    public void updateMatch(OldMatch match) {
        if (internalPresenter != null) {
            internalPresenter.onMatchReceivedCheck(match);
        }
    }

    @Override
    public void onMatchCancelled(OldMatchMessage msg) {
        // The match presenter is told first; the cancel then goes through the shared path with
        // skip false, so this route never sets the stop flag.
        internalPresenter.onMatchCancelled();
        onMatchCancelledWithFlag(msg, Boolean.FALSE);
    }

    @Nullable
    @Override
    public OldMatch getMatch() {
        if(internalPresenter!=null){
            return internalPresenter.getCurrentMatch();
        }
        return null;
    }

    @Override
    public OldMatch getCurrentMatch() {
        return getMatch();
    }

    @Override
    public void bindRemoteView(TextureView remoteView) {
        if(isMatchViewClosed()){return;}
        if (!isViewDetached()) {
            view.setRemoteVideoVisible(true);
        }
        // Binds the first other user's video; only setRemoteVideoVisible depends on the view being
        // attached.
        bindVideoView(remoteView, getMatch().getMatchRoom().getFirstMatchUserWrapper().getUid());
    }

    public void bindVideoView(TextureView videoView, long targetUid) {
        logger.debug("receiveVideoChat isMatchViewClosed={}", isMatchViewClosed());
        if (internalPresenter == null) {
            return;
        }
        internalPresenter.addRemoteVideo(videoView,targetUid);
    }

    @Override
    public void onVideoCallReceived(long senderUid, String conversationId, String appId, String roomId, boolean autoLaunch, String source) {
        // Only one incoming call is tracked; others are logged and dropped until currentCall is
        // cleared.
        if (currentCall != null) {
            logger.debug("there is a videocall exist. Ignore other videocalls");
            return;
        }
        ConversationHelper.getInstance().getConversation(conversationId, false, new FetchCallback.SimpleFetchCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper result) {
                if (isViewDetached()) {
                    return;
                }
                // Kept so reject, start or onDestroy can remove the listener added just below.
                currentCall = result;
                eventListener.setConversation(result, appId, roomId);
                ConversationMessageHelper.getInstance().addListener(result, eventListener);
                String from = "";
                boolean report = false;
                // With autoLaunch the call starts at once; otherwise PcGirl callers are shown as
                // an accepted-call bar and other callers as a regular incoming call. Only PcGirl
                // callers are reported, with from set to normal or bar.
                if (autoLaunch) {
                    startVideoCall(result, appId, roomId, source);
                    if(result.getConversation().getUser().getIsPcGirl()){
                        from = "normal";
                        report = true;
                    }
                } else {
                    if(result.getConversation().getUser().getIsPcGirl()){
                        view.onReceivedAcceptedCall(result, appId, roomId, source);
                        from = "bar";
                        report = true;
                    }
                    else{
                        view.onReceivedVideoCall(result, appId, roomId, source);
                    }
                }
                if(report) {
                    Map<String, String> params = new HashMap<>();
                    params.put("talent_uid", String.valueOf(senderUid));
                    params.put("from", from);
                    params.put("talent_app", result.getConversation().getUser().getAppName());
                    params.put("talent_app_version", result.getConversation().getUser().getAppVersion());
                    // Coupon fields are added only when a soonest-expiring coupon exists.
                    PcCouponTicket soonestCoupon = BackpackTicketManager.INSTANCE.getSoonestExpiringCoupon();
                    if(soonestCoupon != null){
                        params.put("discount", String.valueOf(soonestCoupon.getExtras().getDiscount()));
                        params.put("coupon_id", String.valueOf(soonestCoupon.getId()));
                    }
                    params.put("room_id",roomId);
                    params.put("with_dwh_app_id",String.valueOf(result.getConversation().getUser().getManageAppId()));
                    AppConfigHelper.getInstance().logEventWithMap("VIDEO_CHAT_RECEIVED", params);
                    DwhTracker.getInstance().trackEventWithMap("VIDEO_CHAT_RECEIVED", params);
                }
            }
        });
    }

    @Override
    public void onMessageIgnored(OldMatchMessage msg) {
    }

    @Override
    public void setMatchMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public boolean isPcLinkRoom() {
        if (internalPresenter != null) {
            return internalPresenter.isPcLinkActive();
        }
        return false;
    }

    @Override
    public void onMatchStarted() {
        if (!isViewDetached() && internalPresenter.isStarted()) {
            view.onGetMatchDataRefreshed(internalPresenter.getCurrentUser());
        }
    }

    @Override
    public void stopVideoStream() {
        if (internalPresenter != null) {
            internalPresenter.stopAgora();
        }
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onEndVideoChat() {
        if(isMatchViewClosed()){return;}
        internalPresenter.notifyMatchEnded();
    }

    @Override
    public void applyGlobalOption() {
        // Edits the option held by internalPresenter directly, unlike setAnyGenderOption, which
        // works on a copy.
        if (internalPresenter.getOnlineOption() != null) {
            OnlineOption onlineOption = internalPresenter.getOnlineOption();

            // 需要得到的状态是 Global 发送请求
            // 得到的状态是 Global 但是筛选过国籍 发送请求
            // 得到的状态是 Male 或者 Female 发送请求
            // 得到的状态是 Global 并且是没筛选过国籍 不发送请求
            if (!"B".equals(onlineOption.getGender()) || onlineOption.isSpendPreferOption()) {
                // The server result updates the filter helper and the match option.
                // setOnlineOption then applies the option to the view and closes the dialog.
                onlineOption.setGender("B");
                onlineOption.setPreferOption(new PreferOption());
                NewMatchOptionHelper.getInstance().setOnlineOption(onlineOption, new ResultCallback<OnlineOption>() {
                    @Override
                    public void onFinished(OnlineOption result) {
                        if (isViewDetached()) {
                            return;
                        }
                        MatchFilterHelper.Companion.getInstance().updateOnlineOption(result);
                        internalPresenter.setVideoMatchOption(result);
                    }

                    @Override
                    public void onError(String reason) {

                    }
                });
                setOnlineOption(onlineOption);
            }
        }
    }

    @Override
    public void requestCheck(boolean checkCamera) {
        if(isMatchViewClosed() || getCurrentUser2() == null || getMatch() == null){return;}
        if (internalPresenter != null) {
            internalPresenter.onRequestCheck(checkCamera);
        }
    }

    @Override
    public void onActivityPaused() {
        if (internalPresenter == null) {
            return;
        }
        pause();
    }

    @Override
    public OnlineOption getMatchOnlineOption() {
        if (null != internalPresenter) {
            return internalPresenter.getOnlineOption();
        }
        return null;
    }

    @Override
    public void startAudioMode() {
        if(isMatchViewClosed()){return;}
        internalPresenter.disableOnePAndStop();
    }

    @Override
    public void onMatchTimeout() {
        logger.debug("match process time out");
        // The toast needs a match with a user name; both timeout events are logged either way.
        if (getMatch() != null && getMatch().getUserName() != null) {
            ToastUtils.showTextLong(ResourceUtils.getString(R.string.match_timeout_toast));
        }
        AppConfigHelper.getInstance().logEventWithMap("MATCH_CONNECT_TIME_OUT", internalPresenter.buildMatchParams());
        DwhTracker.getInstance().trackEventWithMap("MATCH_CONNECT_TIME_OUT", internalPresenter.buildMatchParams());

        boolean isFirstMatchUser = PreferenceStore.getDefaultInstance().getBooleanWithDefault("IS_NEW_USER_FIRST_MATCH_RESULT", true);
        boolean isMatch = PreferenceStore.getDefaultInstance().getBooleanWithDefault("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false);
        if (isMatch && isFirstMatchUser) {
            PreferenceStore.getDefaultInstance().putBoolean("IS_NEW_USER_FIRST_MATCH_RESULT", false);
        }
    }

    @Override
    public void updateMatchState(int type, long duration, boolean request) {
        internalPresenter.requestPcLinkEnd(type, duration, request);
    }

    @Override
    public void onUserBanned() {
        exitMatch(true, "user_banned");
        pornBanned = true;
    }

    @Override
    public void startVideoCall(CombinedConversationWrapper wrapper, String roomId, String appId, String from) {
        if (internalPresenter == null) {
            return;
        }
        // Captured before exitMatch, which finishes the match, so the view learns whether video
        // was connected at the moment the call was accepted.
        boolean isConnected = internalPresenter != null && internalPresenter.isVideoConnected();
        exitMatch(true, "other");
        // Refreshes the user data before the view switches to the call.
        setOnlineOptionAndRequest();
        // The view is checked on its own here, since it can be gone while the match presenter is
        // still set.
        if (view == null) {
            return;
        }
        view.onAcceptedVideoCall(wrapper, roomId, appId, from, isConnected);
        currentCall = null;
        ConversationMessageHelper.getInstance().removeListener(wrapper, eventListener);
    }

    @Override
    public void cancelMatchWait() {
        if(isMatchViewClosed()){return;}
        // Drops any accept message stored by onAcceptMatchMessage before moving the match stage
        // on.
        internalPresenter.setPendingMatchMessage(null);
        internalPresenter.handleMatchStage(false);
    }

    @Override
    public void pauseLocalVideo() {
        internalPresenter.startAgora();
    }

    @Override
    public void resumeLocalVideo() {
        internalPresenter.updateLocalVideo();
    }

    @Override
    public void showPcLinkGiftPanel() {
        // Switches gift source and room type to pc_link until the next match rebinds them to rvc.
        if(giftPresenter != null){
            giftPresenter.setSource(StoreChannel.pc_link);
            giftPresenter.setRoomType("pc_link");
        }
    }

    @Override
    public void hideLocalVideo() {
        internalPresenter.startPcLink();
    }

    @Override
    public void onBackgroundEnter() {
        if (internalPresenter != null) {
            internalPresenter.onBackgroundEnter();
        }
    }

    @Override
    public void onRiskMessageReceived(OldMatchMessage msg) {
        // The discomfort report is sent whenever the parameter parses, even with no open match;
        // the view shows the risk info only while video is connected in the room the message
        // names.
        OldMatchMessage.Parameter parameter = JsonUtil.fromJson(msg.getParameter(), OldMatchMessage.Parameter.class);
        if (parameter != null) {
            MatchRiskInfo riskInfo = new MatchRiskInfo(parameter.getRiskLevel(), parameter.getRiskLabelKey(), parameter.getRiskLabel());
            RiskReportTracker.getInstance().reportDiscomfort(riskInfo, getMatch());
            if (!isMatchViewClosed() && internalPresenter.isVideoConnected() && getMatch().getChannelName().equals(parameter.getRoomId())) {
                view.onRiskInfo(riskInfo, false);
            }
        }
    }

    @Override
    public void onReverseCameraClicked(boolean isCamera) {
        if(isViewDetached() || internalPresenter.getCurrentUser() == null || internalPresenter.getAppConfig() == null){return;}
        if (isCamera) {
            EventTracker.logEventWithParamAgain("REVERSE_CAMERA_CLICK", "room_type", internalPresenter.isPcLinkActive() ? "pc_link_room" : "rvc");
        } else {
            EventTracker.logEventWithParamAgain("REVERSE_CAMERA_CLICK", "room_type", "outside_the_room");
        }
        // Only SVip or Vcp users can switch the camera. Otherwise, when LAST_TIME_IS_VCP or
        // LAST_TIME_IS_SVIP is stored as true the renew guide is shown, else the SVip store opens,
        // and isFrontCamera stays as it was.
        if (!internalPresenter.getCurrentUser().getIsSVip() && !internalPresenter.getCurrentUser().getIsVcp()) {
            if (PreferenceStore.getDefaultInstance().getBoolean("LAST_TIME_IS_VCP") || PreferenceStore.getDefaultInstance().getBoolean("LAST_TIME_IS_SVIP")) {
                view.showVcpRenewGuide(isMatchActive(), "rear_camera");
            } else {
                ActivityNavigator.openSVipStore(activity, "rear_camera", 0);
            }
        } else {
            if (view != null) {
                view.toggleCamera();
            }
            isFrontCamera = !isFrontCamera;
        }
    }

    @Override
    public void onNoMatchResult() {
        if (isViewDetached()) {
            return;
        }
        // 检查选项有效性
        if (null != internalPresenter.getOnlineOption() && internalPresenter.getCurrentUser() != null) {
            exitMatch(false, "other");
            view.onOptionChanged(internalPresenter.getOnlineOption(), internalPresenter.getCurrentUser());
            AppConfigHelper.getInstance().logSimpleEvent("MATCH_NOMATCH");
            DwhTracker.getInstance().trackEvent("MATCH_NOMATCH");
        }
    }

    @Override
    public void showRechargeDialog() {
        // At most one recharge store per resume: the flag is set here and cleared in onResume.
        if (isViewDetached() || rechargeShown) {
            return;
        }
        rechargeShown = true;

        new StoreLauncher.Builder()
                .setStoreChannel(StoreChannel.discovery_video)
                .setIsFg(true)
                .setBackendStoreSource("match_coins")
                .setRechargeReason("recharge")
                .build()
                .openStore(activity);

        view.showRecharge();
    }

    @Override
    public void sendTextMessage(String msg) {
        logger.debug("sendTextMessage({}) isMatchViewClosed()", msg, isMatchViewClosed());
        if(isMatchViewClosed()){return;}

        // After the match stage has ended, text goes through the text chat session; during the
        // match it goes through internalPresenter. The view shows the sent text in both cases.
        if(MatchStageHelper.getInstance().isEnded()){
            textChatHelper.sendMessage(msg);
        }
        else{
            internalPresenter.onConvoMessage(msg);
        }
        view.onSendTextMessage(msg);
    }

    /**
     * Ends the current match from this side and requests the next one. Auto skips add to
     * consecutiveSkips and manual skips reset it; skipCount counts both kinds at gender index 0,
     * only manual skips at index 1 and none at index 2. These counters decide which still-there
     * prompt, if any, the view shows.
     */
    @Override
    public void skipMatch(boolean fakeSkip, String reason, String stageAction) {
        logger.debug("skipMatch isMatchViewClosed={}", isMatchViewClosed());
        if(isMatchViewClosed()){return;}
        if (fakeSkip) {
            getMatch().setStageThreeAction("auto_skip");
            consecutiveSkips++;
            if(MatchFilterHelper.Companion.getInstance().getGenderIndex()==0) {
                skipCount++;
            }
        } else {
            getMatch().setStageThreeAction("skip");
            consecutiveSkips = 0;
            if(MatchFilterHelper.Companion.getInstance().getGenderIndex()!= 2) {
                skipCount++;
            }
        }
        view.onMeLeave(getMatch(), internalPresenter.getCurrentUser(), internalPresenter.getOnlineOption(), internalPresenter.isVideoChatting(), fakeSkip, internalPresenter.getAppConfig());
        internalPresenter.setAutoOver(true);
        internalPresenter.finishMatchByMe(true, reason, "0", "");

        // Example with a maximum of 3: three auto skips in a row reach this branch, restart the
        // run from zero and show the many-skip prompt.
        if (consecutiveSkips >= RemoteConfigHelper.getInstance().getMaxAutoSkipTimes()) {
            consecutiveSkips = 0;
            // If this skip landed exactly on the power-of-two count, skipResetFlag keeps that
            // prompt for the next skip, since the branch below is not reached this time.
            if(MatchFilterHelper.Companion.getInstance().getGenderIndex()==0 && (int)Math.pow(2, skipPowerIndex) == skipCount) {
                skipResetFlag = true;
            }
            view.onManySkip();
        } else {
            // Gender index 1: once skipCount reaches the remote limit it restarts from zero and
            // the confirm prompt is shown.
            if (1 == MatchFilterHelper.Companion.getInstance().getGenderIndex()) {
                if (skipCount >= RemoteConfigHelper.getInstance().getMatchNextContinuousTimes()) {
                    skipCount = 0;
                    view.onConfirmStillThere();
                }
            }
            else if(MatchFilterHelper.Companion.getInstance().getGenderIndex()== 0) {
                // Gender index 0: with skipPowerIndex starting at 1, prompts come when skipCount
                // is 2, 4, 8 and so on, because skipCount is not reset here and the power moves up
                // after each prompt.
                if ((int)Math.pow(2, skipPowerIndex) == skipCount || skipResetFlag) {
                    skipResetFlag = false;
                    skipPowerIndex++;
                    view.onUserSkipConfirmStillThere();
                }
            }
        }
        // The next match is requested after every skip, prompt or not; requestNextMatch still
        // returns early while the full video view is visible.
        requestNextMatch(false);
        boolean isFirstMatchUser = PreferenceStore.getDefaultInstance().getBooleanWithDefault("IS_NEW_USER_FIRST_MATCH_RESULT", true);
        boolean isMatch = PreferenceStore.getDefaultInstance().getBooleanWithDefault("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false);
        if (isMatch && isFirstMatchUser) {
            PreferenceStore.getDefaultInstance().putBoolean("IS_NEW_USER_FIRST_MATCH_RESULT", false);
        }
    }

    @Override
    public void onMatchInviteCancelled(OldMatchMessage msg) {
        // Only a match in video chat switches; this passes false to onSwitchPc, while
        // onDeclineMatchMessage passes true.
        if (internalPresenter == null || isMatchViewClosed()) {
            return;
        }
        if (!internalPresenter.isVideoChatting()) {
            return;
        }
        view.onSwitchPc(false, internalPresenter.getCurrentMatch(), internalPresenter.getCurrentUser());
    }

    @Override
    public void onMatchResultReady() {
        handleMatchResult();
    }

    @Override
    public void onUserUpdated(OldUser user) {}

    @Override
    public void onSendGiftMessage(OldMatchMessage msg) {
        // Gifts count only from the first other user of the current match, checked after the
        // broader room check.
        if (isMatchViewClosed() || !isMessageForCurrentMatch(msg)) {
            return;
        }
        long uid = getMatch().getMatchRoom().getFirstMatchUserWrapper().getUid();
        if (uid != msg.getUid()) {
            return;
        }
        OldMatchMessage.Parameter parameter = JsonUtil.fromJson(msg.getParameter(), OldMatchMessage.Parameter.class);
        // A gift id that is not an integer is only logged.
        if (StringUtils.isInteger(parameter.getGiftId())) {
            // The uid string sent with the lookup comes back as sendUserId.
            GiftManager.getInstance().getGiftItem(Integer.valueOf(parameter.getGiftId()), String.valueOf(uid), new GiftManager.GiftItemCallback() {
                @Override
                public void onGiftReady(AppConfigInformation.Gift gift, String sendUserId) {
                    // The lookup is asynchronous, so the match and sender are checked again when
                    // it returns.
                    if (isMatchViewClosed() || Long.parseLong(sendUserId) != getMatch().getMatchRoom().getFirstMatchUserWrapper().getUid()) {
                        return;
                    }
                    // When GiftManager has no item for the id, a minimal gift is built from the
                    // message's price and id so the receipt still reaches the gift presenter.
                    if (gift == null) {
                        gift = new AppConfigInformation.Gift();
                        gift.setPrice(Integer.valueOf(parameter.getPrice()));
                        gift.setId(Integer.valueOf(parameter.getGiftId()));
                    }
                    giftPresenter.onGiftReceived(gift);
                }

                @Override
                public void onError(String reason) {
                }
            });
        } else {
            logger.error("receiveSendGift: parameter = {}", parameter);
        }

    }

    @Override
    public void uploadReportScreenshot(final File file, OldMatch match) {
        // The report target comes from the last ReportScreenshotEvent when one is stored,
        // otherwise from the given match's channel and first other user; with neither, nothing is
        // uploaded.
        OldUser currentUser = getCurrentUser2();
        if (currentUser == null) return;
        String roomId;
        String reportedId;
        ReportScreenshotMessageParameter parameter = getReportParameter();
        if (parameter != null) {
            //判断是video 还是match
            roomId = String.valueOf(parameter.getRoomId());
            reportedId = String.valueOf(parameter.getUserId());

        } else {
            if (match == null) return;
            roomId = match.getChannelName();
            reportedId = String.valueOf(match.getMatchRoom().getFirstMatchUserWrapper().getUid());

        }

        logger.debug("uploadReportScreenshot file={}, roomId={}, userId={}", file, roomId, reportedId);

        GetReportUploadRequest request = new GetReportUploadRequest();
        request.setToken(currentUser.getToken());
        request.setRoomId(roomId);
        request.setReportUserId(reportedId);
        request.setExtension("jpeg");
        // Two steps: the API first returns an upload URL and form data for a jpeg, then the file
        // is posted there; the local file is deleted after that post succeeds or fails, or when
        // the first request fails.
        ApiClient2.getApiService().getReportRequest(request).enqueue(new Callback<HttpResponse<GetReportUploadReponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetReportUploadReponse>> call, Response<HttpResponse<GetReportUploadReponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    GetReportUploadReponse getReportUploadReponse = response.body().getData();

                    ScreenshotUploader.uploadPictureFormMap(getReportUploadReponse.getUploadRequest().getUrl(), file, getReportUploadReponse.getUploadRequest().getFormData(), new ScreenshotUploader.UploadCallback() {

                        @Override
                        public void onSuccess(okhttp3.Response response) {
                            FileUtils.deleteFile(file);
                        }

                        @Override
                        public void onFailure() {
                            FileUtils.deleteFile(file);
                        }
                    });


                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetReportUploadReponse>> call, Throwable t) {
                FileUtils.deleteFile(file);
            }
        });
    }

    @Override
    public void onConfirmExit() {
        // 通话中
        PreferenceStore.getDefaultInstance().putBoolean("CLICK_CONFIRMED_EXIT_MATCH", internalPresenter.isVideoConnected());
        exitMatch(false, "other");
        // The flag holds whether video was connected only while exitMatch runs, and is set back to
        // false right after.
        PreferenceStore.getDefaultInstance().putBoolean("CLICK_CONFIRMED_EXIT_MATCH", false);
    }

    @Override
    public void stopMatching() {
        onConfirmExit();
    }

    /** A fake match's connection starts here once both sides count as accepted. */
    @Override
    public void startMatching() {
        internalPresenter.onMatchRetry();
    }

    @Override
    public void onAskGiftMessage(OldMatchMessage msg) {
        // An app config is also required before the lookup starts; the found gift is handled by
        // AskGiftItemCallback, which checks the uid again.
        if (isMatchViewClosed() || !isMessageForCurrentMatch(msg) || internalPresenter.getAppConfig() == null) {
            return;
        }
        logger.error("receiveAskGift: parameter = {}" + msg.toString());

        // This uid string comes back as the key in AskGiftItemCallback.onGiftReady.
        long uid = getMatch().getMatchRoom().getFirstMatchUserWrapper().getUid();

        OldMatchMessage.Parameter parameter = JsonUtil.fromJson(msg.getParameter(), OldMatchMessage.Parameter.class);

        if (StringUtils.isInteger(parameter.getGiftId())) {
            GiftManager.getInstance().getGiftItem(Integer.valueOf(parameter.getGiftId()), String.valueOf(uid),
                    new AskGiftItemCallback(this, msg, parameter));
        } else {
            logger.error("receiveSendGift: parameter = {}", parameter);
        }

    }

    @Override
    public void resetVideoView() {
        internalPresenter.resumeMatchRoom();
    }

    @Override
    public void clearWaitFlag() {
        pornBanned = false;
    }

    @Override
    public void onFacesDetected(int number) {
        // detect other faces
        logger.debug("detectedFaces new:{}",  number);

            // Face counts matter only while video is connected in an open match with a user and a
            // config.
            if (isMatchViewClosed() || internalPresenter.getAppConfig() == null || getCurrentUser2() == null || !internalPresenter.isVideoConnected())
                return;
            // Only a count above the highest one stored so far sends a reject: with 1 stored, a
            // count of 2 stores 2 and rejects, and a later 2 does not.
            if (number > PreferenceStore.getDefaultInstance().getInt("MATCH_DETECT_FACE_COUNT")) {
                logger.debug("detect multi faces:detect faces{}", number);
                PreferenceStore.getDefaultInstance().putInt("MATCH_DETECT_FACE_COUNT", number);
                CommandMessageSender.sendMatchReject(getMatch());

            }
            // Any detected face also updates the match elapsed time and ends the face filter
            // through hideFaceFilter.
            if (number > 0) {
                // detect faces
                internalPresenter.computeMatchElapsed();
                hideFaceFilter();
            }

    }

    @Override
    public void onReportReceived(OldMatchMessage msg) {
        // The report is always marked pending; the view state changes only when reports are not
        // blocked and the match is not fake.
        internalPresenter.setReportPending();
        if (view != null && !internalPresenter.isReportBlocked() && !internalPresenter.getCurrentMatch().isFakeMatch()) {
            view.setState(1);
        }
    }

    @Override
    public void onReportMessage(OldMatchMessage message) {
        onReportReceived(message);
    }

    @Override
    public void onDeclineMatchMessage(OldMatchMessage msg) {
        if (view == null || isMatchViewClosed()) {
            return;
        }
        if (internalPresenter.isVideoChatting()) {
            view.onSwitchPc(true, internalPresenter.getCurrentMatch(), internalPresenter.getCurrentUser());
        }
    }

    @Override
    public void hideFaceFilter() {
        if (internalPresenter == null) {
            return;
        }
        internalPresenter.notifyMatchEnded();
    }

    public boolean isViewDetached() {
        return internalPresenter == null || internalPresenter.isViewClosed();
    }

    @Override
    public void endGiftSession() {
        // Applies the beauty filter, then opens the gift dialog with source Match.
        internalPresenter.applyBeautyFilter();
        giftPresenter.showGiftDialog("Match");
    }


    /**
     * Ends the current match from this side: the room is resumed now and the rest runs after a
     * delay of 500 through ThreadExecutor, so it checks the view again first because it can be
     * gone by then.
     */
    @Override
    public void skipVideoChat(String reason, String stageAction, ActionType actionType) {
        matchSkipping = false;
        logger.debug("skipVideoChat isMatchViewClosed {}", isMatchViewClosed());
        if (isMatchViewClosed()) {return;}

        internalPresenter.resumeMatchRoom();

        ThreadExecutor.executeDelayed(() -> {
            if (isViewDetached() || internalPresenter == null) {
                return;
            }
            // A post-match text call is stopped before the match is left.
            if (MatchStageHelper.getInstance().isEnded()) {
                stopTextChat();
            }
            OldMatch match = getMatch();
            hasMatched = hasMatched || internalPresenter.isVideoConnected();
            view.onMeLeave(match, internalPresenter.getCurrentUser(), internalPresenter.getOnlineOption(),
                    internalPresenter.isVideoChatting(), false, internalPresenter.getAppConfig());
            internalPresenter.setAutoOver(true);

            // Fake matches go to the empty state, except when the skip came from blocking or
            // reporting or the app is in review. Example: blocking a fake match passes user_black,
            // so it goes on to the ad check and the next match.
            boolean shouldSkip = (match != null) && (match.isNewFakeMatch() || match.isPcgFakeMatch())
                    && !stageAction.equals("user_black") && !stageAction.equals("user_report_receiver")
                    && !AppInformationHelper.getInstance().isInReview();
            // Finished before the PornBan check, so even a ban exit records this reason and stage
            // action first.
            internalPresenter.finishMatchByMe(true, reason, "0", stageAction);
            if ("PornBan".equals(reason)) {
                exitMatch(true, "user_banned");
                return;
            }
            if (shouldSkip) {
                exitMatch(false, "other");
                view.showEmptyState();
                return;
            }
            AdsManager adsManager = AdsManager.INSTANCE;
            if (adsManager.hasMatchOverDialog()) {
                exitMatch(false, "other");
                view.showMatchOverAd();
                return;
            }
            // GOTO_MAIN and RVC_TO_PC_FAIL leave matching with their own stage actions; any other
            // action type requests the next match.
            if (actionType == ActionType.GOTO_MAIN) {
                exitMatch(true, "user_banned");
            } else if (actionType == ActionType.RVC_TO_PC_FAIL) {
                exitMatch(true, "user_Insufficient_funds");
            } else {
                requestNextMatch(false);
            }
        }, 500L);
    }

    @Override
    public void onCallDisconnected() {
        skipVideoChat("skipped", "other", ActionType.NORMAL);
    }

    @Override
    public void onCallStateChanged(long uid, ReportReason2 bannedReason) {
        // Only a report about the current match's user is passed on.
        if (isViewDetached() || getMatch() == null || uid != getMatch().getUid()) {
            return;
        }
        internalPresenter.onReported(true, uid, bannedReason);
    }

    @Override
    public void onFriendRequestAccepted(OldMatchMessage msg) {
        if (isMatchViewClosed() || !isMessageForCurrentMatch(msg)) {
            return;
        }
        view.onFriendAdded();
        internalPresenter.setFriendAdded();
        sendFriendRequestEvent("ADDFRIENDS_AGREED");
    }

    @Override
    public void fetchAccountSwitch() {
        AccountSwitchManager.getInstance().fetchAccountSwitch(new FetchCallback<AccountSwitchResponse>() {
            @Override
            public void onFetched(AccountSwitchResponse result) {
                // Both outcomes show the security dialog, with a null result on error, as long as
                // the view and config are still there.
                if (isViewDetached() || internalPresenter == null || internalPresenter.getAppConfig() == null) {
                    return;
                }
                view.showSecurityDialog(getCurrentUser2(), internalPresenter.getAppConfig(), result);
            }

            @Override
            public void onError(String error) {
                if (isViewDetached() || internalPresenter == null || internalPresenter.getAppConfig() == null) {
                    return;
                }
                view.showSecurityDialog(getCurrentUser2(), internalPresenter.getAppConfig(), null);
            }
        });
    }

    @Override
    public void loadAppConfig() {
        if (isViewDetached() || internalPresenter.getAppConfig() == null) {
            return;
        }
        view.onRefreshRequested();
        // Turns auto accept on; on success the returned config replaces the stored one even when
        // the view is gone, while the view is only updated when still attached.
        AutoAcceptHelper.INSTANCE.setAutoAccept(true, internalPresenter.getAppConfig(), new ResultCallback<AppConfigInformation>() {
            @Override
            public void onFinished(AppConfigInformation result) {
                if (internalPresenter != null) {
                    internalPresenter.setAppConfig(result);
                }
                if (isViewDetached()) {
                    return;
                }
                view.onAutoAcceptCancelled();
            }

            @Override
            public void onError(String error) {
                if (isViewDetached()) {
                    return;
                }
                view.onAutoAcceptFailed();
            }
        });
    }

    @Override
    public void onMessageReceived(OldMatchMessage msg) {
        if (isMatchViewClosed()) {return;}
        internalPresenter.onPrivateCallInvite(msg);
    }

    @Override
    public void onLockedTextMessage(OldMatchMessage msg) {
        try {
            if(getMatch() == null){return;}
            // Forwarded texts are shown only after the match stage ended and before a text call
            // started, and only for the current room; an empty body is dropped. Any exception,
            // such as from parsing, is caught and the message ignored.
            if(MatchStageHelper.getInstance().isEnded() && !textChatHelper.isCallStarted()){
                MatchLockTextMsgParameter param = JsonUtil.fromJson(msg.getParameter(), MatchLockTextMsgParameter.class);
                if (TextUtils.equals(getMatch().getChannelName(), param.getRoomId())) {
                    String originMsg = msg.getBody();
                    logger.debug("milo 收到代发消息 body：{}", originMsg);
                    if(TextUtils.isEmpty(originMsg))
                    {
                        return;
                    }
                    view.onReceiveTextMessage(originMsg, null);
                }
            }
        } catch (Exception e) {
        }
    }
    @Override
    public void startLocalPreview() {
        if (isMatchViewClosed()) {
            return;
        }
        if (internalPresenter != null) {
            internalPresenter.onFaceCheckTimeout();
        }
    }

    @Override
    public void bindSurfaceView(SurfaceView videoView, long targetUid) {
        logger.debug("receiveVideoChat isMatchViewClosed={}", isMatchViewClosed());
        if (internalPresenter == null) {
            return;
        }
        internalPresenter.addRemoteSurface(videoView,targetUid);
    }

    @Override
    public void onPornBanMatch(PornBanInfo result) {
        // Ban info is ignored while matching is in progress.
        if (isViewDetached() || isMatching()) {
            return;
        }
        if (internalPresenter != null) {
            internalPresenter.onBanInfo(result);
        }
    }

    @Override
    public void onMatchError() {
        logger.debug("errorMatch isMatchViewClosed {}", isMatchViewClosed());
        // Ends the match as connect_failed and schedules a retry instead of exiting.
        if (isViewDetached()) {return;}

        view.onMatchEnded(getMatch(), getCurrentUser2(), internalPresenter.getOnlineOption());
        internalPresenter.finishMatchByMe(true, "connect_failed", "0", "other");
        internalPresenter.scheduleRetry(true);
    }

    @Override
    public boolean isMatchAvailable() {
        return internalPresenter.isMatchingFlag();
    }

    @Override
    public void dismissGiftPanel() {
        giftPresenter.reset();
    }

    @Override
    public void acceptMatch(boolean autoAccept, OldMatch match) {
        logger.debug("acceptMatch canAcceptMatch={}", internalPresenter.canReportMatch(true));
        if (internalPresenter == null || match == null) {
            return;
        }

        // Accepting a match resets all skip counters, so still-there prompts count again from
        // zero.
        consecutiveSkips = 0;
        skipCount = 0;
        skipPowerIndex = 1;
        skipResetFlag = false;
        internalPresenter.handleMatchStage(true);

        // The stage-three action records whether the accept was automatic.
        if (getMatch() != null) {
            if (autoAccept) {
                getMatch().setStageThreeAction("auto_accept");
            } else {
                getMatch().setStageThreeAction("accept");
            }
        }
    }

    @Override
    public void checkRechargeReminder() {
        // Only users without Vcp or SVip who have no free matches left reach the guide, and
        // showFirstTimeDialog then also requires gender index 0.
        if (!CurrentUserHelper.getInstance().getUser().getIsVcp() && !CurrentUserHelper.getInstance().getUser().getIsSVip()) {
            AdsManager adsManager = AdsManager.INSTANCE;
            if (adsManager.getFreeMatchCount() <= 0) {
                showFirstTimeDialog();
            }
        }
    }

    @Override
    public void showFirstTimeDialog() {
        if (MatchFilterHelper.Companion.getInstance().getGenderIndex() != 0) {
            return;
        }
        MatchFilterHelper.Companion.getInstance().selectGender(0);
        if (!isViewDetached()) {
            view.showGuide();
        }
    }

    @Override
    public boolean isMatchActive() {
        return internalPresenter != null && internalPresenter.isVideoConnected();
    }

    @Override
    public boolean isConnected() {
        return isMatchActive();
    }

    @Override
    public void reportFriendRequest(String requestStatus) {
        if (internalPresenter != null) {
            OldMatch match = internalPresenter.getCurrentMatch();
            if (match == null || match.getMatchRoom()==null || getCurrentUser2() == null) {
                return;
            }
            final Map<String, String> params = internalPresenter.buildMatchParams();
            AnalyticsTracker2.create("ADDFRIENDS_REQUEST")
                    .addParams(params)
                    .addParam("source", "rvc_match")
                    .addParam("with_uid", String.valueOf(match.getUid()))
                    .addParam("with_app_id", String.valueOf(match.getManageAppId()))
                    .addParam("request_status", requestStatus)
                    .addParam("with_gender", match.getMatchUser().getGender())
                    .addParam("with_country", match.getMatchUser().getCountry())
                  .addParam("disable_friend_request", String.valueOf(getCurrentUser2().getDisableFriendRequest()))
                    .addParam("match_with_disable_friend_request", String.valueOf(getMatch().getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getDisableFriendRequest()))
                    .report();
        }
    }

    @Override
    public boolean isCallActive() {
        // Same flag as isAutoOver: skipMatch and skipVideoChat set it to true, handleMatchResult
        // sets it to false.
        return internalPresenter.isAutoOverFlag();
    }


    @Override
    public void onCameraReady() {
        if (isViewDetached()) {
            return;
        }
        internalPresenter.enableOnePAndStart();
    }

    @Override
    public void onRoomConnected(boolean isInitiative, boolean showRecharge, boolean showAutoAccept, boolean showAccountSwitch, long timeSec, int pcSwitchMax) {
        internalPresenter.onPcSessionEnd(isInitiative, showRecharge, showAutoAccept, showAccountSwitch, timeSec, pendingFlag, pcSwitchMax);
        pendingFlag = false;
    }

    @Override
    public void onAcceptMatchMessage(OldMatchMessage msg) {
        // An accept for the current open match moves the stage on at once; any other accept,
        // including one that arrives while the match view is closed, is stored as pending until
        // cancelMatchWait clears it.
        if (internalPresenter == null) {
            return;
        }
        if (!isMatchViewClosed() && isMessageForCurrentMatch(msg)) {
            logger.debug("receivedAcceptMatch :{}", msg);
            internalPresenter.handleMatchStage(false);
            return;
        }
        internalPresenter.setPendingMatchMessage(msg);
    }

    /**
     * Sends a like or accept for the first other user of the current match. On success the
     * returned like status is stored on the match user and the conversation; an accept then marks
     * the friend request, handles a mutual like and sends a pause command, while a non-accept
     * sends a skip command. Failures are ignored.
     */
    @Override
    public void sendLikeRequest(boolean isAccept) {
        if (isMatchViewClosed() || getCurrentUser2() == null)
            return;
        MatchRoomLikeRequest likeRequest = new MatchRoomLikeRequest();
        likeRequest.setToken(getCurrentUser2().getToken());
        likeRequest.setTargetUid(getMatch().getMatchRoom().getFirstMatchUserWrapper().getUid());
        likeRequest.setRoomId(getMatch().getChannelName());
        likeRequest.setTargetUnionUid(getMatch().getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getUnionId());
        likeRequest.setMatchType("online");
        ApiClient2.getApiService().matchRoomLike(likeRequest).enqueue(new Callback<HttpResponse<MatchLikeResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<MatchLikeResponse>> call, Response<HttpResponse<MatchLikeResponse>> response) {
                if (ResponseUtils.isSuccessResponse(response)) {
                    LikeStatus likeStatus = response.body().getData().getLikeStatus();
                    if (getMatch() != null) {
                        OldMatchUser matchUser = getMatch().getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
                        matchUser.setLikeStatus(likeStatus);
                        ConversationHelper.getInstance().updateLikeStatus(matchUser.getUid(), likeStatus);
                    }
                    if (isAccept) {
                        // The match can end while the request runs, so it is checked again before
                        // the accept is applied.
                        if (getMatch() == null || getCurrentUser2() == null) {
                            return;
                        }
                        if (internalPresenter != null) {
                            internalPresenter.setFriendRequested();
                        }
                        // A mutual like also marks the friend as added and tells the view, if
                        // still attached.
                        if (response.body().getData() != null && response.body().getData().isMutual() && internalPresenter != null) {
                            // 相互关注
                            internalPresenter.setFriendAdded();
                            if(!isViewDetached()) {
                                view.onLikeMatched();
                            }
                        }
                        CommandMessageSender.sendMatchPause(getMatch());
                        reportFriendRequest("success");
                    } else {
                        if (getMatch() != null && getCurrentUser2() != null) {
                            CommandMessageSender.sendMatchSkip(getMatch());
                        }
                        if (internalPresenter != null) {
                            internalPresenter.setFriendAdded();
                        }
                        sendFriendRequestEvent("BE_ADDFRIENDS_ACCEPT");
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<MatchLikeResponse>> call, Throwable t) {}
        });
    }

    @Override
    public void playAudioMixing(String mixingUrl) {
        AgoraEngineWorkerHelper.getInstance().startAudioMixing(mixingUrl);
    }

    /**
     * Leaves matching: video views are hidden, skip counters reset and the match finished with
     * quit_matching even when the view is detached; only an attached view gets notified, after
     * which the match presenter exits, hasMatched is cleared and AUTO_SKIP_COUNT set to 0.
     */
    @Override
    public void exitMatch(boolean showAutoMatch, String stageAction) {
        logger.debug("exitMatch isViewClosed={}", isViewDetached());
        if(view != null){view.hideVideoViews();}

        consecutiveSkips = 0;
        skipCount = 0;
        skipPowerIndex = 1;
        skipResetFlag = false;
        // Updated before finishMatchByMe, so a connection that was live at exit still counts.
        hasMatched = hasMatched || internalPresenter.isVideoConnected();
        internalPresenter.finishMatchByMe(true, "quit_matching", "1", stageAction);
        if (isViewDetached()) {
            return;
        }
        // The view gets the matching flag before the match presenter exits.
        view.onMatchStopped(internalPresenter.isMatchingFlag());
        internalPresenter.exitMatch();
        hasMatched = false;
        PreferenceStore.getDefaultInstance().putInt("AUTO_SKIP_COUNT", 0);
    }

    public boolean isMatchViewClosed() {
        return internalPresenter == null || internalPresenter.isMatchInvalid();
    }

    @Override
    public void removeBlur() {
        logger.debug("removeBlur isMatchViewClosed()" , isMatchViewClosed());
        internalPresenter.setBlurClosed();
    }

    @Override
    public void hideVideoPreview() {
        internalPresenter.setBlurClosed();
    }

    @Override
    public void showMatchLoading() {
        if (internalPresenter == null || isViewDetached()) {
            return;
        }
        view.onGetMatchDataFinished();

    }

    public void stopTextChat() {
        textChatHelper.stopCall();
    }

    @Override
    public void restartMatch() {
        // The filter dialog state is reset even when no view is attached.
        MatchFilterHelper.Companion.getInstance().resetDialogState();
        if (isViewDetached()) {
            return;
        }

        view.resetVideo();
        internalPresenter.setFemaleOption();
        view.onResumeMatch(internalPresenter.getAppConfig(), internalPresenter.getCurrentUser(), internalPresenter.getOnlineOption());
    }

    @Override
    public void onCameraStopped() {
        if (internalPresenter != null) {
            internalPresenter.continueMatchRequest();
        }
    }

    public ReportScreenshotMessageParameter getReportParameter() {
        return reportParameter;
    }

    @Override
    public void onStoreItemBought(GetStoreItemResponse response, StoreChannel channel, String sourceType, boolean shouldCloseStore) {
        if (internalPresenter != null) {
            internalPresenter.onStoreItemBought(response, channel, sourceType, shouldCloseStore);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockUserEvent(BlockUserEvent blockUserEvent) {
        logger.debug("onBlockUserEvent:" + blockUserEvent.getTargetUid());
        if (getMatch() != null) {
            OldMatch oldMatch = getMatch();
            if (oldMatch != null && oldMatch.getUid() == blockUserEvent.getTargetUid()) {
                // 当前通话人员加入黑名单
                 skipVideoChat("skipped", "user_black", ActionType.NORMAL);
            }
        }
    }

    /**
     * Needs attachView first. The listeners created here are the ones onVideoCallReceived and
     * onDestroy use.
     */
    @Override
    public void onCreate() {
        firebaseListener = new PushMessageListener(this);
        eventListener = new ConversationMessageListener(this);
        AppFirebaseMessagingService.addListener(firebaseListener);
        internalPresenter.onCreate();
        boolLiveData = new MutableLiveData<>();
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before internalPresenter is destroyed and cleared; once it is null
        // the guard methods make later callbacks return early.
        AppFirebaseMessagingService.removeListener(firebaseListener);
        if(currentCall != null) {
            ConversationMessageHelper.getInstance().removeListener(currentCall, eventListener);
        }
        currentCall = null;
        eventListener = null;
        internalPresenter.onDestroy();
        firebaseListener = null;
        activity = null;
        view = null;
        internalPresenter = null;
    }

    @Override
    public void onPause() {
        if (internalPresenter == null) {
            return;
        }
        internalPresenter.onPause();
    }

    @Override
    public void onResume() {
        // Cleared before the null check, so a new recharge store can open after every resume.
        rechargeShown = false;
        if (internalPresenter == null) {
            return;
        }
        internalPresenter.onResumeFlag(view.isVideoVisible());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReturnFromMeEvent(SpareEvent event) {
        if (isViewDetached()) {
            return;
        }
        view.refreshView();
    }

    @Override
    public void onStart() {
        // The EventBus subscribers in this class receive events only between onStart and onStop.
        EventBus.getDefault().register(this);
        internalPresenter.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        internalPresenter.onStop();
    }

    @Override
    public void sendGiftFromPanel(StoreChannel channel, String sourceType) {
        if (internalPresenter != null) {
            internalPresenter.openStore(channel, sourceType);
        }
    }

    @Override
    public void openStore(StoreChannel channel, String targetId) {
        sendGiftFromPanel(channel, targetId);
    }

    public boolean isPcLinkActive() {
        return !isViewDetached() && view.isDiscoverSelected();
    }

    @Override
    public void pause() {
        internalPresenter.pause();
    }

    @Override
    public void requestNextMatch(boolean fastMatch) {
        // No new match is requested while the full video view is visible; a view must be attached
        // when this is called.
        if (view.isFullVideoVisible()) {
            return;
        }
        internalPresenter.requestMatch(fastMatch);
    }

    @Override
    public void onNetworkReset() {
        if (internalPresenter != null) {
            internalPresenter.onPcInviteClosed();
        }
    }

    @Override
    public void onEndRoom() {
        if (internalPresenter != null) {
            internalPresenter.applyBeautyFilter();
        }
    }

    @Override
    public void onSkipDialogShown() {
        internalPresenter.pauseMatchRequest();
    }

    @Override
    public void onPornBanEnd() {
        pornBanned = false;
        // Clears the ban and asks the view to start matching again with rvc and porn_ban_end.
        view.requestMatch("rvc", "porn_ban_end");
    }

    @Override
    public void onMatchCancelledWithFlag(OldMatchMessage msg, Boolean skip) {
        // Only a null message with skip true sets the match flag, which handleMatchResult reads to
        // exit instead of retrying.
        if(isMatchViewClosed() || !isMessageForCurrentMatch(msg)){return;}
        if (msg == null) {
            if (skip) {
                internalPresenter.markMatchFlag();
            }
        }
        handleMatchResult();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLeaveRoom(BasicConversationEvent event) {
        // Only a room left while video is connected ends the match; the current user's uid is
        // reported with it.
        if (isMatchViewClosed() || !internalPresenter.isVideoConnected()) {return;}
        ServerReporter.INSTANCE.reportTalentStart("25",getCurrentUser2().getUid());
        handleMatchResult();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNetworkChangeMessage(IndexEvent event) {
        if (isViewDetached() || internalPresenter.getCurrentUser() == null) {
            return;
        }
        view.onNetworkChanged(event.getIndex(), internalPresenter.getCurrentUser());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNewReport(ReportScreenshotEvent event) {
        if(isViewDetached() || getMatch() == null){return;}
        long uid = getMatch().getUid();
        // Kept until the next match so uploadReportScreenshot reports the room and user from this
        // event.
        reportParameter = event.getReportScreenshotParameter();
        if(isViewDetached()){return;}
        view.setState(1);
    }

    @Override
    public void resume() {
        if (internalPresenter != null) {
            internalPresenter.resume();
        }
    }

    @Override
    public void onTextMessage(OldMatchMessage message) {
        logger.debug("milo receivedTextMessage isMatchViewClosed(): {}  !isActiveMessage(message): {}   getCurrentUser() == null: {}  mInternalPresenter.getAppConfigInformation() == null: {}",
                isMatchViewClosed(),
                !isMessageForCurrentMatch(message),
                getCurrentUser2() == null,
                internalPresenter.getAppConfig() == null);
        if (isMatchViewClosed() || !isMessageForCurrentMatch(message) || getCurrentUser2() == null || internalPresenter.getAppConfig() == null) {
            return;
        }
        final String originMsg = message.getBody();
        // Translation runs only when AppInfo is available, the two users' translator languages
        // differ, the config supports translation and remote config enables it for video;
        // otherwise the original text is shown with no translation.
        if (AppInfo.isAvailable() && !(getCurrentUser2().getTranslatorLanguage().equals(internalPresenter.getCurrentMatch().getMatchUserTranslatorLanguage()))
                && internalPresenter.getAppConfig().isSupportTranslator()
                && RemoteConfigHelper.getInstance().isTranslationVideoMode()) {
            TranslationHelper.getInstance().translate(getCurrentUser2().getTranslatorLanguage(), originMsg, new ResultCallback<String>() {
                @Override
                public void onFinished(String result) {
                    logger.debug("milo receivedTextMessage TranslationHelper result");
                    // The callback is moved to the main thread and checks the match again, since
                    // it may have changed while translating.
                    ActivityNavigator.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isMatchViewClosed() || !isMessageForCurrentMatch(message)) {
                                return;
                            }
                            view.onReceiveTextMessage(message.getBody(), result);
                        }
                    });
                }

                @Override
                public void onError(String reason) {
                    logger.debug("translator fail:{}", reason);
                    // On failure the original text is still shown, without a translation.
                    ActivityNavigator.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isMatchViewClosed() || !isMessageForCurrentMatch(message)) {
                                return;
                            }
                            view.onReceiveTextMessage(message.getBody(), null);
                        }
                    });
                }
            });
        } else {
            view.onReceiveTextMessage(message.getBody(), null);
        }
    }

    @Override
    public void onPauseVideo() {
        if(isMatchViewClosed()){return;}
        internalPresenter.onMatchRetry();
    }

    @Override
    public void setOnlineOption(OnlineOption onlineOption) {
        if (isViewDetached() || onlineOption == null) {
            return;
        }

        // The region list is sorted in place, so the same regions always log the same string: US
        // and BR log as [BR, US].
        if (onlineOption.getPreferOption() != null && !onlineOption.getPreferOption().getLikeRegionList().isEmpty()) {
            Collections.sort(onlineOption.getPreferOption().getLikeRegionList());
            EventTracker.logEventWithParamAgain("MATCH_REGION_OPTION_SUCCEED", "region_option", onlineOption.getPreferOption().getLikeRegionList().toString());
        } else {
            EventTracker.logEventWithParamAgain("MATCH_REGION_OPTION_SUCCEED", "region_option", "Global");
        }

        OnlineOption oldOnlineOption = internalPresenter.getOnlineOption();
        // The server save runs only when the option differs from the stored one; an equal option
        // is applied locally at once.
        if (oldOnlineOption == null || !oldOnlineOption.equals(onlineOption)) {
            NewMatchOptionHelper.getInstance().setOnlineOption(onlineOption, new ResultCallback<OnlineOption>() {
                @Override
                public void onFinished(OnlineOption result) {
                    if (isViewDetached()) {
                        return;
                    }
                    // The callback applies the option that was sent, and passes the server result
                    // only to the view.
                    MatchFilterHelper.Companion.getInstance().updateOnlineOption(onlineOption);
                    view.onSaveVideoMatchOptionSucceed(result, internalPresenter.isMatchingFlag());
                    internalPresenter.setVideoMatchOption(onlineOption);
                }

                @Override
                public void onError(String reason) {
                }
            });
        } else {
            MatchFilterHelper.Companion.getInstance().updateOnlineOption(onlineOption);
            view.onSaveVideoMatchOptionSucceed(onlineOption, internalPresenter.isMatchingFlag());
        }

        // The dialog closes right away, without waiting for the server save.
        if(!isViewDetached()){
            view.onDialogDismissed();
        }
    }
    public void setOnlineOptionAndRequest() {
        internalPresenter.refreshUserData();
    }

    @Override
    public void onCountdown(int countDown) {
        if (internalPresenter == null) {
            return;
        }
        internalPresenter.onCountdown(countDown);
    }

    @Override
    public void onMatchResumed() {
        if (!isViewDetached() && internalPresenter != null) {
            // The page flow shows only when the match presenter started and is neither matching
            // nor active; a started presenter also gets stage 1, a resume and its joined and
            // connected flags again.
            view.onPageFlowVisible(internalPresenter.isStarted() && !internalPresenter.isMatchingOrActive(), internalPresenter.getCurrentUser());
            if (internalPresenter.isStarted()) {
                notifyViewState(1);
                internalPresenter.resume();
                internalPresenter.onRemoteUserJoinedFlag();
                internalPresenter.onRoomConnectedFlag();
            }
        }
    }

    @Override
    public VCPStatusInfo getVcpStatus() {
        if (internalPresenter != null) {
            return internalPresenter.getVcpStatus();
        }
        return null;
    }


    @Override
    public void onGemMessage(OldMatchMessage msg) {
        if (isMatchViewClosed() || !isMessageForCurrentMatch(msg)) {
            return;
        }
        OldMatchMessage.Parameter parameter = JsonUtil.fromJson(msg.getParameter(), OldMatchMessage.Parameter.class);
        // The gem type becomes the match's finish reason.
        String gemType = parameter.getGemType();
        internalPresenter.setFinishReason(gemType);
    }

    @Override
    public void onFaceDetectionResult(List<FilterItem> faceu, List<FilterItemToService> filters) {
        if (isViewDetached() || getCurrentUser2() == null) {
            return;
        }
        view.updateBeautyVisibility(false, true);
        // Beauty configs are stored on the match presenter before both lists are saved through
        // FilterManager.
        internalPresenter.setBeautyConfigs(filters);
        FilterManager.getInstance().saveFilterConfig(faceu, filters, new FetchCallback.SimpleFetchCallback<>());
    }

    @Override
    public void onCaptureFile(File file) {
        if(internalPresenter!=null){
            internalPresenter.uploadScreenshot(file);
        }
    }

    @Override
    public boolean isMatchingAvailable() {
        return internalPresenter.isMatchingFlag();
    }

    @Override
    public void stopAudioMixing() {
        AgoraEngineWorkerHelper.getInstance().stopAudioMixing();
    }

    @Override
    public boolean isAutoOver() {
        return internalPresenter.isAutoOverFlag();
    }

    @Override
    public void onFriendRequestReceived(OldMatchMessage msg) {
        if (!isMatchViewClosed() && isMessageForCurrentMatch(msg) && getCurrentUser2() != null
                && !getCurrentUser2().getDisableFriendRequest()) {
            view.onReceiveAddFriendRequest();
            if (internalPresenter != null) {
                internalPresenter.setFriendRequested();
            }
            sendFriendRequestEvent("BE_ADDFRIENDS_RECEIVE");
        }
    }

    @Override
    public void onStageUpdate(int stage) {
        // Stage updates stop once the match stage has ended.
        if (!MatchStageHelper.getInstance().isEnded()) {
            if (internalPresenter != null) {
                internalPresenter.updateMatchStage(stage);
            }
        }
    }

    @Override
    public boolean isFlowVisible() {
        return internalPresenter != null && internalPresenter.isStarted() && internalPresenter.isMatchingOrActive();
    }

    /**
     * RTC: a remote user joined the match room (AgoraListenerHost).
     */
    public void onRemoteUserJoined(int uid) {
        if (internalPresenter != null) {
            internalPresenter.onRemoteUserJoined(uid);
        }
    }

    /**
     * RTC: a remote user left the match room (AgoraListenerHost).
     */
    public void onRemoteUserOffline(int uid, int reason) {
        if (internalPresenter != null) {
            internalPresenter.onRemoteUserLeft(uid);
        }
    }
}
