/*
 * Routes free-match stage events to two targets: accept, reward timeout and match-again go to the
 * presenter, while cancel goes to the host.
 */
package com.renmeto.videochat.app.mvp.rvc.listener;

import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView;
import com.renmeto.videochat.app.mvp.videocall2.VideoChatHostView;
import com.renmeto.videochat.app.mvp.rvc.view.FreeMatchView;

public class MatchStageCallback implements FreeMatchView.MatchListener {

    private VideoChatHostView host;
    private MatchConversationView presenter;

    public MatchStageCallback(VideoChatHostView host, MatchConversationView presenter) {
        this.host = host;
        this.presenter = presenter;
    }

    @Override
    public void onMatchRequested(boolean agora, OldMatch match) {
        presenter.acceptMatch(agora, match);
    }

    @Override
    public void onMatchCancelled() {
        host.onMatchCancelled();
    }

    @Override
    public void onRewardTimeout() {
        presenter.onRefreshMatch();
    }

    @Override
    public void onMatchAgain(boolean noCoin) {
        // A match-again is sent as a skip with reason "match_decline" and an empty stage action,
        // with noCoin passed as the first flag.
        presenter.skipMatch(noCoin, "match_decline", "");
    }
}
