package com.renmeto.videochat.app.mvp.videocall2;

import android.view.View;

import androidx.annotation.Nullable;

import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.MatchRiskInfo;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldMatchMessage;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OnlineOption;
import com.renmeto.videochat.app.data.Top100Girl;
import com.renmeto.videochat.app.data.backpack.PcCouponTicket;
import com.renmeto.videochat.app.data.ban.PornBanInfo;
import com.renmeto.videochat.app.data.report.ReportReason;
import com.renmeto.videochat.app.data.response.AppInfoV2Bean;
import com.renmeto.videochat.app.data.response.GetStoreItemResponse;
import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.data.vipstore.VCPStatusInfo;
import com.renmeto.videochat.app.mvp.common.ValueListener;

import java.util.List;

import filter.FilterGroup;
import filter.FilterItem;
import app.filter.data.FilterItemToService;

/**
 * Screen contract for the random video call flow. Through ValueListener it is handed its
 * MatchConversationView presenter.
 */
public interface RvcScreenshotView extends ValueListener<MatchConversationView> {
    void showMatchUser(OldUser matchedUser, int matchStage, OldMatchUser myMatchData);

    void onInfoUpdate(AppConfigInformation appInfo);

    void showCount(int matchCount);

    void showState(int state);

    void showUser(OldUser user);

    void onGetMatchDataRefreshed(OldUser user);

    void onOptionRefreshed(OnlineOption option, OldUser user);

    void showMatchResult(OldMatch matched, OldUser matchedUser, boolean needPayConversation);

    void showEnd();

    void showDuration(long duration);

    void showMatchTip();

    void showChat(CombinedConversationWrapper conversation, String extraUserId, String extraUserAvatar, String action);

    void setMode(boolean isHD, int type);

    void showNetwork();

    void showAppConfig(AppConfigInformation configInformation, OldUser user);

    void showRecharge();

    void showRechargeTip();

    void showWaiting();

    void showReconnect();

    void onRiskInfo(MatchRiskInfo info, boolean autoBlur);

    void onExclusiveReward(AppInfoV2Bean info);

    void showOption(OnlineOption option, OldUser user);

    void showTimeout();

    /**
     * matchedUser is nullable here, so implementations must handle a match that ends without a
     * partner user.
     */
    void showMatchEnd(OldMatch matched, @Nullable OldUser matchedUser, boolean needPayConversation);

    void showCancel();

    void showOnlineUser(OnlineOption option, OldUser user);

    void showUserRank(int rank, OldUser top);

    void showBusy();

    void hideBusy();

    void showEndTip();

    void showVcpDialog();

    void showBanner(String url);

    void showRetryButton();

    void setReportReasons(List<ReportReason> reasons);

    void showCloseTip();

    void showSnack(String top, String bottom);

    void showPornBanInfo(PornBanInfo info);

    void showPcLinkTip();

    void showPcLink();

    void showCallInvite(CombinedConversationWrapper callRequestWrapper, String extraUserId, String extraUserAvatar, String action, boolean isMultiCall);

    void showTopUp();

    void setPaused(boolean paused);

    void onMatchStartSuccess(OldUser user, AppConfigInformation configInformation, OnlineOption onlineOption, boolean autoStart);

    void startCheckFace();

    void showRatingDialog();

    void showFaceCheck();

    void setRemoteVideoVisible(boolean visible);

    void showGuide();

    void hideGuide();

    void resetVideo();

    /**
     * This is one of the few members that return state instead of updating the screen. Callers
     * branch on the answer, so it should report the current state without side effects.
     */
    boolean isAgoraReady();

    void hideLoading();

    boolean isMatching();

    void showLoadingTip();

    void setEnabled(boolean paused);

    /**
     * matchedUser may be null, and the request UI must cope with that.
     */
    void showFriendRequest(@Nullable OldUser matchedUser);

    void onGemOut(boolean isPcLinkRoom, long countdown, GetStoreItemResponse response);

    void setProgress(int percent, boolean useVideAnimation);

    void hideMatchCard();

    void hideGiftButton();

    void showMatchStopped();

    void setFilterState(boolean isMatching, boolean isSelf);

    void showFilterPanel(View filtersButton, List<FilterGroup> filterGroups, AppConfigInformation configInformation, boolean isMatching);

    void showFilterOptions(List<FilterGroup> filterOptions, OldUser matchedUser, List<FilterItemToService> currentFilter, String extraUserId, FilterItem userOption);

    void showFilterGroup(List<FilterGroup> filterOptions, FilterItem selectedItem, boolean isMatching);

    void hideVideoChat();

    void hideMatchingView();

    void showMatchSummary(OldMatch matched, OldUser matchedUser, OnlineOption option, boolean isMatching, boolean showConversationPro);

    void showHD();

    void showUnprepared();

    void showFollowState(OldUser matchedUser, boolean isFollowed, boolean isAvailable, boolean showError);

    void showLoading();

    void showErrorMessage(String text, String type);

    void onOptionSaved(OnlineOption onlineOption, OldUser user);

    void showPermissionTip();

    void onVideoChatStart(OldMatch match, View videoView, OldUser user, boolean availableForPc, AppConfigInformation appConfigInformation, int status);

    boolean isVideoVisible();

    void setSwitchCameraEnabled(boolean enabled);

    void onGetMatchDataSuccess(OldUser user, OnlineOption matchOption, AppConfigInformation appConfigInformation);

    void showEndMatchDialog();

    void setLocalVideoVisible(boolean localVideoVisible);

    void showStatus(boolean isMatching, String text);

    void onCouponUpdated(PcCouponTicket ticket, int discount);

    void showMatchSwitch(boolean needPayConversation, OldMatch matched, OldUser matchedUser);

    void showTab(int tabIndex);

    void onVcpStatusChanged(OldUser user, VCPStatusInfo info);

    void onResumeMatch(AppConfigInformation appConfigInformation, OldUser user, OnlineOption option);

    void showFilters(List<FilterItem> filter);

    void setStartTime(long startTime);

    void hideReconnect();

    void hideInput();

    void showFilter(FilterItem filter);

    void showToast(String text, String type);

    void setState(int state);

    void showMessage(OldMatchMessage message, int userTemplate, boolean spo);

    void showTimer(long extraTime);

    void setPosition(int position);

    void showWaterFallType(int targetType);

    void showTag(int countDown, String buttonText, long countDown1);

    void setStoreChannel(AppConstants.StoreChannel kotlinStoreChannel);

    void showLikeAnimation();

    void setMuted(boolean muted);

    boolean hasPermission();

    void showUserDetail(OldUser matchedUser, AppConfigInformation configInformation, OnlineOption lastOnlineOption, boolean spo);

    void startShowUp();

    void onGetMatchDataWithMatchSuccess(OldUser user, OnlineOption onlineOption);

    /**
     * matchedUser may be null even when show is true, so the remote view cannot rely on a partner.
     */
    void showRemote(boolean show, @Nullable OldUser matchedUser);

    boolean isCameraReady();

    boolean isDialogShowing();

    void showGuideStep(int step);

    void refreshUser(OldUser user);

    /**
     * Binding null is allowed and means no partner is attached.
     */
    void bindMatchedUser(@Nullable OldUser matchedUser);

    void onMatchReceived(OldMatch match, OldUser user, boolean autoAccept);

    void showConversation(CombinedConversationWrapper conversation, String extraUserId, String extraUserAvatar, String action);

    void showCountdown(int countDown, String buttonText, long duration);

    void onUserLoaded(OldUser user, OnlineOption onlineOption, boolean autoStart, AppConfigInformation appConfigInformation);

    void showMatchSuccess(OldMatch matched, OldUser matchedUser, OnlineOption option, boolean isMatching, boolean showConversationPro, AppConfigInformation configInformation);

    void onTop100Loaded(List<Top100Girl> girls);

    void onRefreshBanView(AppConfigInformation appConfigInformation, OldUser user);

    void onOpenCameraSuccess(OldUser user, boolean isVideoChat, boolean isMatching, boolean isReceivedMatch);

    void onCameraOpened(boolean isMatching);

    void onStoreResult(boolean success, int diamonds);

    void openMatchBanStore(AppConstants.StoreChannel channel);

    void onUserUpdated(OldUser user);

    void onGetMatchDataFailed(OldUser user);

    void onGetMatchDataWithMatchFailed(OldUser user);

    void onVideoFeeMessage(OldMatchMessage message, int videoCallFee, boolean isVideoCall);

    void onSendPcInvite(OldUser user, int fee, OldMatchUser match);

    void onRemoteScreenshot(int screenshotLevel, String roomId, long targetUid);

    void onRoomGapScreenshot(int screenshotSecond, String roomId, long targetUid);

    void updateUsableAmount(int usableAmount);

    void onScreenshotTaken(int screenshotType);

    void onVisibleChanged(boolean visible);

    void onVideoChatRemoveBlur();

    void showVcpRenewGuide(boolean showVcp, String source);

    void onMatchStartFinished(OldUser user, AppConfigInformation configInformation, OnlineOption onlineOption, boolean autoStart);

    void onRemainingTime(long remaining);

    void showOneClickPurchaseIcon(long countdown);

    void openRvc2Pc(User user);

    void showRequestLimitDialog(int type);

    void onKycAlert(int enough);

    boolean isPageVisible();

    void onRestartMatch();

    void onStartMatchRequest();

    void onRoomIdle();

    void showMatchOverAd();

    void onPrimeChanged();

    void showGenderLimit(int limitType);

    void showAutoAcceptGuide(int type);

    void onAutoBlurPopup();

    void openPcLinkStore();

    void onSwapVideos(View view, List<FilterGroup> filterGroups, AppConfigInformation appConfigInformation, boolean isBoardcastAdsShow);

    void onFilterAvailable(List<FilterGroup> filterGroups, FilterItem itemStickerFilterInfo, boolean updated);

    void onFilterItems(List<FilterItem> items);

    void onFilterSelected(FilterItem itemStickerFilterInfo);

    void onMatchAccepted(OldMatch match, OldUser user, boolean sensitiveOn);

    void onShowShortToast();

    boolean isDiscoverSelected();

    void setNoAdsPrivilege(boolean is);

    void onMatchCancelled();

    void showFakeMatchEnd();

    void showPcLinkEntry(int rvcToPcFee, boolean isPrivateCallFee);

    void onPcTimeUp();

    void onPcStop();

    void onPresenterReady();

    void showPcLinkUnavailable();

    void onPcLinkSuccess(long startTime);

    void hideNoMoneyBar();

    void onRestart();

    void onSubscriptionChanged();

    void showFreeMatchAdDialog();

    void hidePcInvite();

    void showMatchKeyExhausted();

    void onMatchAppId(int appId);

    void setCallEnabled(boolean enabled);
}
