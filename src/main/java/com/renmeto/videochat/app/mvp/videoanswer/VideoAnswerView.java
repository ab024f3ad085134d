/*
 * Contract between the video-answer call logic and the components that drive it. It covers setting
 * up, answering, rejecting and stopping a call, gift and store purchases, text messages, camera
 * and audio-mixing controls, and peer identity queries. RtcEventHandler filters engine events
 * through isCurrentPeer and calls onReceivePause, onReceiveResume, stop and onUserJoined on the
 * main thread, while MatchMessageListener forwards command-dispatcher messages to the onReceive
 * methods.
 */
package com.renmeto.videochat.app.mvp.videoanswer;

import android.view.View;

import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldMatchMessage;
import com.renmeto.videochat.app.data.response.GetStoreItemResponse;
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity;
import com.renmeto.videochat.app.mvp.common.Lifecycle2;

public interface VideoAnswerView extends Lifecycle2 {
    void dismissIncomingCall(CombinedConversationWrapper combinedConversationWrapper, String convId, String timeUnit);

    void sendTextMessage(final String msg);

    void rejectIncomingCall(final CombinedConversationWrapper combinedConversationWrapper);

    void acceptCall();

    void onReportEnd();

    void stopAudioMixing();

    void onReceiveSendGift(final OldMatchMessage msg);

    void onReceiveAskGift(final OldMatchMessage msg);

    void loadFilterPanel();

    void init(final CombinedConversationWrapper combinedConversationWrapper, final String channelName, final String convId, final boolean isNew,
                        final String deepLinkSource, VideoAnswerView2 view, final BaseAgoraActivity from);

    /**
     * RtcEventHandler calls this with false when the current peer goes offline.
     */
    void stop(boolean reconnectVideo);

    void onPause();

    void onResume();

    void rejectCall(boolean enabled);

    boolean isAnswered();

    /**
     * RtcEventHandler calls this on the main thread with the texture view it created for the
     * peer's stream and the peer's engine uid.
     */
    void onUserJoined(View view, int renderMode);

    void checkBalanceAndAnswer(final int width, final int height);

    /**
     * Both engine-event filters in RtcEventHandler rely on this check, and the int engine uid is
     * widened to long when it is passed in.
     */
    boolean isCurrentPeer(final long remoteUid);

    long getPeerUnionUid();

    void setRemainingDuration(long targetUid);

    void openGiftPanel();

    void setSource(String source);

    int getPeerAppId();

    void close();

    void onReceiveTextMessage(OldMatchMessage msg);

    void onReceiveResume(OldMatchMessage msg);

    void onReceivePause(OldMatchMessage msg);

    void purchaseDefaultItem(AppConstants.StoreChannel order, String source);

    void purchaseStoreItem(GetStoreItemResponse item, AppConstants.StoreChannel payWay, String source, boolean isFg);

    void reverseCamera();

    long getPeerUid();

    void start();

    void startAudioMixing(String previewUrl);
}
