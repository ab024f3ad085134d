package com.renmeto.videochat.app.mvp.carddiscover.view.video.player;

import android.view.Surface;

/**
 * Interface for video player.
 */
public interface VideoPlayer {
    /**
     * Listener for size changes of the rendered video frames.
     */
    interface RenderListener {
        /**
         * ExoVideoPlayer passes the player's reported size through unchanged. It drops the call
         * when no render listener is set.
         */
        void onVideoSizeChanged(int width, int height);

        /**
         * Called when the first frame is rendered.
         */
        void onFirstFrame();
    }

    /**
     * Listener for state changes of video playing.
     */
    interface StateListener {
        /**
         * In ExoVideoPlayer, newState uses its numbering: -1 error, 0 idle, 1 preparing, 2
         * buffering, 3 prepared, 4 started, 5 paused, 6 completed. Calls arrive on the main
         * thread, and an unchanged state is not reported twice through setState. Completed (6) can
         * still arrive while isPlaying() stays true, because that path only notifies.
         */
        void onStateChanged(VideoPlayer videoPlayer, int newState);
    }

    /**
     * Sets the surface to be used as the sink for the video portion of the media.
     *
     * @param surface The surface to be used as the video sink.
     */
    void setSurface(Surface surface);

    /**
     * Sets render listener.
     *
     * @param renderListener The listener implementation for render size change of the view.
     */
    void setRenderListener(RenderListener renderListener);

    /**
     * Sets listener for state changes of the video playing.
     *
     * @param stateListener The listener implementation.
     */
    void setStateListener(StateListener stateListener);

    /**
     * Sets the start and end time of for clipping the playback range of the video.
     *
     * @param start Start presentation time in milliseconds; <code>-1</code> to disable clip
     * @param end   End presentation time in milliseconds
     */
    void setClipRange(long start, long end);

    /**
     * Returns the duration of the video.
     *
     * @return Duration in milliseconds.
     */
    long getDuration();

    /**
     * Returns the source of video, which is an URI such as streaming url.
     *
     * @return The video source URI.
     */
    String getSource();

    /**
     * Returns the current playback position of the video.
     *
     * @return The timestamp.
     */
    long getTimeStamp();

    /**
     * Checks whether the video playing is paused.
     *
     * @return if the video playing is paused.
     */
    boolean isPaused();

    /**
     * Checks whether the video playing is on going.
     *
     * @return if the video playing is on going.
     */
    boolean isPlaying();

    /**
     * Mutes the video.
     *
     * @param isMuted Whether to mute the video.
     */
    void mute(boolean isMuted);

    /**
     * Pause the video playing. Resume the video playing by <code>start()</code> method.
     *
     */
    void pause();

    /**
     * Releases all objects created for playing video.
     *
     */
    void release();

    /**
     * Resets the player to the uninitialized state.
     */
    void reset();

    /**
     * Seeks to the given position.
     *
     * @param msec position (in milliseconds)
     */
    void seekTo(long msec);

    /**
     * Sets the player to be looping or non-looping.
     *
     * @param looping Whether to loop the video.
     */
    void setLooping(boolean looping);

    /**
     * Sets source of video.
     *
     * @param source The streaming url of the video.
     */
    void setSource(String source);

    /**
     * Sets the volume level.
     *
     * @param volume Volume level to set, from 0.0 to 1.0, 0.0 is for quietest.
     */
    void setVolume(float volume);

    /**
     * Starts or resumes playback. If playback had previously been paused, playback will continue
     * from where it was paused. If playback had been stopped, or never started before, playback
     * will start at the beginning.
     */
    void start();

    /**
     * Stops playback.
     */
    void stop();
}
