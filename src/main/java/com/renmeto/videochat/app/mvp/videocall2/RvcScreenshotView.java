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
import selection.FilterSelection;

/**
 * Screen contract for the random video call flow. It also extends ValueListener typed to
 * MatchConversationView, so an implementation must satisfy that listener as well as these calls.
 */
public interface RvcScreenshotView extends ValueListener<MatchConversationView> {
    void showMatchUser(OldUser matchedUser, int matchStage, OldMatchUser myMatchData);

    void showConfig(AppConfigInformation configInformation);

    void showCount(int matchCount);

    void showState(int state);

    void showUser(OldUser user);

    void updateUser(User user);

    void updateOnline(OnlineOption option, OldUser user);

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

    void showRiskInfo(MatchRiskInfo info, boolean hasPrivate);

    void showAppInfo(AppInfoV2Bean info);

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

    void showReasons(List<ReportReason> reasons);

    void showCloseTip();

    void showSnack(String top, String bottom);

    void showBanInfo(PornBanInfo banInfo);

    void showPcLinkTip();

    void showPcLink();

    void showCallInvite(CombinedConversationWrapper callRequestWrapper, String extraUserId, String extraUserAvatar, String action, boolean isMultiCall);

    void showTopUp();

    void setPaused(boolean paused);

    void showMatchSettings(OldUser cachedUser, AppConfigInformation configInformation, OnlineOption lastOnlineOption, boolean timeExceptionHappened);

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

    void showStoreItem(boolean notchInvalid, long itemId, GetStoreItemResponse itemResponse);

    void setProgress(int percent, boolean useVideAnimation);

    void hideMatchCard();

    void hideGiftButton();

    void showMatchStopped();

    void setFilterState(boolean isMatching, boolean isSelf);

    void showFilterPanel(View filtersButton, List<FilterGroup> filterGroups, AppConfigInformation configInformation, boolean isMatching);

    void showFilterOptions(List<FilterGroup> filterOptions, OldUser matchedUser, List<FilterSelection> currentFilter, String extraUserId, FilterItem userOption);

    void showFilterGroup(List<FilterGroup> filterOptions, FilterItem selectedItem, boolean isMatching);

    void hideVideoChat();

    void hideMatchingView();

    void showMatchSummary(OldMatch matched, OldUser matchedUser, OnlineOption option, boolean isMatching, boolean showConversationPro);

    void showHD();

    void showUnprepared();

    void showFollowState(OldUser matchedUser, boolean isFollowed, boolean isAvailable, boolean showError);

    void showLoading();

    void showErrorMessage(String text, String type);

    void updateOnlineOption(OnlineOption option, boolean refresh);

    void showPermissionTip();

    void showMatchedVideo(OldMatch matched, View info, OldUser matchedUser, boolean verified, AppConfigInformation configInformation, int position);

    boolean isVideoVisible();

    void setSwitchCameraEnabled(boolean enabled);

    void showUserInfo(OldUser matchedUser, OnlineOption option, AppConfigInformation configInformation);

    void showEndMatchDialog();

    void setLocalVideoVisible(boolean localVideoVisible);

    void showStatus(boolean isMatching, String text);

    void showPcLinkCoupon(PcCouponTicket pcCouponTicket, int type);

    void showMatchSwitch(boolean needPayConversation, OldMatch matched, OldUser matchedUser);

    void showTab(int tabIndex);

    void updateVcpStatus(OldUser user, VCPStatusInfo vcpStatusInfo);

    void showWithConfig(AppConfigInformation configInformation, OldUser user, OnlineOption option);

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

    void showUserOption(OldUser matchedUser, OnlineOption option);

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

    void showMatchReceived(OldMatch matched, OldUser matchedUser, OnlineOption option);

    void showConversation(CombinedConversationWrapper conversation, String extraUserId, String extraUserAvatar, String action);

    void showCountdown(int countDown, String buttonText, long duration);

    void showPreferences(OldUser user, OnlineOption option, boolean spo, AppConfigInformation configInformation);

    void showMatchSuccess(OldMatch matched, OldUser matchedUser, OnlineOption option, boolean isMatching, boolean showConversationPro, AppConfigInformation configInformation);

    void showTopGirls(List<Top100Girl> girls);
}
