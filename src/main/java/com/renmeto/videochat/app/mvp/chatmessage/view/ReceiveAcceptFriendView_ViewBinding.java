/*
 * Generated view binding for ReceiveAcceptFriendView: it fills the friend-request info text field
 * and sends taps on the accept button to onAcceptAddFriendClick. unbind clears the field, removes
 * the listener from the button and may be called only once.
 */
package com.renmeto.videochat.app.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class ReceiveAcceptFriendView_ViewBinding implements Unbinder {
    private ReceiveAcceptFriendView target;

    private View acceptButton;

    public ReceiveAcceptFriendView_ViewBinding(final ReceiveAcceptFriendView target, View source) {
        this.target = target;

        View view;
        target.mFriendRequestInfo = Utils.findRequiredViewAsType(source, R.id.tv_receive_friend_request_info, "field 'mFriendRequestInfo'", TextView.class);
        // The accept button fills no field; acceptButton is the only reference kept, for removing
        // the listener later.
        view = Utils.findRequiredView(source, R.id.btn_get_request_accept, "method 'onAcceptAddFriendClick'");
        acceptButton = view;
        // Debounced, so a quick double tap calls onAcceptAddFriendClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAcceptAddFriendClick();
            }
        });
    }

    @Override
    public void unbind() {
        ReceiveAcceptFriendView target = this.target;
        // Throws when unbind has already run for this binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mFriendRequestInfo = null;

        acceptButton.setOnClickListener(null);
        acceptButton = null;
    }
}
