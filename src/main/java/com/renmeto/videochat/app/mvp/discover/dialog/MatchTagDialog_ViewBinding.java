/*
 * Binds MatchTagDialog's RecyclerView and content container from the inflated layout and routes
 * debounced clicks on the container to onMatchTagContainerClicked. unbind nulls both fields,
 * detaches the listener, and throws if it is called twice.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class MatchTagDialog_ViewBinding implements Unbinder {

    private MatchTagDialog target;

    private View containerView;

    public MatchTagDialog_ViewBinding(MatchTagDialog target, View source) {
        this.target = target;
        View view;

        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview_match_tag, "field 'mRecycleView'", RecyclerView.class);
        // The container serves as mContentView, which the dialog pads, and also as the click
        // target that confirms the selection and closes the dialog.
        view = Utils.findRequiredView(source, R.id.relativelayout_discover_match_tag_container, "field 'mContentView' and method 'onMatchTagContainerClicked'");
        target.mContentView = view;
        containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMatchTagContainerClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MatchTagDialog t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        t.mRecycleView = null;
        t.mContentView = null;

        // The listener captured the constructor's target, so removing it is what stops clicks from
        // reaching the dialog after unbind.
        containerView.setOnClickListener(null);
        containerView = null;

    }
}
