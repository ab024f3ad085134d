/*
 * Finds the received message row's text view, typing container and dot loading view by ID and
 * stores them in the holder; unbind nulls all three. A second unbind throws, because the first one
 * clears the target reference.
 */
package com.renmeto.videochat.app.mvp.discover.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.discover.view.DiscoverPointLoadingView;

public class TextModeAdapter$ReceiveMessageViewHolder_ViewBinding implements Unbinder {
    private TextModeAdapter.ReceiveMessageViewHolder target;

    public TextModeAdapter$ReceiveMessageViewHolder_ViewBinding(TextModeAdapter.ReceiveMessageViewHolder target,
            View source) {
        this.target = target;

        target.mSendContent = Utils.findRequiredViewAsType(source, R.id.tv_recycle_text_message_receive_content, "field 'mSendContent'", TextView.class);
        target.mTypingContent = Utils.findRequiredView(source, R.id.rl_recycle_text_message_receive_typing_content, "field 'mTypingContent'");
        // The view must really be a DiscoverPointLoadingView, since the holder calls its size and
        // colour setters when it shows the typing state.
        target.mTypingLoading = Utils.findRequiredViewAsType(source, R.id.point_recycle_text_message_receive_typing, "field 'mTypingLoading'", DiscoverPointLoadingView.class);
    }

    @Override
    public void unbind() {
        TextModeAdapter.ReceiveMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSendContent = null;
        target.mTypingContent = null;
        target.mTypingLoading = null;
    }
}
