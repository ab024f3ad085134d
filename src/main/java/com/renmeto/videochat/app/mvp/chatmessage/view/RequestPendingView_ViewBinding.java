/*
 * Generated view binding for RequestPendingView: it attaches a debounced click listener to the
 * pending row that calls onCancelFriendRequest. The target has no view fields, so unbind only
 * clears the target and removes the listener.
 */
package com.renmeto.videochat.app.mvp.chatmessage.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class RequestPendingView_ViewBinding implements Unbinder {
    private RequestPendingView target;

    private View pendingView;

    public RequestPendingView_ViewBinding(final RequestPendingView target, View source) {
        this.target = target;

        View view;
        // The pending row fills no field; pendingView is its only reference.
        view = Utils.findRequiredView(source, R.id.ll_friend_pending, "method 'onCancelFriendRequest'");
        pendingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelFriendRequest();
            }
        });
    }

    @Override
    public void unbind() {
        // Checks the field itself; once nulled, any later unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        pendingView.setOnClickListener(null);
        pendingView = null;
    }
}
