package com.renmeto.videochat.app.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.renmeto.videochat.app.mvp.carddiscover.view.video.player.VideoPlayer;

/**
 * Plays one video source in place: optional autoplay, looping, mute and start position, and
 * reports its state changes (see the STATE_ constants) and window focus changes to listeners.
 */
public class VideoPlayerView extends FrameLayout {

  public static final int STATE_IDLE = 0;
  public static final int STATE_PREPARING = 1;
  public static final int STATE_PREPARED = 2;
  public static final int STATE_PLAYING = 4;
  public static final int STATE_PAUSED = 5;
  public static final int STATE_COMPLETED = 6;
  public static final int STATE_ERROR = 7;

  public interface StateListener {
    void onStateChanged(VideoPlayerView player, int state);
  }

  public interface FocusListener {
    void onFocusChanged(boolean hasFocus);
  }

  private final VideoView videoView;
  private boolean autoPlay;
  private boolean looping;
  private boolean mute;
  private long startPosition;
  private int resizeMode;
  private int state = STATE_IDLE;
  private MediaPlayer mediaPlayer;
  private StateListener stateListener;
  private FocusListener focusListener;
  private VideoPlayer.RenderListener infoListener;

  public VideoPlayerView(Context context) {
    this(context, null);
  }

  public VideoPlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    videoView = new VideoView(context);
    addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
        Gravity.CENTER));
    videoView.setOnPreparedListener(mp -> {
      mediaPlayer = mp;
      boolean playRequested = state == STATE_PLAYING;
      mp.setLooping(looping);
      applyVolume();
      setState(STATE_PREPARED);
      if (startPosition > 0) {
        videoView.seekTo((int) startPosition);
      }
      if (autoPlay || playRequested) {
        start();
      }
    });
    videoView.setOnInfoListener((mp, what, extra) -> {
      if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && infoListener != null) {
        infoListener.onFirstFrame();
      }
      return false;
    });
    videoView.setOnCompletionListener(mp -> setState(STATE_COMPLETED));
    videoView.setOnErrorListener((mp, what, extra) -> {
      setState(STATE_ERROR);
      return true;
    });
  }

  /** Kept for the layout of the frame; the video is scaled to fit it. */
  public void setResizeMode(int mode) {
    resizeMode = mode;
  }

  public int getResizeMode() {
    return resizeMode;
  }

  public void setAutoPlay(boolean autoPlay) {
    this.autoPlay = autoPlay;
  }

  public void setLooping(boolean looping) {
    this.looping = looping;
    if (mediaPlayer != null) {
      mediaPlayer.setLooping(looping);
    }
  }

  public void setMute(boolean mute) {
    this.mute = mute;
    applyVolume();
  }

  public void setStartPosition(long positionMs) {
    startPosition = positionMs;
  }

  /** Sizes the video surface to width x height px inside this view. */
  public void setFixedSize(int width, int height) {
    videoView.setLayoutParams(new LayoutParams(width, height, Gravity.CENTER));
  }

  public void setSource(String url) {
    setState(STATE_PREPARING);
    videoView.setVideoPath(url);
  }

  public void setStateListener(StateListener listener) {
    stateListener = listener;
  }

  public void setPlayerFocusChanged(FocusListener listener) {
    focusListener = listener;
  }

  /** Told of the first rendered frame. */
  public void setInfoListener(VideoPlayer.RenderListener listener) {
    infoListener = listener;
  }

  public int getState() {
    return state;
  }

  /** Length of the source in ms, or 0 before it is known. */
  public int getDuration() {
    return state >= STATE_PREPARED && state != STATE_ERROR ? Math.max(videoView.getDuration(), 0)
        : 0;
  }

  /** Playback position in ms. */
  public int getTimeStamp() {
    return videoView.getCurrentPosition();
  }

  public boolean isPaused() {
    return state == STATE_PAUSED;
  }

  public void start() {
    videoView.start();
    setState(STATE_PLAYING);
  }

  public void play() {
    start();
  }

  public void pause() {
    if (state == STATE_PLAYING) {
      videoView.pause();
      setState(STATE_PAUSED);
    }
  }

  public void stopPlayback() {
    videoView.stopPlayback();
    mediaPlayer = null;
    setState(STATE_IDLE);
  }

  public void stop() {
    stopPlayback();
  }

  public void release() {
    stopPlayback();
    stateListener = null;
    focusListener = null;
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    if (focusListener != null) {
      focusListener.onFocusChanged(hasWindowFocus);
    }
  }

  private void applyVolume() {
    if (mediaPlayer != null) {
      float volume = mute ? 0f : 1f;
      mediaPlayer.setVolume(volume, volume);
    }
  }

  private void setState(int newState) {
    state = newState;
    if (stateListener != null) {
      stateListener.onStateChanged(this, newState);
    }
  }
}
