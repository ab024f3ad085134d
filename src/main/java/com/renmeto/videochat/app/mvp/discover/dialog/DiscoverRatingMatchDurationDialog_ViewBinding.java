/*
 * Binds the duration rating dialog's invite and skip views to its onInviteClick and onSkipClick
 * handlers. Both lookups are required, and unbind() detaches both listeners once.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class DiscoverRatingMatchDurationDialog_ViewBinding implements Unbinder {
    private DiscoverRatingMatchDurationDialog target;

    private View inviteView;
    private View skipView;

    /**
     * The final target is captured by both anonymous listeners. Each listener ignores a repeat tap
     * that comes before the previous click is re-enabled.
     */
    public DiscoverRatingMatchDurationDialog_ViewBinding(final DiscoverRatingMatchDurationDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_dialog_discover_rating_match_duration_invite, "method 'onInviteClick'");
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInviteClick();
            }
        });
        // A missing skip id throws at bind time with the quoted method name in the message.
        view = Utils.findRequiredView(source, R.id.tv_dialog_discover_rating_match_duration_skip, "method 'onSkipClick'");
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
        // A second unbind() finds the target already null and throws instead of silently doing
        // nothing.
        DiscoverRatingMatchDurationDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the listeners lets the dialog be collected even if the views outlive it.
        inviteView.setOnClickListener(null);
        inviteView = null;

        skipView.setOnClickListener(null);
        skipView = null;
    }
}
