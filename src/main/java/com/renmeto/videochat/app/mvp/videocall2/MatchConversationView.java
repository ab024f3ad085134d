/*
 * Declares the members that video-chat code calls on the match conversation object: chat and call
 * messages, matching start, skip and cancel, recording, stickers, gifts and the store. attachView
 * links it to a VideoChatHostView and a BaseAgoraActivity. Abstract members must be implemented.
 * Each default void body does nothing and each default boolean returns false, so an implementation
 * that leaves them alone silently ignores those calls. Several names come in overloaded pairs
 * whose no-argument form is a default and whose form with arguments is abstract.
 */
package com.renmeto.videochat.app.mvp.videocall2;

import android.view.SurfaceView;
import android.view.TextureView;

import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.AppConstants.StoreChannel;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldMatchMessage;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OnlineOption;
import com.renmeto.videochat.app.data.ban.PornBanInfo;
import com.renmeto.videochat.app.data.response.AnalyticsResponse;
import com.renmeto.videochat.app.data.response.GetStoreItemResponse;
import com.renmeto.videochat.app.data.vipstore.VCPStatusInfo;
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity;
import com.renmeto.videochat.app.mvp.common.Lifecycle2;

import app.filter.data.FilterItemToService;
import filter.FilterItem;

import java.io.File;
import java.util.List;

/**
 * Contract for the match conversation: chat messages, calls, recording, stickers and the store. It
 * extends Lifecycle2 and repeats many VideoChatView signatures, which a single class can satisfy
 * with one method each. Members that nothing calls have empty default bodies.
 */
public interface MatchConversationView extends Lifecycle2 {
    boolean isCameraMuted();

    default void openConversation(CombinedConversationWrapper combinedConversationWrapper, String fromPage, String tmpFaceUrl) {
    }

    default void sendPicture(File picture) {
    }

    default void onConversationClosed() {
    }

    default void onVideoCallAccepted() {
    }

    default void onVideoCallRejected() {
    }

    default void switchCamera() {
    }

    /**
     * Takes four arguments, unlike the three-argument onMatchReceived in VideoChatView, so a class
     * implementing both needs two methods.
     */
    void onMatchReceived(OldMatch match, String channel, String messageId, AnalyticsResponse analytics);

    boolean isMatching();

    OldUser getCurrentUser();

    default void onConversationOpened() {
    }

    /**
     * Receives the host view and the activity together; nothing in this interface sets them
     * separately.
     */
    void attachView(VideoChatHostView view, BaseAgoraActivity activity);

    boolean isConnected();

    void showGiftDialog(String source, FilterItem filterItem);

    default void onChatMessagesLoaded() {
    }

    GetStoreItemResponse getStoreItem();

    default void onPayToChatClicked() {
    }

    /**
     * applyPornBan and onPornBanMatch both take PornBanInfo but are separate members, and
     * onPornBanEnd takes no argument.
     */
    void applyPornBan(PornBanInfo info);

    void updateMatch(OldMatch match);

    void onTextMessage(OldMatchMessage message);

    /**
     * getCurrentMatch and getMatch both return OldMatch and are separate abstract members, each
     * needing its own implementation.
     */
    OldMatch getCurrentMatch();

    /**
     * autoLaunch and source follow the four call fields. Every call field except the sender uid
     * is a String.
     */
    void onVideoCallReceived(long senderUid, String conversationId, String appId, String roomId, boolean autoLaunch, String source);

    void onSendGiftMessage(OldMatchMessage message);

    void sendLikeRequest(boolean isAccept);

    /**
     * Implementations that do not override this report false whatever the follow state.
     */
    default boolean isFollowed() {
        return false;
    }

    default void onUnmatchClicked() {
    }

    default void startMatching() {
    }

    default void onStickerPanelOpened() {
    }

    /**
     * stopMatching is abstract, while startMatching above is a default no-op, so the start call
     * does nothing unless it is overridden.
     */
    void stopMatching();

    default void onStickerPanelClosed() {
    }

    default void setPayToChat(boolean payToChat) {
    }

    default void onKeyboardShown() {
    }

    OnlineOption getMatchOnlineOption();

    /**
     * This no-argument default overloads the abstract skipMatch(boolean, String, String);
     * overriding one does not affect the other.
     */
    default void skipMatch() {
    }

    /**
     * cameraDirection is an int and remoteUid a long, while openConversationAfterCall passes
     * remoteUid as a String.
     */
    default void setupVideoCall(int cameraDirection, long remoteUid, boolean enableSpeakerphone) {
    }

    default void onKeyboardHidden() {
    }

    default void openConversationAfterCall(CombinedConversationWrapper combinedConversationWrapper, String fromPage, String remoteUid, String callTime) {
    }

    default void onCallCancelled() {
    }

    /**
     * Overloads the abstract acceptMatch(boolean, OldMatch) further down; this form does nothing
     * by default.
     */
    default void acceptMatch() {
    }

    default void rejectMatch() {
    }

    default void onChatClosed() {
    }

    void onMatchTimeout();

    default void leaveCall() {
    }

    default void onStickerMessage(OldMatchMessage message) {
    }

    default void setRecording(boolean recording) {
    }

    default void onRecordStarted() {
    }

    default void onPictureUploaded(String objectKey) {
    }

    /**
     * The ban flag comes first, then two Strings in fixed order.
     */
    default void reportPorn(boolean pornBan, String occur, String content) {
    }

    default void onPictureMessage(OldMatchMessage message) {
    }

    void onUserUpdated(OldUser user);

    default void onVoiceMessage(OldMatchMessage message) {
    }

    void uploadReportScreenshot(File file, OldMatch match);

    default void onRecordFinished() {
    }

    void onMessageReceived(OldMatchMessage message);

    default void onRemoteVideoReady() {
    }

    default void onRecordCancelled() {
    }

    default void updateUnreadMessages(int count) {
    }

    default void onCallAcceptMessage(OldMatchMessage message) {
    }

    default void onCallRejectMessage(OldMatchMessage message) {
    }

    void onMatchResultReady();

    default void onTranslateClicked() {
    }

    default void trackStoreAction(String pid, String fromPage, AppConstants.ActionType action) {
    }

    /**
     * Takes the uid as a long, together with a ReportReason2.
     */
    void onCallStateChanged(long uid, AppConstants.ReportReason2 bannedReason);

    /**
     * Separate from onMatchCancelled and onMatchCancelledWithFlag, although all three take an
     * OldMatchMessage.
     */
    void onMatchInviteCancelled(OldMatchMessage message);

    default void onChatOpened() {
    }

    void dismissGiftPanel();

    default void onMatchMessage(OldMatchMessage message) {
    }

    void onReportMessage(OldMatchMessage message);

    default void refreshOnlineCount() {
    }

    /**
     * Same parameter types as VideoChatView.addRemoteSurface but a different name, so the two do
     * not merge into one method.
     */
    void bindSurfaceView(SurfaceView videoView, long targetUid);

    void onPornBanMatch(PornBanInfo result);

    default void onEmojiClicked() {
    }

    default void onPictureClicked() {
    }

    default void onVoiceClicked() {
    }

    default void onTextInputClicked() {
    }

    /**
     * Returns false unless overridden.
     */
    default boolean hasRemoteVideo() {
        return false;
    }

    default void setVideoCallTips(boolean noTips) {
    }

    default void onVoiceUploaded(String objectKey) {
    }

    default void sendText(boolean translate, String content) {
    }

    default void onCallConnected() {
    }

    void onCallDisconnected();

    default void onMessagesRead() {
    }

    default void startCallTimer() {
    }

    default void stopCallTimer() {
    }

    /**
     * Same signature as onStoreItemBought in VideoChatView except for the last parameter's name,
     * so one method serves both.
     */
    void onStoreItemBought(GetStoreItemResponse response, AppConstants.StoreChannel channel, String sourceType, boolean shouldCloseStore);

    /**
     * onPause and pause are distinct members, as are onResume and resume; VideoChatView declares
     * onPause, pause and resume with the same signatures.
     */
    void onPause();

    void onResume();

    /**
     * Same signature as VideoChatView.openStore.
     */
    void openStore(AppConstants.StoreChannel channel, String targetId);

    void pause();

    default void resetSelection(boolean clearSelection) {
    }

    default void onReportClicked() {
    }

    default void onGiftClicked() {
    }

    default void onFilterClicked() {
    }

    default void refreshConversation() {
    }

    /**
     * skip is a boxed Boolean and may be null. Unboxing it to boolean then throws
     * NullPointerException.
     */
    void onMatchCancelledWithFlag(OldMatchMessage msg, Boolean skip);

    void resume();

    default void onFollowMessage(OldMatchMessage message) {
    }

    default void onChatClicked() {
    }

    void setOnlineOption(OnlineOption onlineOption);

    default void onSwipeGuideShown() {
    }

    VCPStatusInfo getVcpStatus();

    default void onUnfollowMessage(OldMatchMessage message) {
    }

    /**
     * The face filters and the beauty items arrive together in one call.
     */
    void onFaceDetectionResult(List<FilterItem> faceu, List<FilterItemToService> filters);

    default void uploadPhoto(File photoFile) {
    }

    /**
     * Returns false unless overridden.
     */
    default boolean isWaitingReply() {
        return false;
    }

    default void onMatchViewShown() {
    }

    default void setMatchLiked(boolean checked, OldMatch match) {
    }

    default void deleteMatch(String matchId) {
    }

    default void onFollowClicked() {
    }

    /**
     * Six positional parameters, starting with four adjacent booleans. timeSec is a long and
     * pcSwitchMax an int.
     */
    void onRoomConnected(boolean isInitiative, boolean showRecharge, boolean showAutoAccept, boolean showAccountSwitch, long timeSec, int pcSwitchMax);

    default void onTranslateMessage(OldMatchMessage message) {
    }

    boolean isBanned();

    void onMessageIgnored(OldMatchMessage msg);

    void onCaptureFile(File file);

    /**
     * Unrelated to the no-argument default onVideoCallRejected above; this abstract form takes the
     * conversation, a business type and a room id.
     */
    void onVideoCallReject(CombinedConversationWrapper conversationWrapper, String bizType, String roomId);

    /**
     * The three parameters after the wrapper are all Strings, so swapping roomId, appId and from
     * still compiles.
     */
    void startVideoCall(CombinedConversationWrapper wrapper, String roomId, String appId, String from);

    void skipVideoChat(String reason, String stageAction, AppConstants.ActionType actionType);

    void exitMatch(boolean showAutoMatch, String stageAction);

    OldMatch getMatch();

    /**
     * isMatchAvailable, isMatchingAvailable and isMatchActive are three separate boolean queries.
     */
    boolean isMatchAvailable();

    void loadAppConfig();

    void onConfirmExit();

    void onPornBanEnd();

    void clearWaitFlag();

    void pauseLocalVideo();

    boolean isMatchActive();

    void onSkipDialogShown();

    void onCameraStopped();

    void resetVideoView();

    void onFacesDetected(int number);

    void onUserBanned();

    boolean isPcLinkRoom();

    void onEndVideoChat();

    void onRefreshMatch();

    /**
     * Separate from getCurrentUser, although both return OldUser.
     */
    OldUser getCurrentUser2();

    void playAudioMixing(String mixingUrl);

    void stopAudioMixing();

    void sendGiftFromPanel(StoreChannel channel, String sourceType);

    /**
     * type is an int and duration a long.
     */
    void updateMatchState(int type, long duration, boolean request);

    void createConversationAfterPcSwitch();

    void showRechargeDialog();

    boolean isReadyToShowDialog();

    /**
     * Abstract here, while VideoChatHostView gives isInForeground a default that returns false.
     */
    boolean isInForeground();

    void setAnyGenderOption();

    void clearBanFlag();

    void pauseMatchFlow();

    void onNoMatchFound();

    /**
     * Both values are ints, passed as duration and then remaining.
     */
    void onRoomTimeUpdated(int duration, int remaining);

    void resumeRoom();

    void bindRemoteView(TextureView remoteView);

    void setMatchMuted(boolean muted);

    void onMatchStarted();

    void stopVideoStream();

    void onIdle();

    void applyGlobalOption();

    void requestCheck(boolean checkCamera);

    void onActivityPaused();

    void startAudioMode();

    void cancelMatchWait();

    void resumeLocalVideo();

    void showPcLinkGiftPanel();

    void hideLocalVideo();

    void onBackgroundEnter();

    void onRiskMessageReceived(OldMatchMessage msg);

    void onReverseCameraClicked(boolean isCamera);

    void sendTextMessage(String msg);

    void hideFaceFilter();

    void endGiftSession();

    void fetchAccountSwitch();

    void startLocalPreview();

    void onMatchError();

    void checkRechargeReminder();

    void showFirstTimeDialog();

    void reportFriendRequest(String requestStatus);

    boolean isCallActive();

    void onCameraReady();

    void removeBlur();

    void hideVideoPreview();

    void showMatchLoading();

    void restartMatch();

    void requestNextMatch(boolean fastMatch);

    void onNetworkReset();

    void onEndRoom();

    void onPauseVideo();

    void onCountdown(int countDown);

    void onMatchResumed();

    boolean isMatchingAvailable();

    boolean isAutoOver();

    void onStageUpdate(int stage);

    void onAskGiftMessage(OldMatchMessage msg);

    void onReportReceived(OldMatchMessage msg);

    void onLockedTextMessage(OldMatchMessage msg);

    void onGemMessage(OldMatchMessage msg);

    void onAcceptMatchMessage(OldMatchMessage msg);

    void onFriendRequestAccepted(OldMatchMessage msg);

    void onFriendRequestReceived(OldMatchMessage msg);

    void onMatchCancelled(OldMatchMessage msg);

    void onDeclineMatchMessage(OldMatchMessage msg);

    /**
     * Overloads the default no-argument acceptMatch; only this form must be implemented.
     */
    void acceptMatch(boolean autoAccept, OldMatch match);

    /**
     * Overloads the default no-argument skipMatch; the boolean comes before the two Strings.
     */
    void skipMatch(boolean fakeSkip, String reason, String stageAction);

    /**
     * True while the page flow (talent wall) shows instead of matching: started, but neither
     * matching nor in a call.
     */
    boolean isFlowVisible();

    /**
     * These last three members are defaults that do nothing unless overridden.
     */
    default void onMatchRequestSent(OldMatchMessage message) {
    }

    default void onHighRisk() {
    }

    default void onRiskDetected() {
    }
}
