/*
 * Binds the detect-friend invite dialog to its inflated layout: it stores the description text
 * view on the dialog and routes taps on the invite and skip views to the dialog's handler methods.
 * The constructor does all lookups and wiring at once, and unbind() reverses it exactly once.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class DiscoverInviteDetectFriendDialog_ViewBinding implements Unbinder {
    private DiscoverInviteDetectFriendDialog target;

    private View inviteView;
    private View skipView;

    /**
     * Utils.findRequiredView fails with an IllegalStateException naming the quoted field or method
     * when the id is absent from source, so a layout missing any of these ids fails at bind time
     * rather than at the first tap.
     */
    public DiscoverInviteDetectFriendDialog_ViewBinding(final DiscoverInviteDetectFriendDialog target, View source) {
        this.target = target;

        View view;
        target.mDetectFriendDes = Utils.findRequiredViewAsType(source, R.id.tv_discover_detect_friend, "field 'mDetectFriendDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_dialog_discover_invite_detect_friend, "method 'onInviteDetectFriend'");
        inviteView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // re-enabled, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInviteDetectFriend();
            }
        });
        // This skip id is the same one the gems invite binding uses, so both layouts must declare
        // it.
        view = Utils.findRequiredView(source, R.id.tv_dialog_chat_invite_friend_skip, "method 'onInviteSkip'");
        skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInviteSkip();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local so its fields can still be cleared after the instance
        // field is nulled to mark the binding as spent.
        DiscoverInviteDetectFriendDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDetectFriendDes = null;

        // Removing the listeners drops the views' references to the dialog through the anonymous
        // listeners.
        inviteView.setOnClickListener(null);
        inviteView = null;

        skipView.setOnClickListener(null);
        skipView = null;
    }
}
