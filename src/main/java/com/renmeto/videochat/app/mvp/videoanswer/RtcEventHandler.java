/*
 * Takes Agora RTC engine events for an answered video call and forwards the few it acts on to a
 * VideoAnswerView, dropping events from any uid the view does not report as its current peer.
 * Stream messages are parsed as JSON match messages, and types 13 and 14 are passed on as pause
 * and resume. When the peer goes offline the call is stopped without reconnecting video. The first
 * decoded remote frame leads to a texture view that is handed to the view, and every view callback
 * is posted to the main thread.
 */
package com.renmeto.videochat.app.mvp.videoanswer;

import com.renmeto.videochat.app.data.OldMatchMessage;
import com.renmeto.videochat.app.helper.AgoraEngineWorkerHelper;
import com.renmeto.videochat.app.helper.RtcEventManager;
import com.renmeto.videochat.app.mvp.videocall.AgoraEventHandler;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.ThreadExecutor;

import io.agora.rtc2.IRtcEngineEventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RtcEventHandler implements RtcEventManager.RtcEventListener {
    private static final Logger logger = LoggerFactory.getLogger(AgoraEventHandler.class);

    /**
     * Set once in the constructor and used for every peer check and forwarded callback.
     */
    private VideoAnswerView view;

    public RtcEventHandler(VideoAnswerView view) {
        this.view = view;
    }

    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {
    }

    @Override
    public void onLastmileQuality(int quality) {
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {

    }

    @Override
    public void onAudioStateChanged(int state) {
    }

    @Override
    public void onAudioVolumeIndication(final IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
    }

    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {
        // Messages from anyone but the current peer are dropped before decoding.
        if (!view.isCurrentPeer(uid)) {
            return;
        }
        // The bytes are decoded with the platform default charset.
        String text = new String(data);
        logger.debug("receive agora message:{}", text);
        OldMatchMessage msg;
        // A parse exception and a null result both end handling, with only a log line left behind.
        try {
            msg = JsonUtil.fromJson(text, OldMatchMessage.class);
        } catch (Exception e) {
            logger.warn("can not convert {} to OldMatchMessage", text);
            msg = null;
        }
        if (msg == null) {
            return;
        }
        final OldMatchMessage finalMatchMessage = msg;

        // Only type 13 (pause) and type 14 (resume) are acted on; any other type falls through the
        // switch and is ignored.
        switch (msg.getType()) {
            case 13:
                ActivityNavigator.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        logger.debug("onEnterBackground");
                        view.onReceivePause(finalMatchMessage);
                    }
                });
                break;
            case 14:
                ActivityNavigator.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        logger.debug("onEnterForeground");
                        view.onReceiveResume(finalMatchMessage);
                    }
                });
                break;
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        if (!view.isCurrentPeer(uid)) {
            return;
        }
        ActivityNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // stop is called with reconnectVideo false once the current peer leaves the
                // channel.
                view.stop(false);
            }
        });
    }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        if (!view.isCurrentPeer(uid)) {
            return;
        }
        // The remote texture view is created through ThreadExecutor, not on the calling thread; the
        // view gets it on the main thread.
        ThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                android.view.View remoteView = AgoraEngineWorkerHelper.getInstance().createGLTextureView(uid);
                ThreadExecutor.runOnMainThread(() -> view.onUserJoined(remoteView, uid));
            }
        });
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onRequestToken() {
    }

    @Override
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {

    }
}
