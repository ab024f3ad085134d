/*
 * Adapts the gender limit dialog's listener onto two views. Cancelability comes from the host
 * view's isStateLost, and quitting calls exitMatch on the match view with true and the tag
 * quit_matching.
 */
package com.renmeto.videochat.app.mvp.rvc.dialog;

import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView;
import com.renmeto.videochat.app.mvp.videocall2.VideoChatHostView;

public class GenderLimitListenerAdapter implements DiscoverGenderLimitDialog.GenderLimitListener {
    private MatchConversationView listener;
    private VideoChatHostView presenter;

    /**
     * Argument order matters: the host view comes first and the match view second.
     */
    public GenderLimitListenerAdapter(VideoChatHostView presenter,
                                      MatchConversationView listener) {
        this.listener = listener;
        this.presenter = presenter;
    }

    @Override
    public boolean isCancelable() {
        return presenter.isStateLost();
    }

    @Override
    public void onQuitMatching() {
        listener.exitMatch(true, "quit_matching");
    }
}
