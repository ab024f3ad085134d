/*
 * Passes match messages received through CommandDispatcher's listener callbacks on to a video call
 * presenter. Each override calls one presenter method, for example onEnterBackground goes to
 * onEndMatch and onRequestToPc goes to onBusyMessage.
 */
package app.im.command;

import com.renmeto.videochat.app.data.OldMatchMessage;
import com.renmeto.videochat.app.mvp.videocall.VideoCallPresenterContract;

/**
 * 视频通话对 MatchMessage进行转发
 */
public class VideoCallMessageForwarder extends CommandDispatcher.MatchListenerAdapter {

    /**
     * Set once by the constructor and never null-checked, so a null presenter makes every override
     * throw NullPointerException.
     */
    private VideoCallPresenterContract videoCallView;

    public VideoCallMessageForwarder(VideoCallPresenterContract videoCallView) {
        this.videoCallView = videoCallView;
    }

    @Override
    public void onDetectedSmile(OldMatchMessage message) {
        videoCallView.onIgnoredMatch(message);
    }

    @Override
    public void onPayGem(OldMatchMessage message) {
        videoCallView.onReceiveSendGift(message);
    }

    @Override
    public void onEnterForeground(OldMatchMessage message) {
        videoCallView.onPcMatchMessage(message);
    }

    @Override
    public void onRequestToPc(OldMatchMessage message) {
        videoCallView.onBusyMessage(message);
    }

    @Override
    public void onAskGift(OldMatchMessage message) {
        videoCallView.onReceiveAskGift(message);
    }

    @Override
    public void onEnterBackground(OldMatchMessage message) {
        videoCallView.onEndMatch(message);
    }

    @Override
    public void onLeaveRoom(OldMatchMessage message) {
        videoCallView.onMatchMessageEnd(message);
    }

    @Override
    public void onReceiveTextMessage(OldMatchMessage message) {
        // The inherited handling runs before the presenter is told, so it comes first for text
        // messages.
        super.onReceiveTextMessage(message);
        videoCallView.onMessageFromPeer(message);
    }
}
