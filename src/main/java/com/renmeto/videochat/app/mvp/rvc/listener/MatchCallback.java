/*
 * Lists the match outcome callbacks: ending a chat, no result, refresh, skip, timeout, error and
 * exit.
 */
package com.renmeto.videochat.app.mvp.rvc.listener;

public interface MatchCallback {

    void onEndVideoChat();

    void onNoMatchResult();

    void onRefreshMatch();

    void skipMatch(boolean fakeSkip, String reason, String stageAction);

    void onMatchTimeout();

    void onMatchError();

    void exitMatch(boolean showAutoMatch, String stageAction);
}
