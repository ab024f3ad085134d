/*
 * Turns every received, sent or updated conversation message into a video-call rejection on the
 * presenter, carrying the conversation stored most recently by setConversation.
 */
package com.renmeto.videochat.app.mvp.rvc.listener;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView;
import com.core.im.source.entities.OldConversationMessage;

import im.ConversationListener;

public class ConversationMessageListener extends ConversationListener {

    /**
     * The wrapper, conversation id and peer id stay null until setConversation runs, so callbacks
     * before then pass nulls.
     */
    private CombinedConversationWrapper wrapper;
    private String conversationId;
    private String peerId;
    private MatchConversationView presenter;

    public ConversationMessageListener(MatchConversationView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMessageReceived(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        // Both the message and the wrapper argument are ignored and the stored wrapper is passed
        // instead; the other two callbacks do the same.
        presenter.onVideoCallReject(this.wrapper, conversationId, peerId);
    }

    @Override
    public void onMessageSent(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        presenter.onVideoCallReject(this.wrapper, conversationId, peerId);
    }

    @Override
    public void onMessageUpdated(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        presenter.onVideoCallReject(this.wrapper, conversationId, peerId);
    }

    public void setConversation(CombinedConversationWrapper wrapper, String conversationId, String peerId) {
        this.wrapper = wrapper;
        this.conversationId = conversationId;
        this.peerId = peerId;
    }
}
