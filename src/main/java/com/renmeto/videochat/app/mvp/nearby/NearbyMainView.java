package com.renmeto.videochat.app.mvp.nearby;

import android.view.SurfaceView;
import android.view.View;

import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.NearbyCardUser;
import com.renmeto.videochat.app.data.NearbyOption;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldMatchMessage;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.common.BaseActivity;

import java.util.List;

/**
 * The nearby main screen (camera, match and chat) as its presenter sees it.
 */
public interface NearbyMainView {

    void onVoiceCallRejected();

    void onCardStateChanged(boolean isCreated);

    void showReportDialog();

    void onMatchDataWithMatchFailed();

    void onNoMatchFound();

    void focusChatInput();

    void onCameraOpened();

    void onScrollIn();

    void onScrollOut();

    boolean isNearby();

    void enableSkipVideoChat();

    void onNearbyResumed();

    void onNearbyPaused();

    void onNearbyReady();

    void onNearbyStopped();

    boolean isCardScrollable();

    void onExitMatchRequested();

    void refreshNearbyState();

    void onMatchEnded();

    View findViewById(int idRes);

    void onRefreshRequested();

    void showOptionsDialog();

    void dismissExitDialog();

    void refreshNearbyList();

    void onMatchStarted();

    void onOptionsChanged();

    void resetToNearby(OldUser otherUser);

    void onMatchDataLoaded(OldUser otherUser);

    boolean isInstanceStateSaved();

    void onMatchDataWithMatchSuccess(OldUser otherUser);

    boolean hasPendingCards();

    void onMatchDataFailed();

    void onVideoCallRejected();

    boolean isCardShowing();

    void onMatchDataFinished();

    void onCardDismissed();

    void dismissChatMessage();

    void onVideoChatFinished(boolean autoAccept);

    void showSettingsDialog();

    boolean onSendMessage();

    void onNearbyUsersLoaded(List<NearbyCardUser> users, boolean hasMore, boolean firstPage);

    void openCamera();

    void onConfigUpdated(AppConfigInformation appConfig);

    BaseActivity getActivityContext();

    void onSelfLeftMatch(OldMatch match, OldUser otherUser);

    void onMatchLeft(OldMatch match, OldUser currentUser);

    void onMatchUserLeave(OldMatch match, OldUser otherUser, boolean me);

    void onMatchStartSuccess(OldUser otherUser, NearbyOption nearbyOption);

    void showMatchCard(NearbyCardUser match, OldUser currentUser, AppConfigInformation appConfig);

    void onOpenCameraSuccess(OldUser currentUser, boolean isFullScreen, boolean resume);

    void refreshExitDialog();

    void onMatchPreviewReady(OldMatchUser matchUser);

    void applyConfig(AppConfigInformation appConfig);

    void onBackgroundChanged(boolean visible, OldMatch match, OldUser currentUser);

    void onMatchStartFinished(OldUser otherUser, NearbyOption nearbyOption);

    void onMatchReceived(OldMatch match, OldUser currentUser);

    void onMatchAccepted(OldMatch match, OldUser currentUser, boolean shouldStart, AppConfigInformation appConfig);

    void onVideoChatStart(OldMatch match, SurfaceView remoteSurfaceView, OldUser currentUser, boolean sendSystemText);

    void onNetworkChanged(int signalLevel);

    void editNearbyOption(NearbyOption nearbyOption, OldUser currentUser);

    void onAcceptedVideoCall(CombinedConversationWrapper conversationWrapper, String name, String photoUrl, String gender, boolean autoAccept);

    void onVideoCallConnected(CombinedConversationWrapper conversationWrapper, String name, String photoUrl, String gender, boolean autoAccept);

    void onReactionAppeared(boolean showFromMe, String content);

    void onSendTextMessage(String content);

    void onReceiveTextMessage(OldMatchMessage message);

    void onSwitchSmallAndFullVideo(SurfaceView remoteVideoView);
}
