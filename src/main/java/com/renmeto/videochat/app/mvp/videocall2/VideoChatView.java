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

/**
 * Contract for the video chat screen, covering matching, calls, gifts, filters, the store and
 * reports, and it extends Lifecycle2. Many members repeat MatchConversationView with identical
 * signatures, so one class can implement both with a single method each.
 */
public interface VideoChatView extends Lifecycle2 {
    void showStartButton(boolean show);

    void onVipStatusChanged();

    void sendGift(AppConfigInformation.Gift gift);

    void setOnlineOption(OnlineOption onlineOption);

    void setMatchTipVisible(boolean display);

    void switchCamera();

    OnlineOption getOnlineOption();

    boolean isMatching();

    void submitReport(boolean checked, String text, String label, String gesture);

    OldUser getCurrentUser();

    void onStoreClosed();

    boolean isConnected();

    GetStoreItemResponse getStoreItems();

    void handlePornBan(PornBanInfo pornBanInfo);

    void updateTextStatus(String textStatus);

    void setCurrentMatch(OldMatch match);

    OldMatch getCurrentMatch();

    void setFilterPanelVisible(boolean display);

    void updateUnreadCount(int count);

    /**
     * Remote video goes to a TextureView, while setupLocalVideo takes a SurfaceView for local
     * video.
     */
    void setupRemoteVideo(TextureView videoView, long remoteUid);

    void startMatching();

    void stopMatching();

    Map<String, String> getAnalyticsParams();

    void onMatchReceived(OldMatch match, String from, AnalyticsResponse analytics);

    List<FilterGroup> getFilterGroups();

    void onPaymentSuccess();

    void showGiftPanel();

    void skipMatch();

    void setSkipTips(boolean noTips);

    void setBeautyEnabled(boolean selected);

    void setupVideoCall(int cameraDirection, long remoteUid, boolean enableSpeakerphone);

    void acceptMatch();

    void onNetworkError();

    void rejectMatch();

    void onNetworkRecovered();

    void onMatchTimeout();

    boolean isFirstMatch();

    /**
     * targetId is a long here, while some MatchConversationView members pass ids as String.
     */
    void reportUser(boolean force, long targetId, AppConstants.ReportReason2 reason);

    void leaveCall();

    void onPictureUploaded(String objectKey);

    void sendMatchMessage(OldMatchMessage oldMatchMessage);

    boolean isVideoMuted();

    void onAudioConnected();

    void onRemoteVideoReady();

    void onRemoteLeft();

    boolean isFilterEnabled();

    boolean isGiftEnabled();

    void onMatchMessage(OldMatchMessage oldMatchMessage);

    void setReportTips(boolean noTips);

    void onCallEnded();

    void refreshOnlineCount();

    void setupLocalVideo(SurfaceView localView, long uid);

    boolean isStarted();

    void onPornBanReceived(PornBanInfo pornBanInfo);

    boolean hasRemoteVideo();

    void setAppConfig(AppConfigInformation appConfig);

    boolean isPaymentRequired();

    List<FilterItem> getFilterItems();

    void onCallConnected();

    void onCallDisconnected();

    void startCallTimer();

    void stopCallTimer();

    /**
     * Unlike startMatching, this returns a boolean, so callers can tell whether the attempt went
     * ahead.
     */
    boolean tryStartMatch(boolean force);

    void setFilterItems(List<FilterItem> filterItemList);

    void purchaseStoreItem(GetStoreItemResponse storeItemResponse, AppConstants.StoreChannel channel, String propId, boolean preview);

    void setCameraTips(boolean noTip);

    AppConfigInformation getAppConfig();

    /**
     * onPause and pause are separate members, and implementing one does not cover the other.
     */
    void onPause();

    void openStore(AppConstants.StoreChannel channel, String targetId);

    void pause();

    void resetSelection(boolean clearSelection);

    void onReportClicked();

    boolean canSkip();

    void onGiftSent();

    void onGiftClicked();

    void onFilterClicked();

    void resume();

    void onChatClicked();

    void onGiftFailed();

    void updateGalleryUnread(int count);

    VCPStatusInfo getVcpStatus();

    void onStoreOpened();

    void uploadPhoto(File photoFile);

    boolean isWaitingReply();

    void onRemoteVideoMuted();

    void onFollowClicked();

    void onRemoteUserJoined(long remoteUid);

    boolean isBanned();

    boolean isReported();

    void updateMatchCount(int count);

    boolean isFreeCall();

    /**
     * Seven positional parameters, five of them booleans, so argument order must match exactly.
     * callTime is a long and giftRedCount an int.
     */
    void updateCallControls(boolean show, boolean showFacing, boolean showFilter, boolean showGift, long callTime, boolean showChat, int giftRedCount);

    void addRemoteVideo(TextureView glView, long accepterUid);

    void applyBeautyFilter();

    boolean canReportMatch(boolean isFelayPop);

    void continueMatchRequest();

    void finishMatchByMe(boolean byMe, String finishReason, String leaveRoomType, String finishInfo);

    List<FilterItemToService> getBeautyConfigs();

    List<FilterGroup> getFilterConfigs();

    OnlineOption getOnlineOption2();

    GetStoreItemResponse getStoreItem();

    boolean isMatchInvalid();

    boolean isMatchingFlag();

    boolean isMatchingOrActive();

    boolean isVideoChatting();

    boolean isVideoConnected();

    boolean isViewClosed();

    void notifyMatchEnded();

    void onBanInfo(PornBanInfo banInfo);

    void onFaceCheckTimeout();

    void onMatchReceivedCheck(OldMatch oldMatch);

    void onMatchRetry();

    void onPcSessionEnd(boolean activeHangup, boolean convo, boolean friendAddedByOther, boolean giftSend, long durationTime, boolean friendAdd, int dwhAppId);

    void onRequestCheck(boolean go);

    void onResumeFlag(boolean flag);

    void pauseMatchRequest();

    void requestPcLinkEnd(int pcAmount, long pcGirlUid, boolean isRandomCall);

    void resumeMatchRoom();

    void scheduleRetry(boolean shouldRetry);

    void setBlurClosed();

    void setFemaleOption();

    void setFinishReason(String finishReason);

    void setGiftSent(boolean isSend);

    void setReportPending();

    void setVideoMatchOption(OnlineOption onlineOption);

    void startAgora();

    void startPcLink();

    void unlockPornBan(PornBanInfo banInfo);

    void updateLocalVideo();

    void updateMatchStage(int stage);

    void uploadScreenshot(File file);
}
