/*
 * Connects a match tag holder to its row views: the constructor finds seven required views by ID,
 * assigns them to the holder, and routes clicks on the root row to the holder's
 * onMatchTagViewClicked. The root view is also kept here, so unbind can detach that click listener
 * after nulling the holder's fields.
 */
package com.renmeto.videochat.app.mvp.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class MatchTagAdapter$MatchTagHolder_ViewBinding implements Unbinder {
    private MatchTagAdapter.MatchTagHolder target;

    /**
     * Kept only so that unbind can remove the click listener set on it.
     */
    private View rootView;

    public MatchTagAdapter$MatchTagHolder_ViewBinding(final MatchTagAdapter.MatchTagHolder target, View source) {
        this.target = target;

        target.mTagIcon = Utils.findRequiredViewAsType(source, R.id.match_tag_icon_item, "field 'mTagIcon'", ImageView.class);
        target.mTagText = Utils.findRequiredViewAsType(source, R.id.match_tag_text_item, "field 'mTagText'", TextView.class);
        target.mTagHot = Utils.findRequiredViewAsType(source, R.id.match_tag_hot, "field 'mTagHot'", ImageView.class);
        target.mTagView = Utils.findRequiredView(source, R.id.match_tag_view, "field 'mTagView'");
        View view;
        view = Utils.findRequiredView(source, R.id.rl_match_tag_root, "field 'mRootView' and method 'onMatchTagViewClicked'");
        target.mRootView = view;
        rootView = view;
        // Butterknife's debouncing listener skips a click that comes right after one it has just
        // passed on, so a quick double tap does not flip the selection twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onMatchTagViewClicked(source);
            }
        });
        target.mSelected = Utils.findRequiredViewAsType(source, R.id.iv_match_tag_selected, "field 'mSelected'", ImageView.class);
        target.mDivider = Utils.findRequiredView(source, R.id.v_match_tag_divider, "field 'mDivider'");
    }

    @Override
    public void unbind() {
        MatchTagAdapter.MatchTagHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTagIcon = null;
        target.mTagText = null;
        target.mTagHot = null;
        target.mTagView = null;
        target.mRootView = null;
        target.mSelected = null;
        target.mDivider = null;

        // Detaching the listener drops its reference to the holder, so the row no longer calls
        // into a holder whose view fields are null.
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
