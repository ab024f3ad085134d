// Stand-in for Agora's RtcEngine (io.agora.rtc2, native, not served): no media flows; the engine keeps its channel
// state and fires, on its own callback thread, the events that follow from the app's calls (join success after
// joinChannel, leave after leaveChannel). No remote user joins on its own: only a test's own call to
// remoteUserJoins (the one test hook) has a remote user join the channel the app joined.
package io.agora.rtc2;

import android.content.Context;
import android.text.TextUtils;

import io.agora.base.VideoFrame;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtcEngine {
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_NOT_READY = -3;
    private static final int ERR_REFUSED = -5;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    private final IRtcEngineEventHandler handler;
    private final ExecutorService callbacks = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "rtc-engine-callbacks");
        thread.setDaemon(true);
        return thread;
    });
    private String channel;
    private int localUid;
    private int lastStreamId;
    private long joinedAt;

    /** The engine the app created last (the hook's engine). */
    private static volatile RtcEngine last;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * Test hook: a remote user with the uid joins the channel the app's engine is in and its video
     * arrives; the app's handler gets onUserJoined, onFirstRemoteVideoDecoded and
     * onFirstRemoteVideoFrame, as from the real engine. False when the app is in no channel.
     */
    public static boolean remoteUserJoins(int uid) {
        RtcEngine engine = last;
        if (engine == null) {
            return false;
        }
        synchronized (engine) {
            if (engine.channel == null) {
                return false;
            }
            engine.fire(() -> engine.handler.onUserJoined(uid, 0));
            engine.fire(() -> engine.handler.onFirstRemoteVideoDecoded(uid, 640, 480, 0));
            engine.fire(() -> engine.handler.onFirstRemoteVideoFrame(uid, 640, 480, 0));
            return true;
        }
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("RtcEngine needs a context and an app id");
        }
        last = new RtcEngine(handler);
        return last;
    }

    /** Ends the engine the app created last: it fires no event after those already queued. */
    public static synchronized void destroy() {
        if (last != null) {
            last.callbacks.shutdown();
            last = null;
        }
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    /** No device is measured here: 0, the lowest score. */
    public int queryDeviceScore() {
        return 0;
    }

    public boolean isTextureEncodeSupported() {
        return false;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int setExternalVideoSource(boolean enable, boolean useTexture, Constants.ExternalVideoSourceType type) {
        return 0;
    }

    public synchronized int joinChannel(String token, String channelName, int uid, ChannelMediaOptions options) {
        if (TextUtils.isEmpty(channelName)) {
            return ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        channel = channelName;
        localUid = uid != 0 ? uid : new Random().nextInt(Integer.MAX_VALUE - 1) + 1;
        joinedAt = System.currentTimeMillis();
        final String joined = channel;
        final int joinedUid = localUid;
        fire(() -> handler.onJoinChannelSuccess(joined, joinedUid, 0));
        return 0;
    }

    public synchronized int leaveChannel() {
        if (channel != null) {
            final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = (int) ((System.currentTimeMillis() - joinedAt) / 1000);
            channel = null;
            fire(() -> handler.onLeaveChannel(stats));
        }
        return 0;
    }

    public synchronized int renewToken(String token) {
        return channel != null ? 0 : ERR_NOT_READY;
    }

    /** A new stream id (positive) while in a channel, else an error code. */
    public synchronized int createDataStream(boolean reliable, boolean ordered) {
        return channel != null ? ++lastStreamId : ERR_NOT_READY;
    }

    /** Accepted while in a channel on a stream it created; there is no peer to receive it. */
    public synchronized int sendStreamMessage(int streamId, byte[] message) {
        if (channel == null) {
            return ERR_NOT_READY;
        }
        return streamId > 0 && streamId <= lastStreamId && message != null ? 0 : ERR_INVALID_ARGUMENT;
    }

    public synchronized boolean pushExternalVideoFrame(VideoFrame frame) {
        return channel != null && frame != null;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, int cycle) {
        return TextUtils.isEmpty(filePath) ? ERR_INVALID_ARGUMENT : 0;
    }

    public int stopAudioMixing() {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    /** There is no video frame to save. */
    public int takeSnapshot(int uid, String filePath) {
        return ERR_REFUSED;
    }

    public int registerVideoFrameObserver(IVideoFrameObserver observer) {
        return 0;
    }

    public int setLogFilter(int filter) {
        return 0;
    }

    public int setLogFile(String filePath) {
        return 0;
    }

    private void fire(Runnable event) {
        if (handler != null) {
            callbacks.execute(event);
        }
    }
}
