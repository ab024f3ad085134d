/*
 * Adapts an ExoPlayer instance to the VideoPlayer interface and keeps its own integer state (-1 to
 * 6), which is driven both by ExoPlayer callbacks and by direct calls. start() either resumes an
 * already prepared stream or builds a progressive media source from the source URI, optionally
 * wrapped in a clipping source, and prepares it. The ready, buffering and ended callbacks then
 * move the state and notify the StateListener. State writes and notifications are always run on
 * the main thread through ThreadExecutor. The pauseRequested flag lets a pause issued before
 * preparation finishes take effect once the player reaches ready.
 */
package com.renmeto.videochat.app.mvp.carddiscover.view.video.player;

import com.renmeto.videochat.app.util.ThreadExecutor;
import android.content.Context;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.Player;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Video player implementation backed by ExoPlayer.
 */
public class ExoVideoPlayer implements VideoPlayer {
    // arguments
    private Context context;
    private String source;
    private StateListener stateListener;
    private RenderListener renderListener;
    /**
     * Both -1 means no clipping; start() only clips when start >= 0, end > 0 and start < end, with
     * values in milliseconds.
     */
    private long clipStart = -1, clipEnd = -1;
    /**
     * -1 means no volume was ever set, so mute(false) falls back to full volume 1.0.
     */
    private float volume = -1;
    /**
     * Passed to createForSource when start() reports its own failures through the error callback.
     */
    private int errorCode = 10001;

    // internal vars
    private ProgressiveMediaSource.Factory mediaSourceFactory;
    private SimpleExoPlayer player;
    /**
     * Last reported error; start() clears it before each attempt.
     */
    private Throwable error;
    // player states: -1 error, 0 idle, 1 preparing, 2 buffering, 3 prepared,
    // 4 started, 5 paused, 6 completed
    private int state;
    /**
     * Updated only when the player reaches ready with a positive duration, and zeroed by reset();
     * while it is 0, seekTo ignores every request.
     */
    private long duration;
    /**
     * Set by pause() and cleared by start(), so a pause made during preparation is applied when
     * the ready callback arrives.
     */
    private boolean pauseRequested;

    // maps the player's callbacks to the states above
    private Player.Listener eventListener = new Player.Listener() {
        @Override
        public void onPlayerError(PlaybackException error) {
            Player.Listener.super.onPlayerError(error);
            // Also called directly by start() with a synthetic exception, so local failures and
            // playback failures both end in state -1 with a notification.
            ExoVideoPlayer.this.error = error;
            setState(-1, true);
            if (null != error) {
                error.printStackTrace();
            }
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            Player.Listener.super.onVideoSizeChanged(videoSize);
            if (renderListener != null) {
                renderListener.onVideoSizeChanged(videoSize.width, videoSize.height);
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            Player.Listener.super.onRenderedFirstFrame();
            if (renderListener != null) {
                renderListener.onFirstFrame();
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            Player.Listener.super.onPositionDiscontinuity(reason);

            // Reason 0 is ExoPlayer's automatic transition, for example a loop restart. Listeners
            // get 6 and then, if playing, 4, while the stored state stays 4 because notifyState
            // never writes it.
            if (reason == 0) {
                // completed
                notifyState(6);

                if (isPlaying()) {
                    notifyState(4);
                }
            }
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            Player.Listener.super.onPlaybackStateChanged(playbackState);

            int newState;
            switch (playbackState) {
                case 1: // idle
                    newState = 0;
                    break;
                case 2: // buffering
                    newState = 2;
                    break;
                case 3: // ready
                    // A non-positive duration, such as ExoPlayer's unset marker, keeps the
                    // previously stored value.
                    if (player != null && player.getDuration() > 0) {
                        duration = player.getDuration();
                    }

                    if (pauseRequested) {
                        // Returns so state ends at 5 (paused) instead of being overwritten with 4.
                        pause();
                        return;
                    } else {
                        // On a first ready from state 2, listeners see 3 and then 4. When resume()
                        // has already set 4, the 3 is skipped and setState(4) changes nothing.
                        if (!isPlaying()) {
                            setState(3, true);
                        }

                        newState = 4;
                        break;
                    }
                case 4: // ended
                    newState = 6;
                    break;
                default:
                    return;
            }

            setState(newState, true);
        }
    };

    private Logger logger = LoggerFactory.getLogger(ExoVideoPlayer.class);

    public ExoVideoPlayer(Context context) {
        // Only the application context is stored, but the builder and track selector use the
        // context passed in.
        this.context = context.getApplicationContext();

        player = new SimpleExoPlayer.Builder(context)
                .setTrackSelector(new DefaultTrackSelector(context))
                .build();

        player.addListener(eventListener);
        // Starts idle so the first start() takes the prepare path, not the resume path.
        state = 0;
    }

    @Override
    public void setSurface(Surface surface) {
        if (null == player) {
            return;
        }

        player.setVideoSurface(surface);
    }

    @Override
    public void setRenderListener(RenderListener renderListener) {
        this.renderListener = renderListener;
    }

    @Override
    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void setClipRange(long start, long end) {
        clipStart = start;
        clipEnd = end;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public long getTimeStamp() {
        return player.getCurrentPosition();
    }

    @Override
    public boolean isPaused() {
        return state == 5;
    }

    @Override
    public boolean isPlaying() {
        return state == 4;
    }

    /**
     * Sets state 4 immediately instead of waiting for a ready callback, which is why the ready
     * branch checks isPlaying().
     */
    protected void resume() {
        if (null == player) {
            return;
        }

        player.setPlayWhenReady(true);
        setState(4, true);
    }

    /**
     * Reports a state without storing it. Off the main thread it re-posts itself and returns, so
     * the listener is always called on the main thread.
     */
    protected void notifyState(final int newState) {
        if (!ThreadExecutor.isMainThread()) {
            ThreadExecutor.runOnMainThread(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    notifyState(newState);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });

            return;
        }

        if (stateListener != null) {
            stateListener.onStateChanged(this, newState);
        }
    }

    /**
     * Notifies only on a real change, so repeated identical states are silent. Off the main thread
     * the write happens later on the main thread, so state may still be stale right after this
     * returns.
     */
    protected void setState(final int newState, final boolean notify) {
        if (!ThreadExecutor.isMainThread()) {
            ThreadExecutor.runOnMainThread(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    setState(newState, notify);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });

            return;
        }

        if (this.state != newState) {
            this.state = newState;

            if (notify) {
                notifyState(newState);
            }
        }
    }

    @Override
    public void mute(boolean isMuted) {
        if (null != player) {
            if (isMuted) {
                player.setVolume(0.0f);
            } else {
                player.setVolume(volume >= 0.0f ? volume : 1.0f);
            }
        }
    }

    @Override
    public void pause() {
        if (null != player) {
            // Pausing through playWhenReady keeps the prepared media, so start() can later resume
            // from state 5.
            player.setPlayWhenReady(false);
            setState(5, true);
        }

        // Set even when the player is null.
        pauseRequested = true;
    }

    @Override
    public synchronized void release() {
        if (null == player) {
            return;
        }

        // reset() runs before the listeners are cleared, but it sets state 0 without notifying, so
        // listeners get no final state.
        player.stop();
        reset();
        mediaSourceFactory = null;
        stateListener = null;
        renderListener = null;
        player.release();
        player = null;
    }

    @Override
    public void reset() {
        stop();
        // No notification, unlike the idle callback mapping.
        setState(0, false);
        duration = 0;
        clipStart = clipEnd = -1;
        source = null;
    }

    @Override
    public void seekTo(long millis) {
        // With duration 10000, seekTo(12000) and seekTo(-1) are ignored while seekTo(10000) is
        // accepted.
        if (null != player && duration > 0 && millis <= duration && millis >= 0) {
            player.seekTo(millis);
        }
    }

    @Override
    public void setLooping(boolean isLooping) {
        if (null == player) {
            return;
        }

        // repeat mode: 1 repeats the current item, 0 is off
        player.setRepeatMode(isLooping ? 1 : 0);
    }

    @Override
    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public void setVolume(float value) {
        if (null == player) {
            return;
        }

        this.volume = value;
        player.setVolume(value);
    }

    @Override
    public synchronized void start() {
        // A no-op only in state 4. States such as 3 or 5 fall through to resume.
        if (isPlaying()) {
            return;
        }

        pauseRequested = false;
        error = null;

        if (null == player || null == source) {
            eventListener.onPlayerError(ExoPlaybackException.createForSource(new IOException("Player is released or no video source to play"), errorCode));
            return;
        }

        try {
            // States 3 to 6 reuse the prepared media. From 6 (completed), playback rewinds to 0
            // before resuming.
            if (state >= 3) {
                if (state == 6) {
                    player.seekTo(0);
                }
                resume();
                return;
            }

            // Set silently, so listeners first hear 2 or 3 from the player callbacks.
            setState(1, false);

            // Created once and reused for every later source until release() drops it.
            if (null == mediaSourceFactory) {
                mediaSourceFactory = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(context, Util.getUserAgent(context, "Monkey")));
            }

            com.google.android.exoplayer2.source.BaseMediaSource mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(source));
            // For example, clipStart 2000 and clipEnd 5000 become 2,000,000 to 5,000,000
            // microseconds. With clipStart 5000 and clipEnd 2000, the full media plays.
            if (clipStart >= 0 && clipEnd > 0 && clipStart < clipEnd) {
                // clip range is given in milliseconds, the clipping source takes microseconds
                mediaSource = new ClippingMediaSource(mediaSource, clipStart * 1000, clipEnd * 1000);
            }

            // Set before prepare so playback begins on its own once ready, unless pauseRequested
            // diverts it.
            player.setPlayWhenReady(true);
            player.prepare(mediaSource);
        } catch (Exception e) {
            // Any exception from building or preparing the source is wrapped and reported like a
            // playback error.
            eventListener.onPlayerError(ExoPlaybackException.createForSource(new IOException(e), errorCode));
        }
    }

    @Override
    public void stop() {
        // Skips idle (0) and error (-1) states. Clearing media items means the next start() must
        // prepare again instead of resuming.
        if (null != player && state > 0) {
            player.stop();
            player.clearMediaItems();
            setState(0, false);
        }
    }
}
