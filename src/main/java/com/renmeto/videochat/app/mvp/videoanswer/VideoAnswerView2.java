/*
 * Declares the callbacks that the video-answer screen receives while an incoming call is handled,
 * typed through ValueListener with VideoAnswerView. They cover payment walls (coins, VIP, gem and
 * store prompts) and the call's progress from preparation and connection through cancellation,
 * rejection, no answer and close. They also cover in-call gifts and chat, beauty filter lists and
 * selection, reporting, and camera control.
 */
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

public interface VideoAnswerView2 extends ValueListener<VideoAnswerView> {
    /**
     * coins carries the amount the caller reports as needed, and the flag tells the receiver
     * whether the request came from the answer flow.
     */
    void onBalanceRequired(int coins, boolean isFromVideoAnswer);

    void onPrepared();

    void onVipRequired(String sourcePosition, String vipName, boolean fromPromotion);

    void onClosed();

    /**
     * This and showOneClickIcon take the same pair: a duration in milliseconds and the store item
     * to offer with it.
     */
    void showGemOutDialog(long durationMillis, GetStoreItemResponse item);

    void showOneClickIcon(long durationMillis, GetStoreItemResponse item);

    void onMatchFound(OldUser user);

    void onRequiredCoinsChanged(int coins);

    void showBeautyDialog(List<FilterGroup> filterGroups, OldUser localUser, List<FilterItemToService> items);

    void onCancelled();

    void onRejected();

    void onCallIntro(OldUser user, String callIntroduction);

    void onCallIntroDone();

    void showBanner(boolean bShow, CombinedConversationWrapper targetConversation);

    void onLocationAllowedMedia();

    void onLeaveRoom();

    void onConversationConnected(OldUser user, CombinedConversationWrapper conv);

    /**
     * Hands over a ready View for the connected call together with the local user and the remote
     * user's relation wrapper, so the receiver can lay out the call without further lookups.
     */
    void onConnected(View fullView, OldUser localUser, RelationUserWrapper remoteUser);

    void onStoreResult(int result);

    /**
     * Passes the screenshot type, the channel id and the target user id as one request.
     */
    void onScreenshotRequested(int type, String channelId, long targetUid);

    void showBeautyFilters(List<FilterGroup> filters, FilterItem selectedItem, boolean fromPipeline);

    void onOutsideTouchNoop();

    void onProgressFinished(String targetName);

    void onNoopCallback();

    /**
     * Besides the conversation and channel id, carries a call introduction text and a source
     * string that the receiver can use or forward.
     */
    void onConversationSelected(CombinedConversationWrapper conv, String channelId, String callIntro, String source);

    /**
     * Bundles a duration in milliseconds, a remaining star count, the store channel and a source
     * string for opening the store.
     */
    void onStoreRequested(long durationMillis, int remainStar, AppConstants.StoreChannel channel, String source);

    void onNoAnswer();

    void onWaiting(OldUser user, CombinedConversationWrapper conv);

    void onCallStateChanged();

    void onGiftReceived(AppConfigInformation.Gift gift, boolean isFromVisitor, OldUser user, CombinedConversationWrapper conv);

    void onReportClosed();

    void onCallDisconnectedNoop();

    void onReportReasons(List<ReportReason> reasons);

    void onBluetoothResult();

    void onAutoHangupRequested();

    void onNeedLogin();

    /**
     * The third text is the translation, null when there is none.
     */
    void onChatMessage(CombinedConversationWrapper conv, String message, String giftImg);

    void onGiftSelected(StoreTip storeTip, AppConstants.StoreChannel channel, AppConfigInformation.Gift gift);

    void dismissBottomBar();

    void onCameraStop();

    void onDismissDialogs();

    void onFilterListChanged(List<FilterItem> filters);

    void onFilterSelected(FilterItem filterItem);

    void showConnectedInfo(OldUser user);

    void switchCamera();
}
