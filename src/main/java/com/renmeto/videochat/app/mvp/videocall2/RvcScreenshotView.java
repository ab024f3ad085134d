/*
 * Defines the callbacks a random video call screen receives, covering matching, video, filters,
 * stores, dialogs, reports, screenshots and room state. One caller here is FaceCheckCallback,
 * which invokes startCheckFace. An implementer must write every abstract method and may override
 * the rest.
 */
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
 * Members that no presenter or listener calls have empty default bodies, so a screen need
 * not implement them.
 */
public interface RvcScreenshotView extends ValueListener<MatchConversationView> {
    /**
     * If a screen does not override this or any other default show method, the call has no effect
     * at all.
     */
    default void showMatchUser(OldUser matchedUser, int matchStage, OldMatchUser myMatchData) {
    }

    /**
     * Required, so every screen must handle config updates; showAppConfig, by contrast, has an
     * empty fallback.
     */
    void onInfoUpdate(AppConfigInformation appInfo);

    default void showCount(int matchCount) {
    }

    default void showState(int state) {
    }

    default void showUser(OldUser user) {
    }

    void onGetMatchDataRefreshed(OldUser user);

    void onOptionRefreshed(OnlineOption option, OldUser user);

    default void showMatchResult(OldMatch matched, OldUser matchedUser, boolean needPayConversation) {
    }

    default void showEnd() {
    }

    void onMatchEnded2(long duration);

    void onFreeMatchTipClicked();

    default void showChat(CombinedConversationWrapper conversation, String extraUserId, String extraUserAvatar, String action) {
    }

    default void setMode(boolean isHD, int type) {
    }

    void onRetry();

    default void showAppConfig(AppConfigInformation configInformation, OldUser user) {
    }

    void showRecharge();

    void onFreeMatchChanged();

    default void showWaiting() {
    }

    default void showReconnect() {
    }

    void onRiskInfo(MatchRiskInfo info, boolean autoBlur);

    void onExclusiveReward(AppInfoV2Bean info);

    default void showOption(OnlineOption option, OldUser user) {
    }

    void showShortToast();

    /**
     * matchedUser may be null, so an override must handle a finished match that has no user.
     */
    default void showMatchEnd(OldMatch matched, @Nullable OldUser matchedUser, boolean needPayConversation) {
    }

    default void showCancel() {
    }

    default void showOnlineUser(OnlineOption option, OldUser user) {
    }

    default void showUserRank(int rank, OldUser top) {
    }

    default void showBusy() {
    }

    default void hideBusy() {
    }

    default void showEndTip() {
    }

    void showVcpDialog();

    default void showBanner(String url) {
    }

    default void showRetryButton() {
    }

    void setReportReasons(List<ReportReason> reasons);

    void onScrollOut();

    void onVcpBeautify(String top, String bottom);

    void showPornBanInfo(PornBanInfo info);

    default void showPcLinkTip() {
    }

    void onReportClicked();

    default void showCallInvite(CombinedConversationWrapper callRequestWrapper, String extraUserId, String extraUserAvatar, String action, boolean isMultiCall) {
    }

    void onCameraStop();

    default void setPaused(boolean paused) {
    }

    void onMatchStartSuccess(OldUser user, AppConfigInformation configInformation, OnlineOption onlineOption, boolean autoStart);

    /**
     * FaceCheckCallback calls this on the UI thread, only after a true face check result, and only
     * while the current match is valid and not fake.
     */
    void startCheckFace();

    void showRatingDialog();

    void showFaceCheck();

    void setRemoteVideoVisible(boolean visible);

    void showGuide();

    default void hideGuide() {
    }

    void resetVideo();

    /**
     * This is one of three default queries, with hasPermission and isCameraReady, and each returns
     * false unless overridden. A screen that keeps this default always reports the engine as not
     * ready.
     */
    default boolean isAgoraReady() {
        return false;
    }

    void hideLoading();

    /**
     * Required query with no default, so each screen must report whether its report dialog is
     * open.
     */
    boolean isReportDialogShowing();

    default void showLoadingTip() {
    }

    default void setEnabled(boolean paused) {
    }

    /**
     * matchedUser may be null, so an override must cope with a missing user.
     */
    default void showFriendRequest(@Nullable OldUser matchedUser) {
    }

    void onGemOut(boolean isPcLinkRoom, long countdown, GetStoreItemResponse response);

    void onOffsetChanged(int percent, boolean useVideAnimation);

    void hideMatchCard();

    default void hideGiftButton() {
    }

    void onMatchReady();

    default void setFilterState(boolean isMatching, boolean isSelf) {
    }

    default void showFilterPanel(View filtersButton, List<FilterGroup> filterGroups, AppConfigInformation configInformation, boolean isMatching) {
    }

    void showFilterOptions(List<FilterGroup> filterOptions, OldUser matchedUser, List<FilterItemToService> currentFilter, String extraUserId, FilterItem userOption);

    default void showFilterGroup(List<FilterGroup> filterOptions, FilterItem selectedItem, boolean isMatching) {
    }

    void onPageLoadedRefresh();

    void onRoomStateChanged();

    default void showMatchSummary(OldMatch matched, OldUser matchedUser, OnlineOption option, boolean isMatching, boolean showConversationPro) {
    }

    default void showHD() {
    }

    void onPcRvcRequested();

    default void showFollowState(OldUser matchedUser, boolean isFollowed, boolean isAvailable, boolean showError) {
    }

    void showLoading();

    default void showErrorMessage(String text, String type) {
    }

    void onOptionSaved(OnlineOption onlineOption, OldUser user);

    void onDestroySession();

    void onVideoChatStart(OldMatch match, View videoView, OldUser user, boolean availableForPc, AppConfigInformation appConfigInformation, int status);

    /**
     * Required, so each screen must report whether its video is visible; there is no fallback
     * answer.
     */
    boolean isVideoVisible();

    default void setSwitchCameraEnabled(boolean enabled) {
    }

    void onGetMatchDataSuccess(OldUser user, OnlineOption matchOption, AppConfigInformation appConfigInformation);

    void onMatchCallbackAttached();

    default void setLocalVideoVisible(boolean localVideoVisible) {
    }

    default void showStatus(boolean isMatching, String text) {
    }

    void onCouponUpdated(PcCouponTicket ticket, int discount);

    default void showMatchSwitch(boolean needPayConversation, OldMatch matched, OldUser matchedUser) {
    }

    default void showTab(int tabIndex) {
    }

    void onVcpStatusChanged(OldUser user, VCPStatusInfo info);

    void onResumeMatch(AppConfigInformation appConfigInformation, OldUser user, OnlineOption option);

    default void showFilters(List<FilterItem> filter) {
    }

    default void setStartTime(long startTime) {
    }

    void onDiscoverRefresh();

    default void hideInput() {
    }

    default void showFilter(FilterItem filter) {
    }

    default void showToast(String text, String type) {
    }

    void setState(int state);

    default void showMessage(OldMatchMessage message, int userTemplate, boolean spo) {
    }

    default void showTimer(long extraTime) {
    }

    default void setPosition(int position) {
    }

    default void showWaterFallType(int targetType) {
    }

    default void showTag(int countDown, String buttonText, long countDown1) {
    }

    default void setStoreChannel(AppConstants.StoreChannel kotlinStoreChannel) {
    }

    void onMatchHistoryClicked();

    void onConfirmRequested(boolean muted);

    /**
     * Returns false unless overridden, so a screen keeping the default is treated as lacking the
     * permission wherever callers check it.
     */
    default boolean hasPermission() {
        return false;
    }

    default void showUserDetail(OldUser matchedUser, AppConfigInformation configInformation, OnlineOption lastOnlineOption, boolean spo) {
    }

    void onPresenterRefresh();

    void onGetMatchDataWithMatchSuccess(OldUser user, OnlineOption onlineOption);

    /**
     * The user may be null, so an override must handle both show and hide without one.
     */
    default void showRemote(boolean show, @Nullable OldUser matchedUser) {
    }

    /**
     * Like isAgoraReady, this returns false unless overridden.
     */
    default boolean isCameraReady() {
        return false;
    }

    /**
     * Required, with no default, so each screen must say whether one of its dialogs is showing.
     */
    boolean isDialogShowing();

    default void showGuideStep(int step) {
    }

    default void refreshUser(OldUser user) {
    }

    /**
     * matchedUser may be null, so an override must handle binding with no user.
     */
    default void bindMatchedUser(@Nullable OldUser matchedUser) {
    }

    void onMatchReceived(OldMatch match, OldUser user, boolean autoAccept);

    default void showConversation(CombinedConversationWrapper conversation, String extraUserId, String extraUserAvatar, String action) {
    }

    default void showCountdown(int countDown, String buttonText, long duration) {
    }

    void onUserLoaded(OldUser user, OnlineOption onlineOption, boolean autoStart, AppConfigInformation appConfigInformation);

    default void showMatchSuccess(OldMatch matched, OldUser matchedUser, OnlineOption option, boolean isMatching, boolean showConversationPro, AppConfigInformation configInformation) {
    }

    /**
     * From here to the end every method is abstract, so any implementing screen must supply all of
     * them.
     */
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

    /**
     * Required visibility query; a screen must answer it itself.
     */
    boolean isPageVisible();

    void onRestartMatch();

    void onStartMatchRequest();

    void onRoomIdle();

    void showMatchOverAd();

    void onPrimeChanged();

    /**
     * Required, so each screen decides how to present a gender limit. DiscoverGenderLimitDialog in
     * this program takes an int through setGender and splits on values above zero.
     */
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

    /**
     * Required query with no fallback; each screen must report whether discover is selected.
     */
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
