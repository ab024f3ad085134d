/*
 * Forwards the delivery callbacks of a message sent during a video call to the presenter's
 * onRejectVideoCall, treating sent, read and failed alike. The message from the callback is passed
 * on, but the conversation is the one stored by setData, not the callback's own argument. setData
 * must therefore run before delivery, or null is forwarded as the conversation.
 */
package com.renmeto.videochat.app.mvp.videocall;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.core.im.source.entities.OldConversationMessage;

import im.ConversationListener;

public class VideoCallMessageListener extends ConversationListener {

    private VideoCallPresenterContract presenter;
    private CombinedConversationWrapper wrapper;
    private String text;
    private String tag;

    public VideoCallMessageListener(VideoCallPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMessageSent(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {
        presenter.onRejectVideoCall(conversationMessage, wrapper);
    }

    @Override
    public void onMessageRead(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {
        presenter.onRejectVideoCall(conversationMessage, wrapper);
    }

    @Override
    public void onMessageFailed(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {
        presenter.onRejectVideoCall(conversationMessage, wrapper);
    }

    public void setData(CombinedConversationWrapper wrapper, String text, String tag) {
        this.wrapper = wrapper;
        this.text = text;
        this.tag = tag;
    }
}
