package com.renmeto.videochat.app.mvp.discover.view;

/**
 * Taps on the matched user's view (MatchUserViewHolla).
 */
public interface MatchUserListener {

    void onReactionClick();

    void onReportUser();

    void onSendMessageClick();

    void onReaction(String type);
}
