/*
 * Binds the match-time rating dialog's invite and skip views to onInviteClick and onSkipClick,
 * with debounced listeners. unbind() is valid only once.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class DiscoverRatingMatchTimeDialog_ViewBinding implements Unbinder {
    private DiscoverRatingMatchTimeDialog target;

    private View inviteView;
    private View skipView;

    /**
     * Both views must exist in the layout, or binding throws with the quoted method name in the
     * message.
     */
    public DiscoverRatingMatchTimeDialog_ViewBinding(final DiscoverRatingMatchTimeDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_dialog_discover_rating_match_time_invite, "method 'onInviteClick'");
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInviteClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_discover_rating_match_time_skip, "method 'onSkipClick'");
        skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkipClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Holding the target locally before nulling the field marks the binding as used, so a
        // repeat unbind() throws.
        DiscoverRatingMatchTimeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Detaching listeners removes the only references from these views back to the dialog.
        inviteView.setOnClickListener(null);
        inviteView = null;

        skipView.setOnClickListener(null);
        skipView = null;
    }
}
