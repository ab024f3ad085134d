/*
 * Attaches a debounced click listener to the new-friendship OK view that calls onConfirmClick.
 * unbind removes the listener and throws if the bindings were already cleared.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class NewFriendshipDialog_ViewBinding implements Unbinder {

    private NewFriendshipDialog target;

    private View okView;

    public NewFriendshipDialog_ViewBinding(NewFriendshipDialog target, View source) {
        this.target = target;
        View view;

        // A method-only binding: the view is found by id, but no dialog field receives it, so
        // okView is the only reference unbind can use to detach the listener.
        view = Utils.findRequiredView(source, R.id.tv_dialog_new_friendship_ok, "method 'onConfirmClick'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    public void unbind() {
        NewFriendshipDialog t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        okView.setOnClickListener(null);
        okView = null;

    }
}
