package audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays the music of a music filter from a local file during a call, and tells its listener when
 * playback starts, pauses, stops or completes. The call screens copy getCurrentVolume() to the
 * camera's music effect while it plays.
 */
public class AudioPlayer {

    public interface Listener {
        void onStart();

        void onPause();

        void onStop();

        void onCompletion();
    }

    private final AudioManager audioManager;
    private final Listener listener;
    private MediaPlayer mediaPlayer;

    public AudioPlayer(Context context, Listener listener) {
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
    }

    public void play(String path, boolean looping) {
        stop();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(looping);
        mediaPlayer.setOnCompletionListener(mp -> listener.onCompletion());
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (IOException | RuntimeException e) {
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        mediaPlayer.start();
        listener.onStart();
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            listener.onPause();
        }
    }

    public void resume() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            listener.onStart();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            listener.onStop();
        }
    }

    public void release() {
        stop();
    }

    /**
     * The music stream's current volume.
     */
    public int getCurrentVolume() {
        return audioManager == null ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
}
