package com.renmeto.videochat.app.mvp.rvc.listener;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.mvp.discover.view.VideoCallView;
import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView;

/**
 * Adapts the discover call view's callbacks onto the same presenter reject and accept calls that
 * incoming calls use.
 */
public class DiscoverConversationListener implements VideoCallView.VideoCallListener {

    private MatchConversationView presenter;

    public DiscoverConversationListener(MatchConversationView presenter) {
        this.presenter = presenter;
    }

    /**
     * The waiting timeout does nothing here, and the presenter is not told.
     */
    @Override
    public void onWaitingTimeout(CombinedConversationWrapper ccm, String location, String conversationId) {

    }

    @Override
    public void onBottomClick(CombinedConversationWrapper ccm, String location, String conversationId) {
        // A click on the bar's bottom part takes the presenter's reject path.
        presenter.onVideoCallReject(ccm, location, conversationId);
    }

    @Override
    public void onTopClick(CombinedConversationWrapper ccm, String location, String conversationId, String uid) {
        presenter.startVideoCall(ccm, location, conversationId, uid);
    }
}
