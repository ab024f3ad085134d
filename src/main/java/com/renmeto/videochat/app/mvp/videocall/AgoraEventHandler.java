/*
 * Adapts RTC engine callbacks from RtcEventManager into presenter calls for one video call. Each
 * handled event is first filtered through presenter.isCurrentUser on the thread that delivered it,
 * so events from other uids are dropped there. The matching presenter method is then posted to the
 * main thread through ActivityNavigator. Handled events are a remote join, the first decoded
 * remote video and the remote user going offline, plus stream messages, which are parsed as JSON
 * into OldMatchMessage and routed by type. Every other engine callback is left empty.
 */
package com.renmeto.videochat.app.mvp.videocall;

import com.renmeto.videochat.app.data.OldMatchMessage;
import com.renmeto.videochat.app.helper.RtcEventManager;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.JsonUtil;

import io.agora.rtc2.IRtcEngineEventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AgoraEventHandler implements RtcEventManager.RtcEventListener {
    private static final Logger LOG = LoggerFactory.getLogger(AgoraEventHandler.class);
    private VideoCallPresenterContract presenter;

    public AgoraEventHandler(VideoCallPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        if (!presenter.isCurrentUser(uid)) {
            return;
        }
        ActivityNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // This null check runs when the posted task executes, later than the uid filter
                // above, which already dereferenced presenter on the delivering thread.
                if (presenter != null) {
                    presenter.onUserJoined(uid);
                }
            }
        });
    }

    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {

    }

    @Override
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {
    }

    @Override
    public void onLastmileQuality(int quality) {

    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        if (!presenter.isCurrentUser(uid)) {
            return;
        }
        ActivityNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                presenter.onFirstRemoteVideoFrame(uid);
            }
        });
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

    }

    @Override
    public void onAudioStateChanged(int muted) {

    }

    @Override
    public void onUserOffline(int uid, int reason) {
        if (!presenter.isCurrentUser(uid)) {
            return;
        }
        ActivityNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                presenter.stop(false);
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
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
    }

    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {
        if (!presenter.isCurrentUser(uid)) {
            return;
        }
        // The raw stream bytes are decoded with the platform default charset before JSON parsing.
        String matchMessageJson = new String(data);
        LOG.debug("receive agora message:{}", matchMessageJson);
        OldMatchMessage matchMessage = null;
        // A parse failure is only logged and leaves matchMessage null, so a malformed payload ends
        // at the early return below instead of throwing out of the engine callback.
        try {
            matchMessage = JsonUtil.fromJson(matchMessageJson, OldMatchMessage.class);
        } catch (Exception e) {
            LOG.warn("can not convert {} to OldMatchMessage", matchMessageJson);
        }
        if (matchMessage == null) {
            return;
        }
        // Only types 14 and 13 are acted on: 14 goes to onPcMatchMessage and 13 goes to
        // onEndMatch, and any other type is ignored.
        switch (matchMessage.getType()) {
            case 14:
                // Copied into an effectively final local because matchMessage is reassigned above
                // and the anonymous Runnable can only capture effectively final variables.
                OldMatchMessage finalMatchMessage = matchMessage;
                ActivityNavigator.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LOG.debug("onEnterForeground");
                        presenter.onPcMatchMessage(finalMatchMessage);
                    }
                });
                break;
            case 13:
                OldMatchMessage finalMatchMessage1 = matchMessage;
                ActivityNavigator.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LOG.debug("onEnterBackground");
                        presenter.onEndMatch(finalMatchMessage1);
                    }
                });
                break;
            default:
                break;
        }
    }
}
