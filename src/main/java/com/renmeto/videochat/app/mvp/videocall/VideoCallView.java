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
import videofilter.VideoFilterItem;

import java.util.List;

/**
 * View side of the video call screen. VideoCallPresenter and its helper callbacks drive it.
 */
public interface VideoCallView extends ValueListener<VideoCallPresenterContract> {
    void showUserInfo(OldUser user, String requestId, String notificationContent);

    void showTipText(String uid, String text, boolean blur);

    void showUserProfile(OldUser partner);

    /**
     * The translation callbacks pass the original text second and the translation third, which is
     * null when translation is off or fails.
     */
    void showConversation(CombinedConversationWrapper wrapper, String tag, String textMessage);

    void showPurchaseResult(long targetUid, GetStoreItemResponse response);

    void showPurchaseFailed(long targetUid, GetStoreItemResponse item);

    void clearMessages();

    void showMessage(String string);

    void showCountdown(int totalSeconds);

    void dismissLoading();

    void showError();

    void showLoading();

    void showCallTimeLeft(long minutes);

    void showRelationUser(RelationUserWrapper relationUser);

    /**
     * Decides which video view takes clicks again once the keyboard hides.
     */
    boolean isSmallVideoMode();

    void showMatchHint(String reason);

    void onCallConnected();

    void finishCall();

    void onCallEnded();

    void hideCountdown();

    void showOnlineStatus();

    void showFilters(List<FilterGroup> groups, OldUser user, List<VideoFilterItem> videoFilterItems);

    void setMessageEnabled(boolean enabled, CombinedConversationWrapper wrapper);

    void refreshMessages();

    void setRemainingTime(int remainingTime);

    boolean isCallReady();

    void showRecharge();

    /**
     * ScreenshotTask passes its room id as targetAppUid.
     */
    void takeScreenshot(int second, String targetAppUid, long targetUid);

    void showPcTimer();

    void hideFilters();

    void showUserCard(View parentView, OldUser user, boolean isPcRoom);

    void showTwoPInvite();

    void dismissAll();

    void showStoreTip(StoreTip tip, AppConstants.StoreChannel channel, AppConfigInformation.Gift gift);

    void showBeautyDialog();

    void openStoreDialog(long gems, int discount, AppConstants.StoreChannel storeChannel, String callerId);

    void showGiftDialog(AppConfigInformation.Gift gift, boolean discount, OldUser chatUser, CombinedConversationWrapper wrapper);

    /**
     * Also backed by the flag that KeyboardListener sets while the keyboard is shown.
     */
    boolean isCallEnding();

    boolean isShowingStore();

    void showUserList(List<User> userList);

    void showFreeCallTip();

    void showSwipeFree();

    void onCallTimeout();

    void hideTwoPInvite();

    void showReportReasons(List<ReportReason> reportReasons);

    void showCoins(int balance);

    void onCallStarted();

    void showFilterItems(List<FilterItem> filterItems);

    void selectFilter(FilterItem filterItem);

    void showFilterGroup(List<FilterGroup> filterGroups, FilterItem filterItem, boolean showTab);

    void showRelation(OldUser user, String imAccount);

    /**
     * Carries both the original and the translated text, unlike showConversation.
     */
    void showChat(CombinedConversationWrapper wrapper, String tag, String text, String translatedText);
}
