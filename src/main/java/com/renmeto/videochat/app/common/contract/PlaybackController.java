package com.renmeto.videochat.app.common.contract;

/**
 * What a dialog over a playing match or video holds: it pauses the playback while it shows and
 * resumes it when it closes.
 */
public interface PlaybackController {

    void pause();

    void resume();

    void release();
}
