package com.renmeto.videochat.app.mvp.rvc.listener;

import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView;
import com.renmeto.videochat.app.mvp.videocall2.VideoChatHostView;
import com.renmeto.videochat.app.mvp.rvc.dialog.ServerBusyDialog;

/**
 * Hands server-busy dialog events on: the lost-state check goes to the host, retry goes to the
 * presenter.
 */
public class BusyDialogCallback implements ServerBusyDialog.ServerBusyListener {

    private VideoChatHostView host;
    private MatchConversationView presenter;

    public BusyDialogCallback(VideoChatHostView host, MatchConversationView presenter) {
        this.presenter = presenter;
        this.host = host;
    }

    @Override
    public boolean isCancelable() {
        return host.isStateLost();
    }

    @Override
    public void onServerBusyAction() {
        presenter.onRefreshMatch();
    }
}
