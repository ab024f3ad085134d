/*
 * Bridges the delivery callbacks of a sent conversation message to the answer view. Whether the
 * message is sent, read or failed, it calls dismissIncomingCall with the conversation, text and
 * tag last stored by setData. setData must therefore run before delivery, or all three values
 * reach the view as null.
 */
package com.renmeto.videochat.app.mvp.videoanswer;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.core.im.source.entities.OldConversationMessage;

import im.ConversationListener;

public class VideoAnswerMessageListener extends ConversationListener {

    private VideoAnswerView presenter;
    private CombinedConversationWrapper wrapper;
    private String text;
    private String tag;

    public VideoAnswerMessageListener(VideoAnswerView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMessageSent(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {
        // The wrapper given to this callback is ignored; the one stored by setData is passed
        // instead, and the read and failed callbacks below do the same.
        presenter.dismissIncomingCall(wrapper, text, tag);

    }

    @Override
    public void onMessageRead(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {
        presenter.dismissIncomingCall(wrapper, text, tag);

    }

    @Override
    public void onMessageFailed(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {
        presenter.dismissIncomingCall(wrapper, text, tag);
    }

    public void setData(CombinedConversationWrapper wrapper, String text, String tag) {
        this.wrapper = wrapper;
        this.text = text;
        this.tag = tag;
    }
}
