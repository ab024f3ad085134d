/*
 * Plays a video file through the inherited effect player and reports its life cycle to a
 * PlaybackListener. It also schedules effect-start and effect-end callbacks as offsets from the
 * moment the player is prepared. The caller builds it, calls prepare() to register the MediaPlayer
 * listeners and hand the player over with no effect, and calls release() when done, which frees
 * the MediaPlayer and drops its reference. The Handler created in the constructor runs both timed
 * runnables, and resumeWithoutEffect() or release() cancel them.
 */
package com.renmeto.videochat.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlurredVideoPlayer extends EffectMediaPlayer {

    private static final Logger LOG = LoggerFactory.getLogger(BlurredVideoPlayer.class);

    private File file;
    private PlaybackListener listener;
    private MediaPlayer mediaPlayer;
    private Handler handler;
    /**
     * Seconds after onPrepared at which onEffectStart fires; a value that truncates to zero
     * milliseconds or less means it is never scheduled.
     */
    private float effectStartSeconds;
    private float effectEndSeconds;
    /**
     * Set by release() and read in onPrepared, so a player released before preparation completes
     * is not started.
     */
    private boolean released;

    public BlurredVideoPlayer(Context context, File file, float effectStartSeconds,
            float effectEndSeconds,
            PlaybackListener listener) {
        super(context);
        this.file = file;
        this.listener = listener;
        this.mediaPlayer = new MediaPlayer();
        this.effectStartSeconds = effectStartSeconds;
        // Created on the constructing thread, so that thread needs a Looper, and the effect
        // runnables run on it.
        this.handler = new Handler();
        this.effectEndSeconds = effectEndSeconds;
    }

    private Effect getBlurEffect() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        return new VideoEffects.BlurEffect(11, width / 20, height / 20);
    }

    private Effect getNoEffect() {
        return new VideoEffects.NoEffect();
    }

    @Override
    protected void onPlaybackFinished() {

        if (listener != null) {
            listener.onPlaybackStart();
        }
    }

    /**
     * Only the pending start callback is cancelled here, so an onEffectEnd that is already
     * scheduled still fires.
     */
    public void resumeWithoutEffect() {
        setPlayerAndEffect(mediaPlayer, getNoEffect());
        onResume();
        handler.removeCallbacks(effectStartRunnable);
    }

    public void prepare() {
        try {
            // The audio goes to the voice-call stream; this is set before the data source, while
            // the player is still idle.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            // An IOException here skips the remaining listener setup and reports onError from the
            // catch below.
            mediaPlayer.setDataSource(getContext(), Uri.fromFile(file));
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    listener.onCompletion();
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    listener.onPlayerError();
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    try {
                        if (mediaPlayer != null && !released) {
                            mediaPlayer.start();
                        }
                    } catch (IllegalStateException e) {
                        listener.onError();
                    }

                    // Called even after an IllegalStateException, so the listener may get onError
                    // and then onPrepared.
                    listener.onPrepared(BlurredVideoPlayer.this);


                    // The cast truncates: 2.5 s gives 2500 ms, while 0.0004 s gives 0, and then no
                    // onEffectStart is posted.
                    long effectStartMillis = (long) (effectStartSeconds * 1000);

                    // delay an effect runnable
                    if (effectStartMillis > 0) {
                        handler.postDelayed(effectStartRunnable, effectStartMillis);
                    }

                    long effectEndMillis = (long) (effectEndSeconds * 1000);
                    // 3600 * 24 * 30 is 2,592,000 seconds, so an end time of zero, or of 30 days
                    // or more, is ignored; 12.0 posts onEffectEnd 12000 ms after preparation.
                    if (effectEndSeconds > 0 && effectEndSeconds < 3600 * 24 * 30 &&
                            effectEndMillis > 0) {
                        handler.postDelayed(effectEndRunnable, effectEndMillis);
                    }

                }
            });


            //开始加载视频
            setPlayerAndEffect(mediaPlayer, getNoEffect());
            onResume();

        } catch (IOException e) {
            listener.onError();
        }

    }

    /**
     * The released flag is set first, so a late onPrepared skips start(); then both effect
     * callbacks are cancelled and the player is stopped if playing and freed.
     */
    public void release() {
        released = true;
        handler.removeCallbacks(effectStartRunnable);
        effectStartRunnable = null;
        handler.removeCallbacks(effectEndRunnable);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        mediaPlayer = null;
        effectEndRunnable = null;
    }

    /**
     * onPlayerError comes from the MediaPlayer error listener, while onError comes from a failed
     * data source or a failed start().
     */
    public interface PlaybackListener {

        void onPlaybackStart();

        void onCompletion();

        void onEffectStart();

        void onEffectEnd();

        void onPrepared(BlurredVideoPlayer player);

        void onPlayerError();

        void onError();
    }

    /**
     * Posted from onPrepared; it wraps onEffectStart in the instrumentation's pre-run and post-run
     * hooks.
     */
    private Runnable effectStartRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            listener.onEffectStart();
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    private Runnable effectEndRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            listener.onEffectEnd();
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };
}
