/*
 * Base view for video player controls that turns horizontal touch drags into seeking and drives a
 * once-per-second progress refresh through abstract callbacks that subclasses implement.
 * setVideoPlayer must be called before any touch arrives, because onTouch uses the player at once.
 * A seek drag cancels the timer, tracks a clamped target, seeks the MediaPlayer on release and
 * restarts the timer.
 */
package video.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.miravel.ak.log.AkLogger;
import com.miravel.ak.video.media.AkVideoPlayerImpl;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class VideoPlayerController extends RelativeLayout implements View.OnTouchListener {

    /**
     * Executor and progressTimer are created together and cleared together; a non-null executor
     * means the timer is running.
     */
    public ScheduledExecutorService executor;
    public ScheduledFuture<?> progressTimer;
    public float downX;
    public float downY;
    public boolean isSeeking;
    public int seekPosition;
    public long startPosition;
    public int startVolume;
    public float startBrightness;
    public VideoPlayer videoPlayer;
    public WeakReference<Context> contextRef;
    public VideoPlayerController(Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
    }

    public VideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public void startUpdateProgressTimer() {
        AkLogger.debug("Video   startUpdateProgressTimer");
        // This guard makes repeated calls no-ops while a timer already runs, so this controller
        // never starts two refresh loops.
        if (executor == null) {
            executor = Executors.newScheduledThreadPool(1);
            // Runs immediately, then one second after each run finishes, so updateProgress
            // executes on the executor thread, not the UI thread.
            progressTimer = executor.scheduleWithFixedDelay(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    AkLogger.debug("RewardVideoPlayerController   run ....");
                    updateProgress();
                    videoPlayer.getPlayerListener();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }, 0, 1000, TimeUnit.MILLISECONDS);
        }
    }

    public void cancelUpdateProgressTimer() {
        AkLogger.debug("Video   cancelUpdateProgressTimer");
        if (progressTimer != null) {
            // cancel(true) interrupts an update in progress; shutting down and nulling the
            // executor lets the next start build a fresh one.
            progressTimer.cancel(true);
            progressTimer = null;
            executor.shutdown();
            executor = null;
        }
    }

    public void setVideoPlayer(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public abstract void updateProgress();

    public abstract void updateSeekProgress(long time, int percent);

    public abstract void hideControls();

    public void showControls() {
    }

    public abstract void onStateChanged(int state);

    public abstract void onVideoPrepared();

    public abstract void onBufferingUpdate(int percent);

    public abstract void onVideoError();

    public abstract void onVideoCompleted();

    public abstract void setLength(long length);

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        float y;
        float x;

        if (!((AkVideoPlayerImpl) videoPlayer).isGestureEnabled()) {
            return false;
        }
        AkVideoPlayerImpl akVideoPlayer = (AkVideoPlayerImpl) videoPlayer;
        // In these raw states, or once completed, gestures are refused and the hide, prepared and
        // completed callbacks run instead.
        if (akVideoPlayer.currentState == 0 ||
                akVideoPlayer.currentState == -1 ||
                akVideoPlayer.currentState == 1 ||
                akVideoPlayer.currentState == 2 ||
                akVideoPlayer.isCompleted()) {
            this.hideControls();
            this.onVideoPrepared();
            this.onVideoCompleted();
            return false;
        }

        x = motionEvent.getX();
        y = motionEvent.getY();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                isSeeking = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - downX;
                float deltaY = y - downY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);

                // Horizontal is tested first, so a move of dx 90, dy 100 starts seeking. The timer
                // is cancelled so progress updates do not overwrite the seek preview.
                if (!isSeeking) {
                    if (absDeltaX >= 80.0f) {// 改变进度
                        cancelUpdateProgressTimer();
                        isSeeking = true;
                        startPosition = videoPlayer.getCurrentPosition();
                    } else if (absDeltaY >= 80.0f) {// 改变声音或者亮度
                        // Only the starting brightness or volume is captured here; nothing in this
                        // method changes either value afterwards.
                        if (downX < getWidth() * 0.5f) {// 左侧改变亮度

                            startBrightness = ContextUtils2.getActivity(contextRef != null ? contextRef.get() : null).getWindow().getAttributes().screenBrightness;
                        } else {// 右侧改变声音
                            startVolume = videoPlayer.getVolume();
                        }
                    }
                }

                if (isSeeking) {
                    int duration = videoPlayer.getDuration();
                    // A full-width drag spans the whole duration. For example, start 10000 ms, dx
                    // 270, width 1080 and duration 60000 give 10000 + 15000 = 25000, clamped to
                    // 0..duration and reported as 41 percent.
                    int newPosition = (int) (startPosition + deltaX * duration / getWidth());
                    seekPosition = Math.max(0, Math.min(duration, newPosition));
                    updateSeekProgress(duration, (int) (seekPosition * 100f / duration));

                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isSeeking) {
                    AkVideoPlayerImpl player = (AkVideoPlayerImpl) videoPlayer;
                    // The seek holds the player's monitor, the same lock the manager takes when
                    // pausing; a null MediaPlayer skips the seek.
                    synchronized (player) {
                        MediaPlayer mediaPlayer = player.mediaPlayer;
                        if (mediaPlayer != null) {
                            mediaPlayer.seekTo(seekPosition);
                        }
                    }
                    hideControls();
                    AkLogger.debug("  startUpdateProgressTimer:::          case MotionEvent.ACTION_UP:");
                    // Restarts the timer that was cancelled when seeking began; returning true
                    // consumes the release, while other events fall through to false.
                    startUpdateProgressTimer();     //设置进度条位置
                    return true;
                }
                break;
        }
        return false;
    }


}
