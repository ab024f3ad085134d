/*
 * Fans out Agora RTC engine callbacks to any number of registered RtcEventListener objects. The
 * engine is handed the single IRtcEngineEventHandler from getEventHandler. Each of its overrides
 * does one or more of three things: logs, calls the SDK base class, or loops over the listeners
 * and forwards the same arguments. Listeners are keys of a ConcurrentHashMap, so one thread can
 * add or remove them while another dispatches without a ConcurrentModificationException. It also
 * keeps a ring of recent local network-quality readings; release drops every listener and the
 * handler reference.
 */
package com.renmeto.videochat.app.helper;

import android.util.SparseIntArray;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is the center of all Agora SDK's callbacks
 *
 * Any class which is interested in the SDK's callback can simply implement the corresponding interface
 * and register it to this event center
 */

public class RtcEventManager {
  private static final Logger logger = LoggerFactory.getLogger(RtcEventManager.class);

  /**
   * Used as a concurrent set: listeners are the keys and the Integer value is always 0;
   * registering the same listener twice keeps one entry, by equals and hashCode.
   */
  private final ConcurrentHashMap<RtcEventListener, Integer> listeners = new ConcurrentHashMap<>();
  /**
   * Ring buffer of up to 20 quality readings keyed by slot index 0 to 19.
   */
  private SparseIntArray mVideoQualities = new SparseIntArray(20);
  /**
   * Next slot to write; it wraps modulo 20 at the start of each record, not after the increment.
   */
  private int mVideoQualityIdx = 0;
  /**
   * Becomes true when the index after the increment equals 19 and stays true.
   */
  private boolean mVideoQualityStatsFull = false;

  /**
   * synchronized so two callers cannot interleave the read, write and increment of the index.
   * Trace: with the index at 19 a reading goes to slot 19 and the index becomes 20; the next call
   * wraps it to 0 and overwrites slot 0, the oldest reading.
   */
  private synchronized void recordVideoQuality(int quality) {
    mVideoQualityIdx %= 20;
    mVideoQualities.put(mVideoQualityIdx, quality);
    mVideoQualityIdx++;
    // E.g. after 19 readings fill slots 0 to 18 the index is 19, so the flag is set then.
    if (mVideoQualityIdx == 19) {
      mVideoQualityStatsFull = true;
    }
    logger.debug("mVideoQualityIdx {} mVideoQualityIdx {}", mVideoQualityIdx, mVideoQualities);
  }


  public void addListener(RtcEventListener listener) {
    listeners.put(listener, 0);
  }

  public void removeListener(RtcEventListener listener) {
    listeners.remove(listener);
  }

  /**
   * Removing entries while iterating is allowed by ConcurrentHashMap's weakly consistent iterator;
   * after this, getEventHandler returns null.
   */
  public void release() {
    for (ConcurrentHashMap.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
      removeListener(entry.getKey());
    }
    eventHandler = null;
  }

  /**
   * Anonymous subclass of the SDK handler; events not overridden here keep the base class behavior
   * and reach no listener.
   */
  private IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {

    // Not an SDK override; onJoinChannelSuccess and onUserJoined call it with a uid as the state
    // argument.
    public void notifyAudioStateChanged(int state) {
      for (ConcurrentHashMap.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        entry.getKey().onAudioStateChanged(state);
      }
    }

    @Override
    public void onAudioMixingFinished() {
      super.onAudioMixingFinished();
    }

    // The base class is called first, then each listener gets the same four values.
    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {
      super.onAudioQuality(uid, quality, delay, lost);

      for (ConcurrentHashMap.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        entry.getKey().onAudioQuality(uid, quality, delay, lost);
      }
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
      for (ConcurrentHashMap.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        entry.getKey().onAudioVolumeIndication(speakers, totalVolume);
      }
    }

    @Override
    public void onCameraReady() {
      logger.debug("onCameraReady");
      super.onCameraReady();
    }

    @Override
    public void onConnectionInterrupted() {
      logger.debug("onConnectionInterrupted");
      super.onConnectionInterrupted();
    }

    @Override
    public void onConnectionLost() {
      logger.debug("onConnectionLost");
      super.onConnectionLost();
    }

    // Engine errors are only logged; no listener is told.
    @Override
    public void onError(int err) {
      logger.debug("onError {}", err);
    }

    @Override
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {
      // tells you which remote user's audio stream has been received
      for (ConcurrentHashMap.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        entry.getKey().onFirstRemoteAudioFrame(uid, elapsed);
      }
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
      // tells you which remote user's video stream has been decoded
      logger.debug(
          "onFirstRemoteVideoDecoded " + (uid & 0xFFFFFFFFL) + " " + width + " " + height + " "
              + elapsed);
      for (ConcurrentHashMap.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        entry.getKey().onFirstRemoteVideoDecoded(uid, width, height, elapsed);
      }
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
      // tells you which remote user's video stream has been received
      logger.debug("onFirstRemoteVideoFrame " + width + " " + height + " " + elapsed);
      for (ConcurrentHashMap.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        entry.getKey().onFirstRemoteVideoFrame(uid, width, height, elapsed);
      }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
      // Logs the uid both signed and masked with 0xFFFFFFFFL as unsigned, e.g. -1 also appears as
      // 4294967295.
      logger.debug(
          "onJoinChannelSuccess " + channel + " " + uid + " " + (uid & 0xFFFFFFFFL) + " "
              + elapsed);

      for (ConcurrentHashMap.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        entry.getKey().onJoinChannelSuccess(channel, uid, elapsed);
      }
      // Runs after every listener has had onJoinChannelSuccess, so onAudioStateChanged always
      // comes second.
      notifyAudioStateChanged(uid);
    }

    @Override
    public void onLastmileQuality(int quality) {
      logger.debug("onLastmileQuality {}", quality);
      for (ConcurrentHashMap.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        entry.getKey().onLastmileQuality(quality);
      }
    }

    // Leaving the channel is only logged and passed to the base class; listeners are not told.
    @Override
    public void onLeaveChannel(RtcStats stats) {
      logger.debug("onLeaveChannel {}", stats);
      super.onLeaveChannel(stats);
    }

    @Override
    public void onMediaEngineLoadSuccess() {
      super.onMediaEngineLoadSuccess();
    }

    @Override
    public void onMediaEngineStartCallSuccess() {
      super.onMediaEngineStartCallSuccess();
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
      logger.debug("onNetworkQuality uid={}　txQuality={} rxQuality={}",
          uid, txQuality, rxQuality);
      if(uid == 0){  // uid 0 is the local user; only its network quality is recorded
        // The larger of the two values is recorded, e.g. tx 2 and rx 4 records 4; remote users'
        // readings are ignored.
        recordVideoQuality(txQuality > rxQuality ? txQuality : rxQuality);
      }
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
      // A rejoin is only logged; listeners get no callback for it.
      logger.debug("onRejoinChannelSuccess({})",
          channel + " " + uid + " " + (uid & 0xFFFFFFFFL) + " " + elapsed);
    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
      super.onRemoteVideoStats(stats);
      for (ConcurrentHashMap.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        entry.getKey().onRemoteVideoStats(stats);
      }
    }

    @Override
    public void onRequestToken() {
      for (ConcurrentHashMap.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        entry.getKey().onRequestToken();
      }
    }

    @Override
    public void onRtcStats(RtcStats stats) {
      logger.debug("onRtcStats {}", stats);
      super.onRtcStats(stats);
    }


    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {
      for (ConcurrentHashMap.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        // The same byte array goes to each listener in turn, so one that changes it changes what
        // later listeners see.
        entry.getKey().onStreamMessage(uid, streamId, data);
      }
    }

    @Override
    public void onStreamMessageError(int uid, int streamId, int code, int missed,
        int cached) {
      super.onStreamMessageError(uid, streamId, code, missed, cached);
    }

    @Override
    public void onUserEnableVideo(int uid, boolean enabled) {
      logger.debug("onUserEnableVideo " + (uid & 0xFFFFFFFFL) + " " + enabled);
      super.onUserEnableVideo(uid, enabled);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
      logger.debug("onUserJoined " + (uid & 0xFFFFFFFFL) + " " + elapsed);

      for (ConcurrentHashMap.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        entry.getKey().onUserJoined(uid, elapsed);
      }

      // As on join, the joining uid is passed on as the audio state after the onUserJoined calls.
      notifyAudioStateChanged(uid);
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
      // tells you if the remote user has muted the microphone
      super.onUserMuteAudio(uid, muted);
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
      // tells you if the remote user has stopped sending or receiving video streams
      super.onUserMuteVideo(uid, muted);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
      // onUserMuteAudio, onUserMuteVideo and onUserEnableVideo reach no listener; only offline,
      // join and the events above are forwarded.
      logger.debug("onUserOffline " + (uid & 0xFFFFFFFFL) + " " + reason);
      for (ConcurrentHashMap.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        entry.getKey().onUserOffline(uid, reason);
      }
    }


    @Override
    public void onVideoStopped() {
      //视频停止
      super.onVideoStopped();
    }


  };

  /**
   * Returns null once release has run.
   */
  public IRtcEngineEventHandler getEventHandler() {
    return eventHandler;
  }

  /**
   * The events the handler forwards; onAudioStateChanged is fed from notifyAudioStateChanged, not
   * from its own SDK callback.
   */
  public interface RtcEventListener {
    void onLastmileQuality(int quality);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onFirstRemoteAudioFrame(int uid, int elapsed);

    void onAudioStateChanged(int state);

    void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed);

    void onAudioQuality(int uid, int quality, short delay, short lost);

    void onStreamMessage(int uid, int streamId, byte[] data);

    void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats);

    void onUserOffline(int uid, int reason);

    void onUserJoined(int uid, int elapsed);

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

    void onRequestToken();
  }

  /**
   * No-op implementation, so a listener can extend it and override only the events it needs.
   */
  public static class RtcEventAdapter implements RtcEventListener {

    @Override
    public void onLastmileQuality(int quality) {

    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

    }

    @Override
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {

    }

    @Override
    public void onAudioStateChanged(int state) {

    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {

    }

    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {

    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {

    }

    @Override
    public void onUserOffline(int uid, int reason) {

    }

    @Override
    public void onUserJoined(int uid, int elapsed) {

    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

    }

    @Override
    public void onRequestToken() {

    }
  }


}
