/*
 * Exposes a player's video size, position, duration, volume and listener.
 */
package video.player;

public interface VideoPlayer {

    int getVideoW();
    int getVideoH();
    PlayerListener getPlayerListener();
    int getCurrentPosition();
    int getDuration();
    int getVolume();
}
