package player;

import android.content.Context;
import android.media.MediaPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plays one local audio clip (the voice clip of a sticker) and tells its listener when playback
 * starts, pauses, stops or completes.
 */
public class PlaybackController {
    private static final Logger logger = LoggerFactory.getLogger(PlaybackController.class);

    public interface Listener {
        void onCompletion();

        void onPause();

        void onStart();

        void onStop();
    }

    private final Context context;
    private final Listener listener;
    private MediaPlayer player;

    public PlaybackController(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void play(String path, boolean looping) {
        stop();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setLooping(looping);
            player.setOnCompletionListener(mp -> listener.onCompletion());
            player.prepare();
            player.start();
            listener.onStart();
        } catch (Exception e) {
            logger.warn("play {} failed", path, e);
            release();
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            listener.onPause();
        }
    }

    public void resume() {
        if (player != null && !player.isPlaying()) {
            player.start();
            listener.onStart();
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
            listener.onStop();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Position of the clip in milliseconds, 0 when nothing plays.
     */
    public long getProgress() {
        return player != null ? player.getCurrentPosition() : 0;
    }
}
