package com.renmeto.videochat.app.mvp.videocall2;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.MatchRiskInfo;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OnlineOption;
import com.renmeto.videochat.app.data.response.AccountSwitchResponse;
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity;
import com.renmeto.videochat.app.mvp.store.StoreTip;

/**
 * Host screen contract. It extends RvcScreenshotView, so implementers must supply that interface's
 * members too. Members that nothing calls have empty default bodies.
 */
public interface VideoChatHostView extends RvcScreenshotView {
    void onMatchRegionReset();

    default void showIdleView() {
    }

    void showEmptyState();

    void onScrollIn();

    void onMediumRiskCleared();

    void setMatchViewMarker(MatchViewMarker marker);

    void setAgoraActivity(BaseAgoraActivity activity);

    void onMatchCancelled();

    default void showGiftConfirm(AppConfigInformation.Gift targetGift, boolean alwaysConfirmMode) {
    }

    default void showBanView() {
    }

    void hideCamera();

    default boolean isViewActive() {
        return false;
    }

    boolean isFullVideoVisible();

    boolean isStateLost();

    void onDiscoverUpdate();

    void showStore(long countdown, int gemCost, AppConstants.StoreChannel storeChannel, String source);

    default void showStoreItem(StoreTip item, AppConstants.StoreChannel channel, AppConfigInformation.Gift gift) {
    }

    @Override
    void onRiskInfo(MatchRiskInfo info, boolean autoBlur);

    void showLoading();

    void hideLoading();

    <T extends View> T findViewById(int id);

    void onDiscoverBackPressed();

    /**
     * Same signature as androidx Fragment's getChildFragmentManager, so a Fragment implementer
     * satisfies it with the inherited method.
     */
    FragmentManager getChildFragmentManager();

    void showSecurityDialog(OldUser user, AppConfigInformation configInformation, AccountSwitchResponse accountSwitchResult);

    void refreshView();

    void onRefreshRequested();

    default boolean isInForeground() {
        return false;
    }

    void setPresenter(RvcPresenter presenter);

    default void openGiftStore(long remoteUid, int contentType, AppConstants.StoreChannel channel, String fromPage) {
    }

    void dismissDialogs();

    BaseAgoraActivity getAgoraActivity();

    boolean onBackPressed();

    void onAgoraPermissionReady();

    void onAgoraPermissionChanged();

    void showCamera();

    void toggleCamera();

    void onGiftResult(AppConfigInformation.Gift gift, boolean success);

    void onGiftSent(StoreTip tip, AppConstants.StoreChannel channel, AppConfigInformation.Gift item);

    void onRejectedVideoCall();

    void onReceivedVideoCall(CombinedConversationWrapper conv, String source, String fromTab, String autoRequest);

    void onReceivedAcceptedCall(CombinedConversationWrapper conv, String source, String fromTab, String targetSource);

    void onAcceptedVideoCall(CombinedConversationWrapper conv, String source, String fromTab, String targetSource, boolean autoRequest);

    void onSendTextMessage(String text);

    void onReceiveTextMessage(String text, String url);

    void onManySkip();

    void onFriendAdded();

    void onReceiveAddFriendRequest();

    void onLikeMatched();

    void hideVideoViews();

    void updateBeautyVisibility(boolean showBeautySetting, boolean isScrollIn);

    void onNetworkChanged(int maxQuality, OldUser user);

    void onMeLeave(OldMatch match, OldUser user, OnlineOption onlineOption, boolean isCancel, boolean autoAccept,
            AppConfigInformation app);

    void onMatchEnded(OldMatch match, OldUser user, OnlineOption onlineOption);

    void onMatchUserLeave(OldMatch match, OldUser user, OnlineOption onlineOption, boolean exit, boolean retainByPc);

    void onOptionChanged(OnlineOption option, OldUser user);

    void onSaveVideoMatchOptionSucceed(OnlineOption option, boolean isAutoAccept);

    void onAutoAcceptFailed();

    void onAutoAcceptCancelled();

    void onPageFlowVisible(boolean visible, OldUser user);

    void onMatchStopped(boolean finish);

    void requestMatch(String source, String type);

    void onDialogDismissed();

    void onGetMatchDataFinished();

    void onConfirmStillThere();

    void onUserSkipConfirmStillThere();

    void onSwitchPc(boolean availableForPc, OldMatch match, OldUser user);
}
