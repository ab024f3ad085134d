package com.renmeto.videochat.app.mvp.discover.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

/**
 * Wires the gems invite and skip buttons. No dialog fields are injected, so unbind() only detaches
 * listeners.
 */
public class DiscoverInviteGemsFriendDialog_ViewBinding implements Unbinder {
    private DiscoverInviteGemsFriendDialog target;

    private View inviteView;
    private View skipView;

    public DiscoverInviteGemsFriendDialog_ViewBinding(final DiscoverInviteGemsFriendDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_dialog_discover_invite_gems_friend, "method 'onInviteGemsFriend'");
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInviteGemsFriend();
            }
        });
        // This skip id is the same one the detect-friend layout uses, so each layout must contain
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
        DiscoverInviteGemsFriendDialog target = this.target;
        // Throws on a second unbind() rather than detaching twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        inviteView.setOnClickListener(null);
        inviteView = null;

        skipView.setOnClickListener(null);
        skipView = null;
    }
}
