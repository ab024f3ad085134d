/*
 * Declares the operations of the video chat object: matching requests and stages, remote video
 * binding, Agora start and stop, beauty and filter settings, store, gifts, reports and PC link
 * sessions. Several members share exact signatures with MatchConversationView: getCurrentUser,
 * getStoreItem, getCurrentMatch, getVcpStatus, onStoreItemBought, openStore, onPause, pause,
 * resume, onBackgroundEnter and isMatchActive. A class implementing both supplies one method for
 * each of those. No member has a default body, so every one must be implemented.
 */
package com.renmeto.videochat.app.mvp.videocall2;

import android.view.SurfaceView;
import android.view.TextureView;

import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldMatchMessage;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OnlineOption;
import com.renmeto.videochat.app.data.ban.PornBanInfo;
import com.renmeto.videochat.app.data.response.AnalyticsResponse;
import com.renmeto.videochat.app.data.response.GetStoreItemResponse;
import com.renmeto.videochat.app.data.vipstore.VCPStatusInfo;
import com.renmeto.videochat.app.mvp.common.Lifecycle2;

import app.filter.data.FilterItemToService;
import filter.FilterGroup;
import filter.FilterItem;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface VideoChatView extends Lifecycle2 {
    /**
     * Takes one boolean, unlike requestMatch(String, String) in VideoChatHostView.
     */
    void requestMatch(boolean fromFlag);

    void refreshUserData();

    void onGiftSent(AppConfigInformation.Gift gift);

    void setVideoMatchOption(OnlineOption onlineOption);

    void trackStageSwitch(boolean isStageThree);

    void updateLocalVideo();

    OnlineOption getOnlineOption();

    /**
     * isMatchingFlag, isMatchFlagged and markMatchFlag are three separate members, each
     * implemented on its own.
     */
    boolean isMatchingFlag();

    /**
     * The boolean comes first, then three Strings in fixed order, so swapped reasons still
     * compile.
     */
    void finishMatchByMe(boolean byMe, String finishReason, String leaveRoomType, String finishInfo);

    OldUser getCurrentUser();

    void onPcInviteClosed();

    boolean isVideoConnected();

    GetStoreItemResponse getStoreItem();

    void unlockPornBan(PornBanInfo banInfo);

    void onConvoMessage(String message);

    void onMatchReceivedCheck(OldMatch oldMatch);

    OldMatch getCurrentMatch();

    void onRequestCheck(boolean go);

    /**
     * The uid is an int here and in onRemoteUserLeft, but a long in addRemoteVideo,
     * addRemoteSurface and onReported.
     */
    void onRemoteUserJoined(int uid);

    /**
     * Remote video goes to a TextureView here, while addRemoteSurface takes a SurfaceView.
     */
    void addRemoteVideo(TextureView glView, long accepterUid);

    void enableOnePAndStart();

    void disableOnePAndStop();

    Map<String, String> buildMatchParams();

    /**
     * Three arguments, unlike the four-argument onMatchReceived in MatchConversationView, so the
     * two are overloads and do not share an implementation.
     */
    void onMatchReceived(OldMatch match, String from, AnalyticsResponse analytics);

    List<FilterGroup> getFilterConfigs();

    void setFemaleOption();

    void setGiftClicked();

    void exitMatch();

    void handleMatchStage(boolean isLocalSkip);

    void setAutoOver(boolean autoOver);

    /**
     * pcAmount is an int and pcGirlUid a long, followed by a boolean.
     */
    void requestPcLinkEnd(int pcAmount, long pcGirlUid, boolean isRandomCall);

    void continueMatchRequest();

    /**
     * Same no-argument signature as onMatchCancelled in VideoChatHostView, so a class implementing
     * both interfaces has one method for both.
     */
    void onMatchCancelled();

    void markGuestSkipped();

    void onMatchRetry();

    void onFaceCheckTimeout();

    boolean isInMatch();

    /**
     * targetUid is a long here, while some MatchConversationView members pass ids as String.
     */
    void onReported(boolean reported, long targetUid, AppConstants.ReportReason2 reason);

    void onLeaveRoom();

    void setFinishReason(String finishReason);

    void setPendingMatchMessage(OldMatchMessage message);

    boolean isOnePVideoConnected();

    void startAgora();

    void notifyPresenterReady();

    void stopAgora();

    boolean isMatchFlagged();

    boolean isPcLinkActive();

    void onPrivateCallInvite(OldMatchMessage message);

    void scheduleRetry(boolean shouldRetry);

    void notifyMatchEnded();

    void loadFilterSettings();

    void addRemoteSurface(SurfaceView surfaceView, long accepterUid);

    boolean isStarted();

    void onBanInfo(PornBanInfo banInfo);

    boolean isVideoChatting();

    void setAppConfig(AppConfigInformation appConfig);

    boolean isPcLinkTimeout();

    /**
     * getBeautyConfigs and setBeautyConfigs use the same FilterItemToService list type.
     */
    List<FilterItemToService> getBeautyConfigs();

    void resumeMatchRoom();

    void pauseMatchRequest();

    void computeMatchElapsed();

    void startFaceCheck();

    boolean canReportMatch(boolean isFelayPop);

    void setBeautyConfigs(List<FilterItemToService> filterItemList);

    /**
     * Same signature as MatchConversationView.onStoreItemBought; only the parameter names differ.
     */
    void onStoreItemBought(GetStoreItemResponse storeItem, AppConstants.StoreChannel storeChannel, String fromSource, boolean isRedeemPop);

    void onResumeFlag(boolean flag);

    AppConfigInformation getAppConfig();

    /**
     * onPause and pause are distinct members, and both also appear in MatchConversationView with
     * the same signatures.
     */
    void onPause();

    void openStore(AppConstants.StoreChannel channel, String targetId);

    void pause();

    void setGiftSent(boolean isSend);

    void setReportPending();

    boolean isMatchingOrActive();

    void onBackgroundEnter();

    void trackLikeMutual();

    void applyBeautyFilter();

    void resume();

    void setFriendRequested();

    void setBlurClosed();

    void onRemoteUserLeft(int uid);

    VCPStatusInfo getVcpStatus();

    void startPcLink();

    void uploadScreenshot(File file);

    boolean isSentAccept();

    void markMatchFlag();

    void setFriendAdded();

    void endMatomentoRequest(long uid);

    boolean isMatchInvalid();

    boolean isMatchActive();

    void updateMatchStage(int stage);

    boolean isViewClosed();

    /**
     * Seven positional parameters, five of them booleans, so argument order must match exactly.
     * durationTime is a long and dwhAppId an int.
     */
    void onPcSessionEnd(boolean activeHangup, boolean convo, boolean friendAddedByOther, boolean giftSend, long durationTime, boolean friendAdd, int dwhAppId);
}
