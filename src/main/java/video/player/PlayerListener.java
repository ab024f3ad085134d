package video.player;

/**
 * Told of a player's playback progress (positions in milliseconds).
 */
public interface PlayerListener {
    void onProgress(int position, int duration);
}
