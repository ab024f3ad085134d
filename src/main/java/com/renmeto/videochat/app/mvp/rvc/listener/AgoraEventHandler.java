/*
 * Filters RTC engine events down to one uid, stored through setLocalUid, and reposts the handled
 * ones to a RemoteVideoCallback on the main thread. Four events are forwarded: the audio-state
 * change, reported as the user joining; the first remote video frame; the user going offline; and
 * the first decoded frame, which first builds a texture view on ThreadExecutor. Every other
 * listener method is empty. setLocalUid has to be called before those events arrive, since the
 * filter compares against the stored value.
 */
package com.renmeto.videochat.app.mvp.rvc.listener;

import com.renmeto.videochat.app.helper.AgoraEngineWorkerHelper;
import com.renmeto.videochat.app.helper.RtcEventManager;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ThreadExecutor;

import rtc.RemoteVideoCallback;

import io.agora.rtc2.IRtcEngineEventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AgoraEventHandler implements RtcEventManager.RtcEventListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(AgoraEventHandler.class);

    private RemoteVideoCallback callback;

    /**
     * Starts at 0, so before setLocalUid runs, only events for uid 0 pass the filter.
     */
    private long localUid = 0;

    public AgoraEventHandler(RemoteVideoCallback callback) {
        this.callback = callback;
    }

    /**
     * The int uids from the engine are widened to long for this comparison.
     */
    private boolean isLocalUid(long uid) {
        return localUid == uid;
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

    }

    @Override
    public void onUserJoined(int uid, int elapsed) {

    }

    /**
     * Joining is signalled from this audio-state event, since onUserJoined itself is empty.
     */
    @Override
    public void onAudioStateChanged(int uid) {
        if (!isLocalUid(uid)) {
            return;
        }
        LOGGER.debug("user joined channel");
        ActivityNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onRemoteUserJoined(uid);
            }
        });
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        if (!isLocalUid(uid)) {
            return;
        }
        ActivityNavigator.runOnMainThread(() -> {
            LOGGER.debug("onFirstRemoteVideoFrame");
            callback.onFirstRemoteVideoFrame(uid);
        });
    }

    /**
     * The offline reason code is passed through unchanged.
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        if (!isLocalUid(uid)) {
            return;
        }
        ActivityNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LOGGER.debug("onUserOffline");
                callback.onRemoteUserOffline(uid, reason);
            }
        });
    }

    @Override
    public void onRequestToken() {

    }

    @Override
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {

    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {

    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        // Events for any other uid return before any executor task is queued.
        if (!isLocalUid(uid)) {
            return;
        }
        // The texture view is made on ThreadExecutor and handed on on the main thread, like the
        // other callbacks (the match screen it starts animates).
        ThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                android.view.TextureView view = AgoraEngineWorkerHelper.getInstance().createGLTextureView(uid);
                ActivityNavigator.runOnMainThread(() -> callback.onRemoteViewCreated(view));
            }
        });
    }

    @Override
    public void onLastmileQuality(int quality) {

    }

    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
    }

    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {

    }

    /**
     * Replaces the filter uid, so later events are compared against the new value.
     */
    public void setLocalUid(long uid) {
        this.localUid = uid;
    }
}
