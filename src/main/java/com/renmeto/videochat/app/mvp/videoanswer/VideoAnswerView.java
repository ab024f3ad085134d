package com.renmeto.videochat.app.mvp.videoanswer;

import android.view.View;

import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldMatchMessage;
import com.renmeto.videochat.app.data.response.GetStoreItemResponse;
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity;
import com.renmeto.videochat.app.mvp.common.Lifecycle2;

/**
 * Call screen contract driven by RtcEventHandler for RTC engine events and by MatchMessageListener
 * for match commands.
 */
public interface VideoAnswerView extends Lifecycle2 {
    void showConversation(CombinedConversationWrapper combinedConversationWrapper, String convId, String timeUnit);

    void showMessage(final String msg);

    void showNewConversation(final CombinedConversationWrapper combinedConversationWrapper);

    void onCallConnected();

    void onCallEnded();

    void onCallReady();

    void onCallMessage(final OldMatchMessage msg);

    void onCallStatus(final OldMatchMessage msg);

    void showError();

    void startVideoCall(final CombinedConversationWrapper combinedConversationWrapper, final String channelName, final String convId, final boolean isNew,
                        final String deepLinkSource, VideoAnswerView2 view, final BaseAgoraActivity from);

    /**
     * RtcEventHandler passes false when the remote user goes offline.
     */
    void stop(boolean reconnectVideo);

    void onPause();

    void onResume();

    void setAnswerEnabled(boolean enabled);

    boolean isCallAccepted();

    void setRemoteView(View view, int renderMode);

    void updateVideoSize(final int width, final int height);

    /**
     * RTC handlers drop every event whose uid fails this check. Their int uids are widened to long
     * here.
     */
    boolean isCurrentRemoteUid(final long remoteUid);

    long getTargetUid();

    void setTargetUid(long targetUid);

    void dismissDialog();

    void setSource(String source);

    int getConnectTimeout();

    void close();

    void onMatchMessage(OldMatchMessage msg);

    /**
     * Reached from both RTC stream messages of type 14 and the command dispatcher.
     */
    void onEnterForeground(OldMatchMessage msg);

    /**
     * Reached from both RTC stream messages of type 13 and the command dispatcher.
     */
    void onEnterBackground(OldMatchMessage msg);

    void openStore(AppConstants.StoreChannel order, String source);

    void showPurchaseDialog(GetStoreItemResponse item, AppConstants.StoreChannel payWay, String source, boolean isFg);

    void onCallDisconnected();

    long getCallDuration();

    void start();

    void playPreview(String previewUrl);
}
