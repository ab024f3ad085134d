package com.renmeto.videochat.app.mvp.voice.view;

/**
 * A part of the voice match screen that holds views and timers of its own and is let go of
 * through destroy().
 */
public interface VoiceView {
    void destroy();
}
