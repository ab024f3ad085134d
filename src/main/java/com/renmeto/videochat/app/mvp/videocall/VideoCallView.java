/*
 * Declares what the video call presenter can ask of the call screen: showing the caller, chat,
 * tips and profiles, running countdowns and timers, store, balance, recharge and VIP prompts,
 * gifts and beauty filters, and call state changes from preparation to the end of the call. It
 * extends ValueListener typed with VideoCallPresenterContract. Several boolean queries let the
 * presenter read screen state such as small-video mode, call readiness, an ending call, an open
 * store and the free-trial modes.
 */
package com.renmeto.videochat.app.mvp.videocall;

import android.view.View;

import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.RelationUserWrapper;
import com.renmeto.videochat.app.data.report.ReportReason;
import com.renmeto.videochat.app.data.response.GetStoreItemResponse;
import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.mvp.common.ValueListener;
import com.renmeto.videochat.app.mvp.store.StoreTip;

import filter.FilterGroup;
import filter.FilterItem;
import app.filter.data.FilterItemToService;

import java.util.List;

public interface VideoCallView extends ValueListener<VideoCallPresenterContract> {
    void showCaller(OldUser user, String avatar, String name);

    void showTipText(String uid, String text, boolean blur);

    void showUserProfile(OldUser partner);

    /**
     * The translation callbacks pass the conversation, the original chat text as the second
     * argument, and the translation as the third, or null when translation is unsupported or
     * failed.
     */
    void showConversation(CombinedConversationWrapper wrapper, String tag, String textMessage);

    void showBalanceNotice(long targetUid, GetStoreItemResponse response);

    void showBalanceCharge(long targetUid, GetStoreItemResponse item);

    void clearMessages();

    void showMessage(String string);

    void showCountdown(int totalSeconds);

    void hideLoading();

    void onCallFailed();

    void showLoading();

    /**
     * Takes a long count of minutes, unlike the int seconds taken by showCountdown and
     * setRemainingTime.
     */
    void updateSwipeCountdown(long minutes);

    void showRelationUser(RelationUserWrapper relationUser);

    boolean isSmallVideoMode();

    void showTip(String reason);

    void onCallConnected();

    void finishActivity();

    void onCallEnded();

    void hideCountdown();

    void showOnlineStatus();

    void applyFaceEffects(List<FilterGroup> groups, OldUser user, List<FilterItemToService> selectedFilters);

    void onMatchEnded(boolean enabled, CombinedConversationWrapper wrapper);

    void refreshMessages();

    void setRemainingTime(int remainingTime);

    boolean isCallReady();

    void showRecharge();

    /**
     * ScreenshotTask calls this with its stored second, room id and target uid, in that order.
     */
    void takeScreenshot(int second, String targetAppUid, long targetUid);

    void showPcTimer();

    void hideFilters();

    void startVideoView(View videoView, OldUser user, boolean isPcRoom);

    void showTwoPInvite();

    void dismissCallViews();

    void openGiftStore(StoreTip tip, AppConstants.StoreChannel channel, AppConfigInformation.Gift gift);

    void showBeautyDialog();

    void openStoreForBalance(long gems, int discount, AppConstants.StoreChannel storeChannel, String callerId);

    void onGiftSent(AppConfigInformation.Gift gift, boolean discount, OldUser chatUser, CombinedConversationWrapper wrapper);

    boolean isCallEnding();

    boolean isShowingStore();

    void showPcGirls(List<User> userList);

    void showFreeCallTip();

    void showSwipeFree();

    void onCallTimeout();

    void hideTwoPInvite();

    void showReportReasons(List<ReportReason> reportReasons);

    void updateGems(int balance);

    void onCallStarted();

    void downloadFilters(List<FilterItem> filterItems);

    void onFilterDownloadNeeded(FilterItem filterItem);

    void updateFilter(List<FilterGroup> filterGroups, FilterItem filterItem, boolean showTab);

    void showRelation(OldUser user, String imAccount);

    void onPushMessage(CombinedConversationWrapper wrapper, String title, String content, String avatar);

    boolean isFreeCallActive();

    boolean isMomentoFreeTrial();

    boolean isTalentFreeTrial();

    boolean isNewFreeTrial();

    void prepareCall(OldUser currentUser);

    void onPreStartVideoChat();

    void onPreStart();

    void onPreStartFailed();

    void onUserReady();

    void onCallRejected();

    void onCallerCancel();

    void onCancelCall();

    void onUserBlocked();

    void hideVideoCallView();

    void onFinishVideoCall();

    void showNoVideoChat();

    void showBusy();

    void showCallEnd(String duration);

    void showPcGirlHint();

    void showDiscountPrice(int price);

    void showInsufficientGems(int talentFee);

    void onInsufficientBalance();

    void hideStoreLoading();

    void showPurchaseSuccess();

    void reverseCamera();

    void showVipPopup(String source, String from, boolean isHalf);

    void sendCallInvite(OldUser currentUser, String content);
}
