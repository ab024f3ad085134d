package app.im.command;

import com.renmeto.videochat.app.data.OldMatchMessage;
import com.renmeto.videochat.app.mvp.videocall.VideoCallPresenterContract;
import d.MatchMessageListener;

/**
 * 视频通话对 MatchMessage进行转发
 */
public class VideoCallMessageForwarder extends MatchMessageListener {

    private VideoCallPresenterContract videoCallView;

    /**
     * The presenter is not checked here, so a null one fails on the first forwarded callback.
     */
    public VideoCallMessageForwarder(VideoCallPresenterContract videoCallView) {
        this.videoCallView = videoCallView;
    }

    @Override
    public void onSmileDetected(OldMatchMessage message) {
        videoCallView.onSmileDetected(message);
    }

    @Override
    public void onLocalCameraExtraResult(OldMatchMessage message) {
        videoCallView.onLocalCameraExtraResult(message);
    }

    @Override
    public void onEnterForeground(OldMatchMessage message) {
        videoCallView.onEnterForeground(message);
    }

    @Override
    public void onMatchRequestSent(OldMatchMessage message) {
        videoCallView.onMatchRequestSent(message);
    }

    @Override
    public void onAdkGift(OldMatchMessage message) {
        videoCallView.onAdkGift(message);
    }

    @Override
    public void onEnterBackground(OldMatchMessage message) {
        videoCallView.onEnterBackground(message);
    }

    @Override
    public void onMatchStateChanged(OldMatchMessage message) {
        videoCallView.onMatchStateChanged(message);
    }

    /**
     * This is the only callback that runs the base-class handling as well, and it does so before
     * the presenter receives the text.
     */
    @Override
    public void onTextReceived(OldMatchMessage message) {
        super.onTextReceived(message);
        videoCallView.onTextReceived(message);
    }
}
