/*
 * Adapts the incoming-call view's listener to the match presenter. Reject and accept are passed
 * straight through, with every argument, to presenter.onVideoCallReject and
 * presenter.startVideoCall, so the presenter given at construction receives each decision.
 */
package com.renmeto.videochat.app.mvp.rvc.listener;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView;
import com.renmeto.videochat.app.mvp.rvc.view.PcIncomingCallView;

public class ConversationListener implements PcIncomingCallView.IncomingCallListener {

    private MatchConversationView presenter;

    public ConversationListener(MatchConversationView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReject(CombinedConversationWrapper ccm,
                         String location,
                         String conversationId) {
        presenter.onVideoCallReject(ccm, location, conversationId);
    }

    @Override
    public void onAccept(CombinedConversationWrapper ccm, String location, String conversationId, String uid) {
        // Unlike onReject, the accept path also carries the uid.
        presenter.startVideoCall(ccm, location, conversationId, uid);
    }
}
