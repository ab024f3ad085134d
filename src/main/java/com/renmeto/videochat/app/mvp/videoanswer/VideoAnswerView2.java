package com.renmeto.videochat.app.mvp.videoanswer;

import android.view.View;

import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.RelationUserWrapper;
import com.renmeto.videochat.app.data.report.ReportReason;
import com.renmeto.videochat.app.data.response.GetStoreItemResponse;
import com.renmeto.videochat.app.mvp.common.ValueListener;
import com.renmeto.videochat.app.mvp.store.StoreTip;

import filter.FilterGroup;
import filter.FilterItem;
import app.filter.data.FilterItemToService;

import java.util.List;

/**
 * View side of the video answer screen. Methods here only receive data to display; none of them
 * return a value back to the caller.
 */
public interface VideoAnswerView2 extends ValueListener<VideoAnswerView> {
    void showLoading();

    void showError();

    /**
     * The same wrapper type is passed to setMessageEnabled, showBlockDialog and showGiftDialog, so
     * all of them refer to one conversation object.
     */
    void showUserInfo(OldUser user, CombinedConversationWrapper wrapper);

    void showRemoteUser(OldUser remoteUser);

    void showRelation(OldUser user, String imAccount);

    void setStatus(int total, boolean newUser);

    void refreshBalance();

    void showCoins(int balance);

    void showMessage(String msg);

    void hideLoading();

    void showFilters(List<FilterGroup> groups, OldUser user, List<FilterItemToService> selectedFilters);

    void showMessageText(String uid, String text, boolean updateList);

    void refreshMessages();

    void setMessageEnabled(boolean enabled, CombinedConversationWrapper wrapper);

    void showCountdown(int second);

    void showUserCard(View parentView, OldUser user, RelationUserWrapper relationUserWrapper);

    void showBlockDialog(OldUser user, CombinedConversationWrapper wrapperm);

    void clearMessages();

    void finishCall();

    void showPurchaseResult(long targetUid, GetStoreItemResponse response);

    void showPurchaseFailed(long targetUid, GetStoreItemResponse item);

    void showReportReasons(List<ReportReason> reportReasons);

    /**
     * The gift argument goes with the tip, so the store can be opened for that gift.
     */
    void showStoreTip(StoreTip tip, AppConstants.StoreChannel channel, AppConfigInformation.Gift gift);

    void showGiftDialog(AppConfigInformation.Gift gift, boolean discount, OldUser chatUser, CombinedConversationWrapper wrapper);

    /**
     * Unlike showChat, this takes a single text besides the tag, with no separate original and
     * translated text.
     */
    void showConversation(CombinedConversationWrapper wrapper, String tag, String translatedText);

    void openStoreDialog(long gems, int discount, AppConstants.StoreChannel storeChannel, String callerId);

    void onCallStarted();

    void showUserBlocked(OldUser user);

    void onCallTimeout();

    void onCallEnded();

    void showPushMessage(int title, String message, long uid);

    void selectFilter(FilterItem filterItem);

    void showFilterGroup(List<FilterGroup> filterGroups, FilterItem filterItem, boolean showTab);

    /**
     * Carries both the original text and its translation, so the view can show them together.
     */
    void showChat(CombinedConversationWrapper wrapper, String tag, String text, String translatedText);

    void showFilterItems(List<FilterItem> filterItems);

    void resetState();
}
