/*
 * Generated view binding for AddFriendView: it stores the info text view in the target's field and
 * sends taps on the add-friend button to onAddFriendClick. unbind clears the field, removes the
 * listener and may be called only once.
 */
package com.renmeto.videochat.app.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class AddFriendView_ViewBinding implements Unbinder {
    private AddFriendView target;

    private View addFriendButton;

    public AddFriendView_ViewBinding(final AddFriendView target, View source) {
        this.target = target;

        View view;
        target.mAddFriendInfo = Utils.findRequiredViewAsType(source, R.id.tv_add_friend_info, "field 'mAddFriendInfo'", TextView.class);
        // The button has no field on the target; it is kept only in addFriendButton so its
        // listener can be removed.
        view = Utils.findRequiredView(source, R.id.btn_add_friend, "method 'onAddFriendClick'");
        addFriendButton = view;
        // Debounced, so several quick taps call onAddFriendClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAddFriendClick();
            }
        });
    }

    @Override
    public void unbind() {
        AddFriendView target = this.target;
        // A null target means unbind already ran, and calling it again throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAddFriendInfo = null;

        addFriendButton.setOnClickListener(null);
        addFriendButton = null;
    }
}
