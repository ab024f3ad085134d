package com.miravel.ak.ad.listener;

/**
 * Playback events of an ad video; durations and positions are in milliseconds.
 */
public interface AkVideoListener {
    void onVideoLoad();

    void onVideoStart(int duration);

    void onVideoPaused(int duration);

    void onVideoContinue(int duration);

    void onVideoCompleted(int duration);

    void onVideoError(int code, String message);
}
