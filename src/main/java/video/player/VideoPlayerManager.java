/*
 * Process-wide holder of one current player, with pause and resume that act only in matching
 * states. Switching players releases the previous one.
 */
package video.player;

import com.miravel.ak.log.AkLogger;
import com.miravel.ak.video.media.AkVideoPlayerImpl;

public class VideoPlayerManager {
    public static VideoPlayerManager instance;
    public AkVideoPlayerImpl currentPlayer;

    /**
     * Created lazily; the synchronized static method keeps concurrent first calls from building
     * two instances.
     */
    public synchronized static VideoPlayerManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
        return instance;
    }

    public void setCurrentPlayer(final AkVideoPlayerImpl videoPlayer) {
        // Passing the same player does nothing. Passing a different player, including null,
        // releases the old one first.
        if (currentPlayer != videoPlayer) {
            if (currentPlayer != null) {
                currentPlayer.release();
                currentPlayer = null;
            }
            currentPlayer = videoPlayer;
        }
    }

    public void resumeVideoPlayer() {
        if (currentPlayer == null) {
            return;
        }
        // Only paused or buffering-paused players are resumed; players in other states are left
        // alone.
        if (currentPlayer.isPaused() || currentPlayer.isBufferingPaused()) {
            AkLogger.debug("AkVideoPlayerManager  : resumeVideoPlayer");
            currentPlayer.resume();
        }
    }

    public void pauseVideoPlayer() {
        if (currentPlayer == null) {
            return;
        }
        if (currentPlayer.isPlaying() || currentPlayer.isBufferingPlaying()) {
            // State is checked again under the player's lock, which the controller's seek also
            // holds. Plain playing becomes 4 and buffering playing becomes 6, each followed by
            // notifyStateChanged.
            synchronized (currentPlayer) {
                if (currentPlayer.isPlaying()) {
                    if (currentPlayer.mediaPlayer != null) {
                        currentPlayer.mediaPlayer.pause();
                    }
                    currentPlayer.currentState = 4;
                    currentPlayer.notifyStateChanged();
                    AkLogger.debug("videoPlayer call pause(),now is playing, mp pause() and change statue --> STATE_PAUSED");
                } else if (currentPlayer.isBufferingPlaying()) {
                    if (currentPlayer.mediaPlayer != null) {
                        currentPlayer.mediaPlayer.pause();
                    }
                    currentPlayer.currentState = 6;
                    currentPlayer.notifyStateChanged();
                    AkLogger.debug("videoPlayer call pause(),now is bufferingPlaying, mp pause() and change statue --> STATE_BUFFERING_PAUSED");
                }

            }
        }
    }
}
