package com.renmeto.videochat.app.mvp.rvc.listener;

/**
 * Match session events. Nothing here fixes the order in which they are called.
 */
public interface MatchCallback {

    void onMatchStart();

    void onMatchStop();

    void onMatchRetry();

    void onMatchAction(boolean fastNext, String type, String nextId);

    void onMatchSkip();

    void onMatchEnd();

    void onLeave(boolean fromUser, String event);
}
