package com.miravel.ak.video.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.miravel.ak.log.AkLogger;

import video.player.PlayerListener;
import video.player.VideoPlayer;
import video.player.VideoPlayerController;
import video.player.VideoPlayerManager;
import video.player.VideoTextureView;

/**
 * The ad kit's video player: a MediaPlayer drawing into a VideoTextureView, with its controller
 * laid over it. Every state change is passed to the controller's onStateChanged.
 */
public class AkVideoPlayerImpl extends FrameLayout implements VideoPlayer, TextureView.SurfaceTextureListener {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING_PLAYING = 5;
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_COMPLETED = 8;

    public int currentState = STATE_IDLE;
    public MediaPlayer mediaPlayer;
    private final VideoTextureView textureView;
    private VideoPlayerController controller;
    private PlayerListener playerListener;
    private SurfaceTexture surfaceTexture;
    private Surface videoSurface;
    private String path;
    private boolean muted;
    private boolean gestureEnabled;

    public AkVideoPlayerImpl(Context context) {
        super(context);
        textureView = new VideoTextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setController(VideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        controller.setVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUp(String path) {
        this.path = path;
    }

    public void setPlayerListener(PlayerListener listener) {
        this.playerListener = listener;
    }

    public void setGestureEnabled(boolean enabled) {
        this.gestureEnabled = enabled;
    }

    public boolean isGestureEnabled() {
        return gestureEnabled;
    }

    /**
     * Prepares the video and plays it once prepared.
     */
    public synchronized void start() {
        if (currentState != STATE_IDLE) {
            return;
        }
        VideoPlayerManager.getInstance().setCurrentPlayer(this);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(mp -> {
            currentState = STATE_PREPARED;
            notifyStateChanged();
            if (controller != null) {
                controller.onVideoPrepared();
                controller.setLength(mp.getDuration());
            }
            mp.start();
            currentState = STATE_PLAYING;
            notifyStateChanged();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            currentState = STATE_COMPLETED;
            notifyStateChanged();
            if (controller != null) {
                controller.onVideoCompleted();
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            AkLogger.debug("AkVideoPlayer error " + what + "," + extra);
            currentState = STATE_ERROR;
            notifyStateChanged();
            if (controller != null) {
                controller.onVideoError();
            }
            return true;
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (controller != null) {
                controller.onBufferingUpdate(percent);
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            if (surfaceTexture != null) {
                attachSurface();
            }
            applyVolume();
            currentState = STATE_PREPARING;
            notifyStateChanged();
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            AkLogger.debug(e);
            currentState = STATE_ERROR;
            notifyStateChanged();
        }
    }

    private void attachSurface() {
        releaseSurface();
        videoSurface = new Surface(surfaceTexture);
        mediaPlayer.setSurface(videoSurface);
    }

    private void releaseSurface() {
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
    }

    public void notifyStateChanged() {
        if (controller != null) {
            controller.onStateChanged(currentState);
        }
    }

    public boolean isPlaying() {
        return currentState == STATE_PLAYING;
    }

    public boolean isBufferingPlaying() {
        return currentState == STATE_BUFFERING_PLAYING;
    }

    public boolean isPaused() {
        return currentState == STATE_PAUSED;
    }

    public boolean isBufferingPaused() {
        return currentState == STATE_BUFFERING_PAUSED;
    }

    public boolean isCompleted() {
        return currentState == STATE_COMPLETED;
    }

    public synchronized void resume() {
        if (mediaPlayer != null && (isPaused() || isBufferingPaused())) {
            mediaPlayer.start();
            currentState = isPaused() ? STATE_PLAYING : STATE_BUFFERING_PLAYING;
            notifyStateChanged();
        }
    }

    /**
     * Plays the video again from its start.
     */
    public synchronized void restart() {
        if (mediaPlayer == null) {
            start();
            return;
        }
        mediaPlayer.seekTo(0);
        mediaPlayer.start();
        currentState = STATE_PLAYING;
        notifyStateChanged();
    }

    public synchronized void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        releaseSurface();
        currentState = STATE_IDLE;
        notifyStateChanged();
        if (VideoPlayerManager.getInstance().currentPlayer == this) {
            VideoPlayerManager.getInstance().currentPlayer = null;
        }
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        applyVolume();
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            float volume = muted ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public int getVideoW() {
        return mediaPlayer != null ? mediaPlayer.getVideoWidth() : getWidth();
    }

    @Override
    public int getVideoH() {
        return mediaPlayer != null ? mediaPlayer.getVideoHeight() : getHeight();
    }

    @Override
    public PlayerListener getPlayerListener() {
        if (playerListener != null) {
            playerListener.onProgress(getCurrentPosition(), getDuration());
        }
        return playerListener;
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer != null && currentState > STATE_PREPARING ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return mediaPlayer != null && currentState > STATE_PREPARING ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getVolume() {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        return audio != null ? audio.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
        if (mediaPlayer != null) {
            attachSurface();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceTexture = null;
        releaseSurface();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
