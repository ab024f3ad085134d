/*
 * Binds the views of a match cost row to its holder: the constructor finds four required views in
 * the inflated item by ID and stores them in the holder's fields, and unbind sets them back to
 * null. Each binding can be unbound once, because unbind clears its own target reference before
 * nulling the fields.
 */
package com.renmeto.videochat.app.mvp.discover.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class MatchCostAdapter$MatchCostHolder_ViewBinding implements Unbinder {
    private MatchCostAdapter.MatchCostHolder target;

    public MatchCostAdapter$MatchCostHolder_ViewBinding(MatchCostAdapter.MatchCostHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name in its message when the ID is
        // missing from the layout or the view has another type, so a layout change surfaces at
        // bind time.
        target.mDes = Utils.findRequiredViewAsType(source, R.id.tv_item_dialog_match_cost_des, "field 'mDes'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_dialog_match_cost_price, "field 'mPrice'", TextView.class);
        target.mExtra = Utils.findRequiredViewAsType(source, R.id.tv_item_dialog_match_cost_extra, "field 'mExtra'", TextView.class);
        target.mPopular = Utils.findRequiredView(source, R.id.tv_item_dialog_match_cost_popular, "field 'mPopular'");
    }

    @Override
    public void unbind() {
        MatchCostAdapter.MatchCostHolder target = this.target;
        // A second unbind finds the target already cleared and throws here, before touching any
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDes = null;
        target.mPrice = null;
        target.mExtra = null;
        target.mPopular = null;
    }
}
